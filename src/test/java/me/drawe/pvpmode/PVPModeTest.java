/*
 * Drives the plugin end to end through the stub Server's text commands and checks what it prints.
 * Before each test the config is deleted, stdout is captured in out, and load starts a fresh
 * server where A and B join and A asks for PvP mode. run then feeds comma-separated lines and
 * returns only the output they caused.
 */
package me.drawe.pvpmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class PVPModeTest {

	/**
	 * Server puts the plugin folder beside target/classes, so this is the file the plugin reads;
	 * deleting it gives each test the defaults.
	 */
	File config = new File("target/PVPMode/config.yml");
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Main plugin;
	String version = "1.8.8";

	@Before
	public void start() throws Exception {
		config.delete();
		System.setOut(new PrintStream(out, true));
		load();
	}

	// A and B join, A asks for PvP mode.
	void load() throws Exception {
		plugin = (Main) new Server(new File("target/classes"), version).plugin;
		run("join A,join B,A /pvpmode on");
	}

	String run(String lines) throws Exception {
		out.reset();
		for(String line : lines.split(",")){
			plugin.getServer().run(line);
		}
		return out.toString();
	}

	@Test
	public void settings() throws Exception {
		assertEquals(5, Files.readAllLines(config.toPath()).size());
		Files.write(config.toPath(), "join_delay: 1".getBytes());
		load();
		// With join_delay 1 the ON message is expected after exactly 20 ticks, not 19; with the
		// defaults it takes 100.
		assertEquals("", run("wait 19"));
		assertTrue(run("wait 1").contains("ON"));
	}

	@Test
	public void onListOff() throws Exception {
		assertEquals("", run("wait 99"));
		assertTrue(run("wait 1").contains("ON\nA is shown as ["));
		assertTrue(run("A /pvpmode on,B /pvpmode list,A /pvpmode off").contains(" : [A]\n"));
		assertEquals("", run("wait 99"));
		assertTrue(run("wait 1").endsWith("OFF\nA is shown as A\n"));
		assertTrue(plugin.players.isEmpty());
		version = "1.12";
		load();
		// load's run cleared out, so it holds only the joins and A's request, which under 1.12
		// should use the newer sound name.
		assertTrue(out.toString().contains("BLOCK_NOTE_PLING"));
	}

	@Test
	public void wrongUse() throws Exception {
		// The last line names no player, so Server runs it as the console, which is expected to
		// get no reply.
		String said = run("B /pvpmode,B /pvpmode foo,B /pvpmode off,/pvpmode on").replace("[B] [PVPMode] ", "");
		assertEquals("Invalid usage !\nInvalid usage !\nYou dont have PVPMode ON !\n", said);
	}

	@Test
	public void hits() throws Exception {
		// A hit line names the target, then the damager; a fourth word makes the damager an arrow
		// shot by that player, and Z, not a player, becomes a plain entity.
		assertTrue(run("wait 100,hit A B,hit B Z,hit B A arrow").endsWith("cancelled\nZ hits B: damage dealt\nA hits B: cancelled\n"));
		assertTrue(run("B /pvpmode on,wait 100,hit A B").endsWith("A: damage dealt\n"));
	}

	@Test
	public void death() throws Exception {
		assertTrue(run("wait 100,die B A").endsWith("] A\n"));
		assertTrue(run("die A").endsWith("by /pvpmode off\n"));
		assertTrue(run("die A B").endsWith("earned 100.0$ for killing player A\n"));
		Files.write(config.toPath(), "rewards: false".getBytes());
		load();
		assertTrue(run("wait 100,die A B").endsWith("by /pvpmode off\n"));
	}

	@Test
	public void quitAndDisable() throws Exception {
		run("join C,C /pvpmode on,quit C,B /pvpmode on,wait 100,quit A,B /pvpmode list");
		plugin.onDisable();
		assertTrue(out.toString().contains("A is shown as A\n[B] [PVPMode] PVPMode ON : [B]\nB is shown as B\n[B] [PVPMode] PVPMode has been turned OFF"));
		assertTrue(plugin.players.isEmpty());
	}
}
