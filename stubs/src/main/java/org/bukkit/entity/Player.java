// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {

	String name;
	String displayName;
	public Player killer;

	public Player(String name){
		this.name = displayName = name;
	}

	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public String getName(){
		return name;
	}

	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String displayName){
		this.displayName = displayName;
		// Printing here, absent from Bukkit, lets tests see name changes.
		Server.print(name + " is shown as " + displayName);
	}

	public void sendMessage(String message){
		Server.print("[" + name + "] " + message);
	}

	public Location getLocation(){
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch){
		// Prints the sound name instead of playing it.
		Server.print(name + " hears " + sound);
	}

	public Player getKiller(){
		return killer;
	}
}
