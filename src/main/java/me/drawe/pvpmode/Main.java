/*
 * The plugin entry point owns the in-memory UUID list and chat prefix, shares both with the
 * listener and the command executor, and clears PVP mode for online players on shutdown.
 */
package me.drawe.pvpmode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public List<UUID> players = new ArrayList<UUID>();
	
	/**
	 * The prefix is built once when the plugin is constructed, with '&' colour codes turned into
	 * section-sign codes.
	 */
	public String prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
	
	@Override
	public void onEnable() {
		
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		reloadConfig();
		
		getServer().getPluginManager().registerEvents(new EListener(this), this);
		getCommand("pvpmode").setExecutor(new Commands(this));
	}
	@Override
	public void onDisable() {
		reloadConfig();
		saveConfig();
		
		// Only online players are removed, and the list is never saved, so nothing survives a
		// restart.
		for(Player p : Bukkit.getOnlinePlayers()){
		
			if(players.contains(p.getUniqueId())){
				players.remove(p.getUniqueId());
				p.setDisplayName(p.getName());
				p.sendMessage(prefix + "§cPVPMode has been turned OFF due to server reload !");
			}
		
		}
	}
}
