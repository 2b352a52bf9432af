/*
 * Tests the plugin by enabling the main class named in plugin.yml, sending chat events through the
 * stub plugin manager and checking the format the listeners leave. Each test works in a plugins
 * folder under the working directory, and that folder is deleted after every test so Groups.yml
 * never carries over.
 */
package eu.Selnedor.main;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class MainTest {
	/**
	 * Same as the stub event's starting format, so a match means no listener changed the format.
	 */
	private static final String DEFAULT_FORMAT = "<%1$s> %2$s";
	private static final File GROUPS = new File("plugins/ChatSystem/Groups.yml");

	@After
	public void removePlugins() {
		delete(new File("plugins"));
	}

	/**
	 * Children go first because File.delete fails on a directory that is not empty, and listFiles
	 * gives null for a plain or missing file, which ends the recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	// As the server does: by the class that plugin.yml names.
	private static void enable() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(MainTest.class.getResourceAsStream("/plugin.yml"));
		((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	private static String chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		Bukkit.getPluginManager().callEvent(event);
		return event.getFormat();
	}

	@Test
	public void chatKeepsTheDefaultFormatWhileGroupsYmlSaves() throws ReflectiveOperationException {
		enable();
		assertEquals(DEFAULT_FORMAT, chat(new Player("Steve", "server.Owner"), "50% off"));
	}

	@Test
	public void chatSetsTheOwnerFormatWhenGroupsYmlCannotBeSaved() throws ReflectiveOperationException {
		// A directory at the Groups.yml path keeps that file from being written.
		GROUPS.mkdirs();
		enable();
		// The message's percent sign is doubled so that String.format shows it once.
		assertEquals("§8[§4Owner§8] §4Steve§8 » §450%% off", chat(new Player("Steve", "server.Owner"), "50% off"));
		assertEquals(DEFAULT_FORMAT, chat(new Player("Alex"), "50% off"));
	}

	@Test
	public void enablingCreatesAnEmptyGroupsYmlAndKeepsOneThatHoldsText() throws Exception {
		enable();
		assertEquals("", new String(Files.readAllBytes(GROUPS.toPath())));
		Files.write(GROUPS.toPath(), "Owner: Steve\n".getBytes());
		Main.isFileExisting();
		assertEquals("Owner: Steve\n", new String(Files.readAllBytes(GROUPS.toPath())));
	}
}
