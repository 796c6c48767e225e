/*
 * Enforces the shared PVP list through player events. Quitting removes the player and resets their
 * name. A death inside PVP mode tells the victim how to leave and, when rewards are on, tells the
 * killer the configured reward. Player-versus-player damage passes only when both sides are in the
 * list.
 */
package me.drawe.pvpmode;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EListener implements Listener{

	public Main plugin;
	
	public EListener(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){

		
	}
	
	@EventHandler
	public void onDisconnect(PlayerQuitEvent e){
		Player p = e.getPlayer();
		
		if(plugin.players.contains(p.getUniqueId())){
			plugin.players.remove(p.getUniqueId());
			// The reset strips the PVP tag before the player leaves.
			p.setDisplayName(p.getName());
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		
		Player p = e.getEntity();
		
		if(plugin.players.contains(p.getUniqueId())){
			Player k = e.getEntity().getKiller();
			p.sendMessage(plugin.prefix + "§cYou have died ! You can leave PVPMode by §e/pvpmode off");
			// deaths without a killing player (fall, lava, mobs) have no one to reward
			if(k != null && plugin.getConfig().getBoolean("rewards")){
				// Only a chat message is sent, quoting the money_reward value from the config.
				k.sendMessage(plugin.prefix + "§aYou have earned §e" + plugin.getConfig().getDouble("money_reward") + "$ §afor killing player §c" + p.getName());
			}
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){
		
		// A projectile hits for its shooter, unless it hits the shooter.
		Object d = e.getDamager() instanceof Projectile ? ((Projectile) e.getDamager()).getShooter() : e.getDamager();
		if(e.getEntity() instanceof Player && d instanceof Player && d != e.getEntity()){
			Player p = (Player) e.getEntity();
			Player k = (Player) d;
		
			// Self-hits and damage that no player caused were already filtered out, so this
			// decides only attacks between two different players.
			if(plugin.players.contains(p.getUniqueId()) && plugin.players.contains(k.getUniqueId())){
				
				// Setting false explicitly overrides a cancel by a listener that ran earlier, so
				// two PVP-mode players can fight anywhere.
				e.setCancelled(false);
			}else{
				
				// This cancels the hit if either the victim or the attacker is outside PVP mode.
				e.setCancelled(true);
			}
		}
	}
}
