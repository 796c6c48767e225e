// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	long now;
	List<Runnable> tasks = new ArrayList<>();
	List<Long> due = new ArrayList<>();

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay){
		tasks.add(task);
		due.add(now + Math.max(delay, 1));
		return tasks.size();
	}

	/**
	 * Time moves only when advance is called, not on a real tick clock.
	 */
	public void advance(long ticks){
		for(long end = now + ticks; now < end;){
			now++;
			for(int i = 0; i < tasks.size(); i++){
				if(due.get(i) == now) tasks.get(i).run();
			}
		}
	}
}
