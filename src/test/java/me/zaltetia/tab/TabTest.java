/*
 * Runs the stub server's main in-process on the classes folder, feeding commands on stdin and
 * checking the captured stdout and the plug-in's config file. Expected lines are built from
 * classes/config.yml, keyed "Join" or "Tab" plus a rank name. All tests share
 * plugins/Tab/config.yml on disk, which two of them delete or overwrite before running.
 */
package me.zaltetia.tab;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class TabTest {

	private static final File CONFIG = new File("plugins/Tab/config.yml");
	// Name, permissions, and the rank whose keys apply.
	private static final String[] PLAYERS = { "Ann tab.admin Admin", "Max tab.mod Moderator", "Sue tab.sup Supporter",
			"Dev tab.dev Developer", "Bob tab.builder Builder", "Yve tab.youtube YouTuber", "Pia tab.premiumyt Premium+",
			"Pat tab.premium Premium", "Joe Player", "Duo tab.premium tab.builder tab.dev Developer",
			"TwentyCharacterName1 Player" };

	/**
	 * Server.main wraps whatever System.out it finds, so its prints still reach buffer; restoring
	 * stdout in finally keeps later test output visible even if the run throws.
	 */
	private static String run(String input) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Server.main(new String[] { "classes" });
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}

	private static Map<String, Object> yaml(String path) throws Exception {
		try (InputStream in = new FileInputStream(path)) {
			return new Yaml().load(in);
		}
	}

	// Each player joins, then quits if quit is set.
	private static void joinAll(boolean quit) throws Exception {
		Map<String, Object> cfg = yaml("classes/config.yml");
		String input = "", expected = "";
		for (String player : PLAYERS) {
			// For example "Duo tab.premium tab.builder tab.dev Developer" gives name Duo, rank
			// Developer and command "join Duo tab.premium tab.builder tab.dev", so Developer must
			// win over the other ranks Duo holds.
			String name = player.substring(0, player.indexOf(' ')), rank = player.substring(player.lastIndexOf(' ') + 1);
			input += "join " + player.substring(0, player.lastIndexOf(' ')) + (quit ? "\nquit " + name : "") + "\n";
			// The list name keeps at most 16 characters, so TwentyCharacterName1 is expected as
			// TwentyCharacterN, while both chat messages keep the full name.
			expected += cfg.get("Join" + rank) + name + "§7 ist dem Spiel beigetreten!\n" + cfg.get("Tab" + rank)
					+ name.substring(0, Math.min(16, name.length())) + "\n"
					+ (quit ? cfg.get("Join" + rank) + name + "§7 hat das Spiel verlassen!\n" : "");
		}
		String out = run(input);
		assertTrue(out, out.contains(expected));
	}

	@Test
	public void enableWritesConfigAndDisableSaysFarewell() throws Exception {
		CONFIG.delete();
		String out = run("stop\n");
		assertTrue(out.startsWith("§7[§5Tab§7]§c Erfolgreich aktivirt.\n§7[§5Tab§7]§c Name§7 | §4Tab\n"));
		assertTrue(out.contains("§7[§5Tab§7]§c Version§7 | §41.0\n"));
		assertTrue(out.endsWith("§7[§5Tab§7]§c Erfolgreich deaktivirt.\n§7[§5Tab§7]§c Autor§7 | §4ExampleAuthor\n"));
		// 18 equals the nine distinct ranks in PLAYERS times one Join and one Tab key each.
		assertEquals(18, yaml("classes/config.yml").size());
		assertEquals(yaml("classes/config.yml"), yaml(CONFIG.getPath()));
	}

	@Test
	public void joinSetsMessageAndListNameByFirstMatchingRank() throws Exception {
		joinAll(false);
	}

	@Test
	public void quitUsesTheJoinPrefixOfTheSameRank() throws Exception {
		joinAll(true);
	}

	@Test
	public void editedConfigIsUsedAndKeptAndMissingKeysAreAdded() throws Exception {
		CONFIG.getParentFile().mkdirs();
		// Only one non-default key exists before the run; the plug-in must use it and add the
		// remaining keys when it saves.
		Files.write(CONFIG.toPath(), "TabAdmin: '§2Chef '\n".getBytes("UTF-8"));
		assertTrue(run("join Ann tab.admin\n").contains("\n§2Chef Ann\n"));
		Map<String, Object> saved = yaml(CONFIG.getPath());
		assertEquals("§2Chef ", saved.get("TabAdmin"));
		assertEquals(yaml("classes/config.yml").keySet(), saved.keySet());
	}

}
