/*
 * Checks the plugin through console lines given to Server.run, in a new folder per test method,
 * and searches the printed text for log lines, player answers and reported explosions. It covers
 * the default limits written to config.yml, /tnt with a radius, random and help, and the reload
 * command with and without permission.
 */
package me.syneVia.ExplosionCreator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts part 004 in the stand-in server, types console lines and reads what is printed. */
class ExplosionCreatorTest {
	@TempDir
	File folder;

	private String run(String... lines) throws Exception {
		return Server.run(folder, getClass().getClassLoader(), lines);
	}

	private void answers(String expected, String... lines) throws Exception {
		String output = run(lines);
		assertTrue(output.contains(expected), output);
	}

	@Test
	void startWritesConfigAndStopThanks() throws Exception {
		String output = run("stop");
		String config = Files.readString(Path.of(folder.getPath(), "plugins/ExplosionCreator/config.yml"));
		for (String limit : new String[] { "Maximum Radius: 15", "Minimum Radius: 0", "Maximum Random Radius: 15", "Minimum Random Radius: 1" }) {
			assertTrue(config.contains(limit), config);
		}
		// Loading the config is also expected to be logged at INFO level when the plugin starts.
		assertTrue(output.contains("[INFO] [ExplosionCreator] Config File Loaded!"), output);
		assertTrue(output.contains("[INFO] [ExplosionCreator] Thank you for using ExplosionCreator version 0.4!"), output);
		assertTrue(output.contains("[INFO] [ExplosionCreator] PLEASE report issues to"), output);
	}

	@Test
	void tntExplodesAtThePlayer() throws Exception {
		String output = run("join Steve tnt.explode", "Steve at 1 2 3", "Steve /tnt 15");
		assertTrue(output.contains("explosion of power 15.0 at 1.0, 2.0, 3.0"), output);
		assertTrue(output.contains("You just blew up a radius of 15!"), output);
	}

	@Test
	void tntErrors() throws Exception {
		answers("The radius has to be within 15 and 0!", "join Steve tnt.explode", "Steve /tnt 16");
		answers("Incorrect argument! Type /tnt help!", "join Steve tnt.explode", "Steve /tnt x");
		answers("Too many arguments! Type /tnt help!", "join Steve tnt.explode", "Steve /tnt 1 2");
		// The player has op, so the missing radius and not a permission causes this answer.
		answers("Not enough arguments! Type /tnt help!", "join Steve op", "Steve /tnt");
		answers("You do not have permission to use that command!", "join Steve", "Steve /tnt 3");
		// The console has op but is no Player, so only the player check can refuse this line.
		answers("This command can only be executed by an online player!", "/tnt 3");
		// Without tnt.help the word is taken as a radius.
		answers("Incorrect argument!", "join Steve tnt.explode", "Steve /tnt help");
	}

	@Test
	void randomExplodesBelowTheMax() throws Exception {
		String output = run("join Steve tnt.random", "Steve /tnt random 5");
		Matcher m = Pattern.compile("explosion of power (\\d+)\\.0 at").matcher(output);
		assertTrue(m.find(), output);
		int power = Integer.parseInt(m.group(1));
		// A max of 5 must give a power from 1 to 4: below the max and not under the Minimum Random
		// Radius of 1.
		assertTrue(power >= 1 && power <= 4, output);
		assertTrue(output.contains("You just blew up a random radius of " + power + ", the max being 5!"), output);
	}

	@Test
	void randomRulesAndErrors() throws Exception {
		// A draw of 0 is raised to the minimum random radius.
		answers("explosion of power 1.0", "join Steve tnt.random", "Steve /tnt random 1");
		answers("You can not find a random number between 0 and 0!", "join Steve tnt.random", "Steve /tnt random 0");
		answers("Incorrect argument! Type /tnt help!", "join Steve tnt.random", "Steve /tnt random x");
		answers("The radius has to be within 15 and 1!", "join Steve tnt.random", "Steve /tnt random 16");
		answers("Not enough arguments!", "join Steve tnt.random", "Steve /tnt random");
		answers("Too many arguments!", "join Steve tnt.random", "Steve /tnt random 1 2");
	}

	@Test
	void helpShowsTheMenu() throws Exception {
		String output = run("join Steve tnt.help", "Steve /tnt help");
		assertTrue(output.contains("------------[ Help Menu ]-------------"), output);
		assertTrue(output.contains("Reloads the config file (config.yml)"), output);
	}

	@Test
	void reloadAppliesTheEditedLimits() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(folder, new PrintStream(out, true));
		server.enable(getClass().getClassLoader());
		Path config = Path.of(folder.getPath(), "plugins/ExplosionCreator/config.yml");
		// The file is edited before the player's first /tnt 20, so that line runs on the maximum
		// of 15 loaded at start and must be refused.
		Files.writeString(config, Files.readString(config).replace("Maximum Radius: 15", "Maximum Radius: 20"));
		server.handle("join Steve op");
		server.handle("Steve /tnt 20");
		server.handle("Steve /explosioncreator reload");
		server.handle("Steve /tnt 20");
		server.stop();
		// split with limit -1 keeps trailing empty pieces, so pieces minus one counts the matches
		// even at the end of the text; one occurrence gives 2 pieces and so 1, showing that only
		// the /tnt 20 after the reload exploded.
		assertEquals(1, out.toString().split("explosion of power 20.0", -1).length - 1, out.toString());
		assertTrue(out.toString().contains("Config Reloaded!"), out.toString());
	}

	@Test
	void reloadWithoutPermissionIsRefused() throws Exception {
		// Lacking the reload permission gives a refusal message, not the usage text the server
		// prints when onCommand returns false.
		answers("You don't have permission to use this.", "join Steve tnt.explode", "Steve /explosioncreator reload");
	}
}
