// Stand-in for Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent {

	Entity entity, damager;
	boolean cancelled;

	/**
	 * No cause or damage amount, unlike Bukkit's event.
	 */
	public EntityDamageByEntityEvent(Entity entity, Entity damager){
		this.entity = entity;
		this.damager = damager;
	}

	public Entity getEntity(){
		return entity;
	}

	public Entity getDamager(){
		return damager;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}

	public boolean isCancelled(){
		return cancelled;
	}
}
