/*
 * Holds static chat settings shared by the plugin: a coloured chat prefix, the groups YAML file
 * and its configuration, loaded when this class is first initialised.
 */
package eu.Selnedor.main;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

public class Data {
	public static String pr = "§8| §3Chat §8» ";
	
	/**
	 * Maps player UUIDs to integers; each Data instance gets its own empty map.
	 */
	HashMap<UUID, Integer> onChat = new HashMap<>();
	
	public static File file = new File("plugins//ChatSystem//Groups.yml"); 
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
}
