/*
 * Registers itself as a chat listener on enable, making sure the groups file exists first. Each
 * chat message reloads that file and then runs thirteen blocks in a fixed order, each of which
 * saves the configuration back to disk. The first block whose save throws IOException ends the
 * handler, setting a rank-coloured format only if the player holds that block's permission. If
 * every save succeeds, the event keeps its existing format.
 */
package eu.Selnedor.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	public static String pr = "§8┃ §2Chat §8» ";
	
	public void onEnable() {
		// The plugin instance serves as both plugin and listener, so onChat receives chat events
		// from here on.
		Bukkit.getPluginManager().registerEvents(this, this);
		isFileExisting();
	}
	
	@EventHandler
	public synchronized void onChat(AsyncPlayerChatEvent event) {	
		Player player = event.getPlayer();
		// The chat format is used as a String.format pattern, so a bare percent sign in the
		// message would be read as a specifier; doubling it keeps it literal.
		String message = event.getMessage().replaceAll("%", "%%");
		File file = new File("plugins//ChatSystem//Groups.yml");
	    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	    
	    //Owner
	    try {
			// A successful save falls through to the next rank block. If it throws and the player
			// lacks server.Owner, the method still returns, so lower ranks are never checked and
			// the default format stays.
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.Owner")) {
				event.setFormat("§8[§4Owner§8] §4" + player.getName() + "§8 » §4" + message);
				e.printStackTrace();
			}
			return;
		}
	    //Admin
	    try {
	    	cfg.save(file);
	    } catch (IOException e) {
	    	if (player.hasPermission("server.Admin")) {
	    		event.setFormat("§8[§4Admin§8] §4" + player.getName() + "§8 » §4" + message);
	    		e.printStackTrace();
	    	}
	    	return;
	    }
		//Supporter
	    try {
	    	cfg.save(file);
	    } catch (IOException e) {
	    	if (player.hasPermission("server.Supporter")) {
	    		event.setFormat("§8[§2Supporter§8] §2" + player.getName() + "§8 » §2" + message);
	    		e.printStackTrace();
	    	}
	    	return;
	    }
	    //Mod
	    try {
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.Mod")) {
				event.setFormat("§8[§cMod§8] §c" + player.getName() + "§8 » §c" + message);
				e.printStackTrace();
			}
			return;
		}
	    //Dev
	    try {
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.Dev")) {
				event.setFormat("§8[§bDeveloper§8] §b" + player.getName() + "§8 » §b" + message);
				e.printStackTrace();
			}
			return;
		}
		//Premium
	    try {
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.Premium")) {
				event.setFormat("§8[§6Premium§8] §6" + player.getName() + "§8 » §6" + message);
				e.printStackTrace();
			}
			return;
		}
		//Premium+
	    try {
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.Premiumplus")) {
				event.setFormat("§8[§6Premium+§8] §6" + player.getName() + "§8 » §6" + message);
				e.printStackTrace();
			}
			return;
		}
		//Youtuber
	    try {
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.Youtuber")) {
				event.setFormat("§8[§5Youtuber§8] §5" + player.getName() + "§8 » §5" + message);
				e.printStackTrace();
			}
			return;
		}
	    //Builder
	    try {
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.Builder")) {
				event.setFormat("§8[§6Builder§8] §6" + player.getName() + "§8 » §6" + message);
				e.printStackTrace();
			}
			return;
		}
	    //Master
	    try {
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.Master")) {
				event.setFormat("§8[§5Master§8] §5" + player.getName() + "§8 » §5" + message);
				e.printStackTrace();
			}
			return;
		}
	    //Hero
	    try {
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.Hero")) {
				event.setFormat("§8[§3Hero§8] §3" + player.getName() + "§8 » §3" + message);
				e.printStackTrace();
			}
			return;
		}
	    //Rank2
	    try {
			cfg.save(file);
		} catch (IOException e) {
			if (player.hasPermission("server.rank2")) {
				event.setFormat("§8[§6Rank2§8] §6" + player.getName() + "§8 » §6" + message);
				e.printStackTrace();
			}
			return;
		}
	    //Spieler
	    try {
			cfg.save(file);
		} catch (IOException e) {
			// Unlike the blocks above, this one sets the format with no permission check, but only
			// when its own save throws.
			event.setFormat("§8[§7Spieler§8] §7" + player.getName() + "§8 » §f" + message);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns at once when the groups file exists; otherwise creates its directory and an empty
	 * file.
	 */
	public static void isFileExisting() {
		File file = new File("plugins//ChatSystem//Groups.yml");
		if (file.exists()) {
			return;
		}
		// The path contains directories, so the parent is not null here.
		file.getParentFile().mkdirs();
		// A failed creation is ignored, leaving no file and printing nothing.
		try { file.createNewFile(); } catch (IOException e) { }
	    return;
	}
}
