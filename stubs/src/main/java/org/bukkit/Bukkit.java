// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Bukkit {

	/**
	 * Overwritten by each new Server; Bukkit refuses to redefine it.
	 */
	static Server server;

	public static Server getServer(){
		return server;
	}

	public static Collection<Player> getOnlinePlayers(){
		return server.players.values();
	}

	public static Player getPlayer(UUID id){
		return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}
}
