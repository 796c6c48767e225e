/*
 * Handles the player-only /pvpmode command: "on" and "off" schedule a delayed add or remove of the
 * player's UUID in the plugin's shared list, and "list" prints the names in that list. The delays
 * come from the config keys join_delay and leave_delay, read in seconds on each call. Each
 * scheduled task runs later on the server thread. When it runs, it changes the list, plays a
 * sound, sends a message and adds or strips the display-name tag.
 */
package me.drawe.pvpmode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Commands implements CommandExecutor{

	public Main plugin;
	/**
	 * taskID keeps only the id of the most recently scheduled join or leave task, since every call
	 * overwrites it.
	 */
	int taskID, jointime, leavetime;
	
	public Commands(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
		
		
		// Console and other non-player senders get no reply, and returning true stops Bukkit from
		// printing the usage text.
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("pvpmode")){
			if(args.length == 0){
				p.sendMessage(plugin.prefix + "§cInvalid usage !");
				return true;
			}if(args.length == 1){
				if(args[0].equalsIgnoreCase("on")){
					// There is no membership check here, so the join task itself skips players who
					// are already in the list.
					joinPVP(p);	
					
					return true;
				}else if(args[0].equalsIgnoreCase("off")){
					
					// Leaving is only scheduled for players already in the list, so a join that is
					// still pending cannot be cancelled this way.
					if(plugin.players.contains(p.getUniqueId())){
						cancelPVP(p);
						return true;
					}else{
						
						p.sendMessage(plugin.prefix + "§cYou dont have PVPMode ON !");
						return true;
					}
				}else if(args[0].equalsIgnoreCase("list")){
					// Names are resolved from the stored UUIDs when the command runs.
					List<String> playersIn = new ArrayList<String>();
					for(UUID id : plugin.players){
						playersIn.add(Bukkit.getPlayer(id).getName());
					}
					p.sendMessage(plugin.prefix + "§aPVPMode ON : §e" + playersIn.toString());
					return true;
				}else{
					p.sendMessage(plugin.prefix + "§cInvalid usage !");
					return true;
				}
				
			}
		}
		
		return true;
	}
	
	private void cancelPVP(final Player p){
		
		leavetime = plugin.getConfig().getInt("leave_delay");
		// Sound names differ by version: 1.8 has the short ones, later ones BLOCK_/ENTITY_.
		if(!plugin.getServer().getVersion().contains("MC: 1.8")){
			p.playSound(p.getLocation(), Sound.valueOf("BLOCK_NOTE_PLING"), 1, 1);
		}else{
			
			p.playSound(p.getLocation(), Sound.valueOf("NOTE_PLING"), 1, 1);
		}
		p.sendMessage(plugin.prefix + "§eYou will leave PVPMode in §a" + leavetime + " §eseconds !");
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// The delay is in ticks, so seconds are multiplied by 20; for example, leave_delay 5 gives
		// 100 ticks, about 5 seconds at 20 ticks per second.
		this.taskID = scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {

			@Override
			public void run() {
				
				plugin.players.remove(p.getUniqueId());
				if(!plugin.getServer().getVersion().contains("MC: 1.8")){
					p.playSound(p.getLocation(), Sound.valueOf("BLOCK_NOTE_BASS"), 1, 1);
				}else{
					
					p.playSound(p.getLocation(), Sound.valueOf("NOTE_BASS"), 1, 1);
				}
				
				p.sendMessage(plugin.prefix + "§ePVPMode - §cOFF");
				// Resetting to the account name drops the tag that the join task put in front.
				p.setDisplayName(p.getName());
			}
		}, leavetime*20);
	}
	
	private void joinPVP(final Player p){
		
		jointime = plugin.getConfig().getInt("join_delay");
		if(!plugin.getServer().getVersion().contains("MC: 1.8")){
			p.playSound(p.getLocation(), Sound.valueOf("BLOCK_NOTE_PLING"), 1, 1);
		}else{
			
			p.playSound(p.getLocation(), Sound.valueOf("NOTE_PLING"), 1, 1);
		}
		p.sendMessage(plugin.prefix + "§eYou will join PVPMode in §a" + jointime + " §eseconds !");
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		this.taskID = scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {

			@Override
			public void run() {
				
				// The check runs when the task fires, so a player who went offline or joined twice
				// during the delay is not added again or tagged twice.
				if(Bukkit.getPlayer(p.getUniqueId()) == null || plugin.players.contains(p.getUniqueId())) return;
				plugin.players.add(p.getUniqueId());
				if(!plugin.getServer().getVersion().contains("MC: 1.8")){
					p.playSound(p.getLocation(), Sound.valueOf("ENTITY_EXPERIENCE_ORB_PICKUP"), 1, 1);
				}else{
					
					p.playSound(p.getLocation(), Sound.valueOf("ORB_PICKUP"), 1, 1);
				}
				p.sendMessage(plugin.prefix + "§ePVPMode - §2ON");
				// The tag is prepended to the current display name and is removed only by a full
				// reset to the account name.
				p.setDisplayName("§6[§c⚔§6]§r " + p.getDisplayName());
			}
		}, jointime*20);
	}

}
