// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	Server server = Bukkit.getServer();
	FileConfiguration config;

	{
		// Config is read at construction, where Bukkit reads it lazily on first getConfig.
		reloadConfig();
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public Server getServer(){
		return server;
	}

	public Command getCommand(String name){
		return server.commands.get(name);
	}

	public FileConfiguration getConfig(){
		return config;
	}

	public void reloadConfig(){
		config = new FileConfiguration(new File(server.folder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
	}

	public void saveConfig(){
		config.save();
	}
}
