// Stand-in for Bukkit's Server: runs one plugin and reads console lines in place of players.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	String version;
	public File folder;
	public Map<String, Command> commands = new LinkedHashMap<>();
	Map<String, Player> players = new LinkedHashMap<>();
	List<Listener> listeners = new ArrayList<>();
	BukkitScheduler scheduler = new BukkitScheduler();
	public JavaPlugin plugin;

	public Server(File jar, String version) throws Exception {
		Bukkit.server = this;
		this.version = version;
		ClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
		Map<?, ?> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		folder = new File(jar.getParentFile(), (String) yml.get("name"));
		for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()){
			commands.put((String) name, new Command((String) name));
		}
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]), args.length > 1 ? args[1] : "1.8.8");
		Scanner in = new Scanner(System.in);
		for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");){
			server.run(line);
		}
		server.plugin.onDisable();
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ");
		Player player = players.get(words[0]), named = words.length > 1 ? players.get(words[1]) : null;
		if(words[0].equals("join")){
			players.put(words[1], new Player(words[1]));
			// The join event carries no player here, unlike Bukkit's, whose getPlayer returns who
			// joined.
			call(new PlayerJoinEvent());
		}else if(words[0].equals("quit")){
			call(new PlayerQuitEvent(named));
			players.remove(words[1]);
		}else if(words[0].equals("hit")){
			EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(named, words.length > 3 ? (Projectile) () -> players.get(words[2]) : players.containsKey(words[2]) ? players.get(words[2]) : new Entity(){});
			call(event);
			print(words[2] + " hits " + words[1] + (event.isCancelled() ? ": cancelled" : ": damage dealt"));
		}else if(words[0].equals("die")){
			named.killer = words.length > 2 ? players.get(words[2]) : null;
			call(new PlayerDeathEvent(named));
		}else if(words[0].equals("wait")){
			scheduler.advance(Long.parseLong(words[1]));
		}else{
			int at = player == null ? 0 : 1;
			String label = words[at].substring(1);
			Command command = commands.get(label);
			command.executor.onCommand(at == 0 ? message -> print("[console] " + message) : player, command, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	void call(Object event) throws Exception {
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getMethods()){
				// Handlers run in registration order with no priority sorting, unlike Bukkit.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					method.invoke(listener, event);
				}
			}
		}
	}

	public static void print(String line){
		System.out.println(line.replaceAll("\u00a7.", ""));
	}

	/**
	 * Returns only the (MC: version) part, without the build text that Bukkit servers put before
	 * it.
	 */
	public String getVersion(){
		return "(MC: " + version + ")";
	}

	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager(){
		return this;
	}

	/**
	 * The plugin argument is ignored; Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}
}
