/*
 * Checks the plugin through console lines given to Server.run, each test method in its own new
 * folder, and reads the printed text for the start and stop log lines, player answers and reported
 * explosions. Only the upper limit of 15 is checked, through the refusal of 16 for both /tnt and
 * /tnt random.
 */
package me.syneVia.ExplosionCreator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts part 005, through part 002's main class, in the stand-in server. */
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
	void startsThroughPart002sMain() throws Exception {
		// A run with only stop still enables the plugin first, so both the start-up and the stop
		// log lines must appear.
		String output = run("stop");
		assertTrue(output.contains("[INFO] [ExplosionCreator] Please contact sample_admin if there is an issue!"), output);
		assertTrue(output.contains("[INFO] [ExplosionCreator] Thanks for using ExplosionCreator version 0.5!"), output);
	}

	@Test
	void tntExplodesAtThePlayer() throws Exception {
		String output = run("join Steve tnt.explode", "Steve at 1 2 3", "Steve /tnt 15");
		assertTrue(output.contains("explosion of power 15.0 at 1.0, 2.0, 3.0"), output);
		assertTrue(output.contains("You just blew up a radius of 15!"), output);
	}

	@Test
	void tntErrors() throws Exception {
		answers("Are you trying to destroy the world!?", "join Steve tnt.explode", "Steve /tnt 16");
		answers("Incorrect argument! Type /tnt help!", "join Steve tnt.explode", "Steve /tnt boom");
		answers("Too many arguments! Type /tnt help!", "join Steve tnt.explode", "Steve /tnt 1 2");
		answers("Not enough arguments! Type /tnt help!", "join Steve op", "Steve /tnt");
		answers("You do not have permission to use that command!", "join Steve", "Steve /tnt 3");
		// The console has op but is no Player, so only the player check can refuse this line.
		answers("This command can only be executed by an online player!", "/tnt 3");
		// Without tnt.help the word is taken as a radius.
		answers("Incorrect argument! Type /tnt help!", "join Steve tnt.explode", "Steve /tnt help");
	}

	@Test
	void randomExplodesBelowTheMax() throws Exception {
		String output = run("join Steve tnt.random", "Steve /tnt random 5");
		Matcher m = Pattern.compile("explosion of power (\\d+)\\.0 at").matcher(output);
		// Only the upper bound is checked: with a max of 5, any power up to 4 passes; && keeps
		// group(1) from being read after a failed find.
		assertTrue(m.find() && Integer.parseInt(m.group(1)) <= 4, output);
		assertTrue(output.contains("You just blew up a random radius of " + m.group(1) + ", the max being 5!"), output);
	}

	@Test
	void randomErrors() throws Exception {
		answers("You can not find a random number between 0 and 0!", "join Steve tnt.random", "Steve /tnt random 0");
		answers("Incorrect argument! Type /tnt help!", "join Steve tnt.random", "Steve /tnt random x");
		answers("Are you trying to destroy the world!?", "join Steve tnt.random", "Steve /tnt random 16");
	}

	@Test
	void helpShowsTheMenu() throws Exception {
		String output = run("join Steve tnt.help", "Steve /tnt help");
		assertTrue(output.contains("------------[ Help Menu ]-------------"), output);
		// The help menu is expected to state, in capitals, that the radius arguments must be
		// numbers.
		assertTrue(output.contains("THE MAXRADIUS AND RADIUS MUST BE NUMBERS!"), output);
	}
}
