// Stand-in for the Paper server: its console, reading the lines that the README lists.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public final class Console {
    public static Player player;

    public static void main(String[] args) throws Exception {
        run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void run(File folder, BufferedReader input) throws Exception {
        Bukkit.pluginManager = new PluginManager();
        BukkitRunnable.pending.clear();
        // An offline server makes the UUID from the name.
        player = new Player(UUID.nameUUIDFromBytes("OfflinePlayer:Player1".getBytes()),
                new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0));
        Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")),
                ((Map<?, ?>) description.get("commands")).keySet());
        plugin.onEnable();

        CommandSender console = System.out::println;
        for (String line; (line = input.readLine()) != null && !line.equals("stop");) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "" -> { }
                case "move" -> {
                    Location to = new Location(words.length > 4 ? Bukkit.getWorld(words[4]) : player.getLocation().getWorld(),
                            Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0, 0);
                    Bukkit.pluginManager.callEvent(new PlayerMoveEvent(player, to));
                    player.setLocation(to);
                }
                case "wait" -> {
                    // Each step runs one tick at once, not in real time like the server's 20 per
                    // second.
                    for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                        BukkitRunnable.tick();
                    }
                }
                case "click", "shiftclick" -> {
                    if (player.getOpenInventory() != null) {
                        Bukkit.pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(),
                                Integer.parseInt(words[1]), words[0].equals("shiftclick")));
                    }
                }
                default -> {
                    boolean byPlayer = words[0].startsWith("/");
                    String label = words[0].substring(byPlayer ? 1 : 0);
                    PluginCommand command = plugin.getCommand(label);
                    if (command == null) {
                        console.sendMessage("Unknown command: " + label);
                    } else {
                        // The return value is ignored, whereas the server prints the command's
                        // usage when it returns false.
                        command.getExecutor().onCommand(byPlayer ? player : console, command, label,
                                Arrays.copyOfRange(words, 1, words.length));
                    }
                }
            }
        }
        plugin.onDisable();
    }
}
