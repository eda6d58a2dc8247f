/*
 * Checks the plugin through console lines given to Server.run, covering its config file, the /tnt
 * subcommands, binding a radius to the held item and the /explosioncreator command under its alias
 * /exc. Binding is driven by hold, look, click and shoot lines: the server turns a click into a
 * PlayerInteractEvent and a shot into a ProjectileHitEvent whose arrow lands at the player's last
 * look location. Each test method gets a new folder, shared by all its runs.
 */
package me.syneVia.ExplosionCreator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts part 003 in the stand-in server, types console lines and reads what is printed. */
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
		// /exc from the console is found through the alias table the server builds from
		// plugin.yml; with no arguments it must answer Not enough arguments!
		String output = run("/exc", "stop");
		String config = Files.readString(Path.of(folder.getPath(), "plugins/ExplosionCreator/config.yml"));
		assertTrue(config.startsWith("# Help with the config"), config);
		for (String limit : new String[] { "Maximum Radius: 15", "Minimum Radius: 0", "Maximum Random Radius: 15", "Minimum Random Radius: 1",
				"Maximum Bind Radius: 15", "Minimum Bind Radius: 0" }) {
			assertTrue(config.contains(limit), config);
		}
		assertTrue(output.contains("Not enough arguments!"), output);
		assertTrue(output.contains("[INFO] [ExplosionCreator] Thank you for using ExplosionCreator version 0.3!"), output);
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
		answers("The argument after /tnt must be a number!", "join Steve tnt.explode", "Steve /tnt x");
		answers("Too many arguments! Try /tnt <integer>!", "join Steve tnt.explode", "Steve /tnt 1 2");
		answers("Not enough arguments! Type /tnt help!", "join Steve op", "Steve /tnt");
		answers("You do not have permission to use that command!", "join Steve", "Steve /tnt 3");
		// Without any permission, /tnt help is refused outright instead of being read as a radius.
		answers("You do not have permission to use that command!", "join Steve", "Steve /tnt help");
		answers("This command can only be executed by an online player!", "/tnt 3");
		// tnt.explode alone does not cover random, which is refused even though its max is
		// missing.
		answers("You do not have permission to use that command!", "join Steve tnt.explode", "Steve /tnt random");
	}

	@Test
	void randomBlowsUpWithinTheMax() throws Exception {
		String output = run("join Steve tnt.random", "Steve /tnt random 1");
		// With a max of 1 the only draw is 0, and it is used as is: power 0.0 at the start
		// location 0, 64, 0.
		assertTrue(output.contains("explosion of power 0.0 at 0.0, 64.0, 0.0"), output);
		assertTrue(output.contains("You just blew up everything within 0 blocks!"), output);
	}

	@Test
	void randomErrors() throws Exception {
		answers("You can not find a random number between 0 and 0!", "join Steve tnt.random", "Steve /tnt random 0");
		answers("The argument after random must be a number!", "join Steve tnt.random", "Steve /tnt random x");
		answers("The radius has to be within 15 and 1!", "join Steve tnt.random", "Steve /tnt random 16");
		answers("Incorrect amount of arguments! Type /tnt help!", "join Steve tnt.random", "Steve /tnt random");
	}

	@Test
	void helpShowsTheMenu() throws Exception {
		String output = run("join Steve tnt.help", "Steve /tnt help");
		assertTrue(output.contains("[Steve] ------------[ ExplosionCreator Help Menu ]---------------"), output);
		assertTrue(output.contains("[Steve] /explosioncreator reload OR /exc reload"), output);
	}

	@Test
	void bindAndUnbind() throws Exception {
		// The second bare bind unbinds and the third finds nothing to unbind, so a bind with no
		// number acts as a release.
		String output = run("join Steve tnt.bind", "Steve hold DIAMOND_SWORD", "Steve /tnt bind 4", "Steve /tnt bind", "Steve /tnt bind");
		assertTrue(output.contains("You are now binded to Diamond Sword!"), output);
		assertTrue(output.contains("You no longer are binded to your item!"), output);
		assertTrue(output.contains("You aren't binded to an item!"), output);
	}

	@Test
	void bindErrors() throws Exception {
		answers("The radius has to be within 15 and 0!", "join Steve tnt.bind", "Steve /tnt bind 16");
		answers("The argument after /tnt bind must be a number!", "join Steve tnt.bind", "Steve /tnt bind x");
		answers("Incorrect amount of arguments! Type /tnt help!", "join Steve tnt.bind", "Steve /tnt bind 1 2");
	}

	@Test
	void clickWithTheBoundItemExplodesWhereThePlayerLooks() throws Exception {
		// The look line sets the block the player targets, so the explosion lands at 5, 60, 5 with
		// the bound power 4, not where the player stands.
		String output = run("join Steve op", "Steve hold DIAMOND_SWORD", "Steve /tnt bind 4", "Steve look 5 60 5", "Steve click left");
		assertTrue(output.contains("explosion of power 4.0 at 5.0, 60.0, 5.0"), output);
	}

	@Test
	void clicksThatMakeNoExplosion() throws Exception {
		// A bound bow ignores clicks, a bound sword stops working once another item is held, and
		// with nothing bound a click does nothing.
		assertFalse(run("join Steve op", "Steve hold BOW", "Steve /tnt bind 4", "Steve click right").contains("explosion"));
		assertFalse(run("join Steve op", "Steve hold DIAMOND_SWORD", "Steve /tnt bind 4", "Steve hold BOW", "Steve click left").contains("explosion"));
		assertFalse(run("join Steve op", "Steve click left").contains("explosion"));
	}

	@Test
	void arrowOfABoundBowExplodesWhereItLands() throws Exception {
		// The shot arrow reports the last look location as where it landed, so the bow's bound
		// power 6 shows at 7, 8, 9.
		String output = run("join Steve op", "Steve hold BOW", "Steve /tnt bind 6", "Steve look 7 8 9", "Steve shoot");
		assertTrue(output.contains("explosion of power 6.0 at 7.0, 8.0, 9.0"), output);
	}

	@Test
	void reloadUnderBothNamesAppliesTheEditedLimits() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(folder, new PrintStream(out, true));
		server.enable(getClass().getClassLoader());
		Path config = Path.of(folder.getPath(), "plugins/ExplosionCreator/config.yml");
		server.handle("join Steve op");
		// The first reload runs before the edit and the second after it, so both the alias and the
		// full name are used.
		server.handle("Steve /exc reload");
		Files.writeString(config, Files.readString(config).replace("Maximum Radius: 15", "Maximum Radius: 20"));
		server.handle("Steve /explosioncreator reload");
		server.handle("Steve /tnt 20");
		server.stop();
		// Split without a limit drops trailing empty pieces, which does no harm here because more
		// text follows the last Config Reloaded!; 3 pieces means it was printed twice.
		assertEquals(3, out.toString().split("Config Reloaded!").length, out.toString());
		assertTrue(out.toString().contains("explosion of power 20.0"), out.toString());
	}

	@Test
	void reloadWithoutPermissionIsRefused() throws Exception {
		answers("You don't have permission to use this.", "join Steve tnt.explode", "Steve /exc reload");
	}
}
