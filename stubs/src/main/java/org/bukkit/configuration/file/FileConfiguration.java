// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	File file;
	Map<String, Object> defaults, values = new LinkedHashMap<>();
	boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults){
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		try{
			values.putAll(new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
		}catch(IOException e){
			// no file yet
		}
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean copyDefaults){
		this.copyDefaults = copyDefaults;
	}

	/**
	 * A key missing from both file and defaults gives null, so getInt, getDouble and getBoolean
	 * throw, where Bukkit returns 0 or false.
	 */
	Object get(String path){
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path){
		return (String) get(path);
	}

	public int getInt(String path){
		return ((Number) get(path)).intValue();
	}

	public double getDouble(String path){
		return ((Number) get(path)).doubleValue();
	}

	public boolean getBoolean(String path){
		return (Boolean) get(path);
	}

	public void save(){
		Map<String, Object> saved = new LinkedHashMap<>(copyDefaults ? defaults : values);
		saved.putAll(values);
		file.getParentFile().mkdirs();
		try{
			Files.write(file.toPath(), new Yaml().dumpAsMap(saved).getBytes("UTF-8"));
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
}
