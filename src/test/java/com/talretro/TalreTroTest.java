/*
 * Tests the plugin end to end. Each test passes lines of console input to run: moves, waits in
 * ticks, menu clicks, and commands with or without a leading slash. run captures everything
 * printed, and the test compares those lines and the YAML files written in a temporary server
 * folder. The folder is new for each test, but two run calls in one test share it, which is how a
 * restart with saved homes and an edited config is exercised.
 */
package com.talretro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TalreTroTest {
    /**
     * Prompt for /sethome base with the default wait of 3 seconds.
     */
    static final String STAND = "§eStand still for 3 seconds to set home 'base'...";
    static final String SET = "§aHome 'base' has been set!";
    static final String ONLY = "Only players can use this command!";
    /**
     * Tail of a home item's lore as ItemMeta prints it: an empty lore line, then the two click
     * hints, all joined by " | ".
     */
    static final String LORE = " |  | §eLeft-click to teleport! | §cShift-click to delete!";
    /**
     * Coordinates print as whole numbers, so a home set at 10, 64, -4 shows X 10, Y 64, Z -4.
     */
    static final String BASE = "slot 0: §a§lbase | §7World: §fworld | §7X: §f10 | §7Y: §f64 | §7Z: §f-4" + LORE;

    @TempDir
    Path dir;

    /**
     * Swaps System.out for a buffer while the console runs and restores it even if the run throws,
     * so player messages, console replies and menu printouts all come back as the returned lines.
     */
    List<String> run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // UTF-8 on both ends keeps the non-ASCII § colour marks intact when the buffer is decoded
        // below.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Console.run(dir.toFile(), new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8").lines().toList();
    }

    Path data(String name) {
        return dir.resolve("plugins/TalreTro/" + name);
    }

    Path homesFile() {
        // Console.player is assigned inside run, so this is only called after a run.
        return data("homes/" + Console.player.getUniqueId() + ".yml");
    }

    static String pane(int slot) {
        // Slot labels count from 1, so slot 2 reads "Empty Slot 3".
        return "slot " + slot + ": §7Empty Slot " + (slot + 1) + " | §7Use §f/sethome <name> §7to set a home here.";
    }

    /**
     * 59 ticks fall short of 3 seconds at 20 ticks a second; the 60th tick, given after the
     * unknown command, ends the countdown, so the message order proves the delay.
     */
    @Test
    void setHomeAfterCountdown() throws Exception {
        // "mark" is an unknown console command, printed between the waits.
        assertEquals(List.of(STAND, "Unknown command: mark", SET),
                run("move 10.5 64 -3.25", "/sethome base", "wait 59", "mark", "wait 1"));
        // startsWith because yaw and pitch lines follow z in the saved entry.
        assertTrue(Files.readString(homesFile()).startsWith("base:\n  world: world\n  x: 10.5\n  y: 64.0\n  z: -3.25\n"));
    }

    @Test
    void refusalsOfSetHomeAndDelHome() throws Exception {
        Files.createDirectories(data(""));
        // Writing config.yml before the first start stops the default from being copied, so
        // max-homes is 1.
        Files.writeString(data("config.yml"), "max-homes: 1\n");
        // Each input line gives one expected message in order: lines without a slash come from the
        // console and are refused, 25 characters is one over the limit, a second /sethome during
        // the countdown is refused, and once one home exists the limit of 1 blocks another.
        assertEquals(List.of(ONLY, ONLY, "§cUsage: /sethome <name>", "§cHome name is too long! Maximum 24 characters.",
                STAND, "§cYou are already setting a home! Please wait.", SET,
                "§cYou have reached the maximum number of homes (1)! Use /delhome to remove one.",
                ONLY, "§cUsage: /delhome <name>", "§cNo home found with the name 'b'."),
                run("sethome base", "homes", "/sethome", "/sethome " + "x".repeat(25), "/sethome base", "/sethome b",
                        "wait 60", "/sethome b", "delhome base", "/delhome", "/delhome b"));
        Files.writeString(data("config.yml"), "max-homes: 2\n");
        // The second run reloads base from its file; with room for two homes, BASE is refused as a
        // duplicate, so names match regardless of case.
        assertEquals(List.of("§cA home with that name already exists!"), run("/sethome BASE"));
    }

    @Test
    void deleteHome() throws Exception {
        // Index 2 follows the prompt and the set message; BASE deletes home base, and the reply
        // echoes the typed name.
        assertEquals("§aHome 'BASE' has been deleted.", run("/sethome base", "wait 60", "/delhome BASE").get(2));
        // Deleting the only home leaves an empty file, since the YAML save writes nothing for an
        // empty map.
        assertEquals("", Files.readString(homesFile()));
    }

    @Test
    void movingToAnotherBlockCancelsTheCountdown() throws Exception {
        // 0.9, 64.5, 0.1 stays in block 0, 64, 0; 0, 64, 1 cancels, and the wait 60 after it
        // prints nothing. The second countdown starts at 0, 64, 1, and 0.5, 64, 1.5 is the same
        // block, so it completes.
        assertEquals(List.of(STAND, "§cHome setting cancelled because you moved.", STAND, SET),
                run("/sethome base", "move 0.9 64.5 0.1", "wait 20", "move 0 64 1", "wait 60", "/sethome base",
                        "move 0.5 64 1.5", "wait 60"));
    }

    @Test
    void menuShowsHomesAndClicksTeleportOrDelete() throws Exception {
        List<String> out = run("move 10 64 -4", "/sethome base", "wait 60", "move 0 64 0 world_nether",
                "/sethome far", "wait 60", "/homes", "click 2", "click -999", "click 20", "click 0", "click 0",
                "/homes", "shiftclick 1", "/homes");
        // Indices 0 to 3 are the two countdowns, and the menu fills 4 to 9 with one slot per
        // allowed home (5 by default). Clicks on an empty pane, on -999 and on 20 print nothing,
        // and so does the second click on slot 0, so /homes reopens the menu at index 11.
        assertEquals(List.of("§8§lYour Homes", BASE, "slot 1: §a§lfar | §7World: §fworld_nether | §7X: §f0 | §7Y: §f64 | "
                + "§7Z: §f0" + LORE, pane(2), pane(3), pane(4), "§aTeleported to home 'base'.", "§8§lYour Homes"),
                out.subList(4, 12));
        // The shift-click deletes far at index 17, and the reopened menu shows base, then an empty
        // pane in slot 1.
        assertEquals(List.of("§aHome 'far' has been deleted.", "§8§lYour Homes", BASE, pane(1)), out.subList(17, 21));
        // The teleport brought the player back from world_nether.
        assertEquals("world", Console.player.getLocation().getWorld().getName());
        assertEquals(-1, Files.readString(homesFile()).indexOf("far"));
        InventoryClickEvent click = new InventoryClickEvent(Console.player, Console.player.getOpenInventory(), 1, false);
        Bukkit.getPluginManager().callEvent(click);
        // A click sent straight to the still-open menu comes back cancelled.
        assertTrue(click.isCancelled());
    }

    @Test
    void startWritesDefaultConfigAndRestartLoadsHomesAndEditedSettings() throws Exception {
        run("move 10 64 -4", "/sethome base", "wait 60");
        // The first start copies the bundled default config with exactly this text.
        assertEquals("max-homes: 5\nstand-still-seconds: 3\n", Files.readString(data("config.yml")));
        // Adds a home in a world that is not loaded, with only x given; missing numbers read as 0.
        Files.writeString(homesFile(), "far:\n  world: gone\n  x: 1.0\n", StandardOpenOption.APPEND);
        // Each run builds a new plugin instance, so the edited limit and wait apply from the next
        // run.
        Files.writeString(data("config.yml"), "max-homes: 10\nstand-still-seconds: 1\n");
        // Ten slots now show; far shows the unavailable-world line and cannot be teleported to,
        // and 1 second is 20 ticks, so wait 20 completes /sethome b.
        assertEquals(List.of("§8§lYour Homes", BASE, "slot 1: §a§lfar | §cWorld not available!" + LORE, pane(2), pane(3),
                pane(4), pane(5), pane(6), pane(7), pane(8),
                "§cCould not teleport to home 'far'.", "§eStand still for 1 seconds to set home 'b'...",
                "§aHome 'b' has been set!"), run("/homes", "click 1", "/sethome b", "wait 20"));
        // Saving b keeps far's stored world name and x, even though that world is not loaded.
        assertTrue(Files.readString(homesFile()).contains("far:\n  world: gone\n  x: 1.0\n"));
    }
}
