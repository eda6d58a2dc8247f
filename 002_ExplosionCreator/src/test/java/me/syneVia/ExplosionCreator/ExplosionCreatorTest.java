/*
 * Checks the plugin through console lines given to Server.run, each test method in its own new
 * folder, and searches the printed text for the log lines, the answers players get and the
 * explosions reported with power and place.
 */
package me.syneVia.ExplosionCreator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts part 002 in the stand-in server, types console lines and reads what is printed. */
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
	void startGreetsAndStopThanks() throws Exception {
		String output = run("join Steve op", "Steve /tnt 0", "stop");
		assertTrue(output.contains("[INFO] [ExplosionCreator] Please contact sample_admin if there is an issue!"), output);
		// Power 0 is accepted, and with no at line the player stands at the starting location 0,
		// 64, 0.
		assertTrue(output.contains("explosion of power 0.0 at 0.0, 64.0, 0.0"), output);
		assertTrue(output.contains("[INFO] [ExplosionCreator] Thanks for using ExplosionCreator version 0.2!"), output);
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
		answers("You typed /tnt with too many arguments!", "join Steve tnt.explode", "Steve /tnt 1 2");
		// The player has op, so the missing radius and not a permission causes this answer.
		answers("You did not have enough arguments!", "join Steve op", "Steve /tnt");
		answers("You do not have permission to use that command!", "join Steve", "Steve /tnt 3");
		// The console has op but is no Player, so only the player check can refuse this line.
		answers("This command can only be executed by an online player!", "/tnt 3");
		// Without tnt.random the word is taken as a radius.
		answers("You typed /tnt with too many arguments!", "join Steve tnt.explode", "Steve /tnt random 3");
		answers("You typed /tnt with an incorrect argument!", "join Steve tnt.explode", "Steve /tnt x");
	}

	@Test
	void randomExplodesBelowTheMax() throws Exception {
		String output = run("join Steve tnt.random", "Steve /tnt random 5");
		Matcher m = Pattern.compile("explosion of power (\\d+)\\.0 at").matcher(output);
		// && stops at a failed find, so group(1) is read only after a match; only the upper bound
		// 4 is checked here, not a minimum.
		assertTrue(m.find() && Integer.parseInt(m.group(1)) <= 4, output);
		assertTrue(output.contains("You just blew up a random radius of " + m.group(1) + ", the max being 5!"), output);
	}

	@Test
	void randomErrors() throws Exception {
		answers("You can not find a random number between 0 and 0!", "join Steve tnt.random", "Steve /tnt random 0");
		// 16 is one above the limit of 15, and /tnt and /tnt random must refuse it with the same
		// text.
		answers("Are you trying to destroy the world!?", "join Steve tnt.random", "Steve /tnt random 16");
		answers("You typed /tnt random with an incorrect argument!", "join Steve tnt.random", "Steve /tnt random x");
		answers("You did not have enough arguments!", "join Steve tnt.random", "Steve /tnt random");
		answers("You typed /tnt random with too many arguments!", "join Steve tnt.random", "Steve /tnt random 1 2");
	}
}
