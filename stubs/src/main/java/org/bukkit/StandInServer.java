/* Stand-in for the game server: loads and enables a plug-in jar, then shows the chat read from standard input. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike a Bukkit server, it loads a single plug-in jar whose plugin.yml main key names the class,
 * enables it, then builds a chat event from each standard-input line and prints the formatted
 * message.
 */
public class StandInServer {
	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]);
		Map<String, Object> description;
		try (JarFile jarFile = new JarFile(jar)) {
			description = new Yaml().load(jarFile.getInputStream(jarFile.getEntry("plugin.yml")));
		}
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name"));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.trim().split("\\s+", 3);
			if (words.length < 3) {
				System.out.println("Usage: <player> <permissions, comma-separated, or -> <message>");
				continue;
			}
			Player player = new Player(words[0], words[1].equals("-") ? new String[0] : words[1].split(","));
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, words[2]);
			Bukkit.getPluginManager().callEvent(event);
			System.out.println(String.format(event.getFormat(), player.getName(), event.getMessage()));
		}
	}
}
