/*
 * Keeps each player's homes in memory keyed by UUID and stores them as one YAML file per player in
 * a homes folder. It also runs the delayed stand-still step that turns a /sethome request into a
 * stored home. The constructor reads the config limits and then loads every file, and addHome and
 * removeHome rewrite all player files after each change. Pending requests sit in a separate map,
 * at most one per player, holding the start location and the scheduled task, so they can be read
 * or cancelled before the task fires.
 */
package com.talretro.manager;

import com.talretro.TalreTro;
import com.talretro.model.Home;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class HomeManager {
    private final TalreTro plugin;
    /**
     * The values are the same lists that getPlayerHomes hands out; a missing key means the player
     * has no homes.
     */
    private final Map<UUID, List<Home>> playerHomes = new HashMap<>();
    private final Map<UUID, PendingHome> pendingHomes = new HashMap<>();
    
    private final int maxHomes;
    private final int standStillTicks;

    public HomeManager(TalreTro plugin) {
        this.plugin = plugin;
        
        // Load config settings
        this.maxHomes = plugin.getConfig().getInt("max-homes", 5);
        // Seconds are converted to server ticks at 20 per second, so the default of 3 gives 60
        // ticks.
        this.standStillTicks = plugin.getConfig().getInt("stand-still-seconds", 3) * 20;
        
        loadHomes(); // Load saved data
    }

    public int getMaxHomes() {
        return maxHomes;
    }

    /**
     * For a player with no entry, this returns a new empty list that is not stored, so adding to
     * it has no effect until it is put into the map, as addHome does.
     */
    public List<Home> getPlayerHomes(UUID playerUUID) {
        return playerHomes.getOrDefault(playerUUID, new ArrayList<>());
    }

    public boolean canAddHome(UUID playerUUID) {
        // With max-homes 5, a player holding 4 homes may add one more, and a player holding 5 may
        // not.
        return getPlayerHomes(playerUUID).size() < maxHomes;
    }
    
    public boolean homeExists(UUID playerUUID, String name) {
        return getHome(playerUUID, name) != null;
    }
    
    public Home getHome(UUID playerUUID, String name) {
        for (Home home : getPlayerHomes(playerUUID)) {
            // Names match ignoring case, and the first match in list order is returned.
            if (home.getName().equalsIgnoreCase(name)) {
                return home;
            }
        }
        return null;
    }
    
    public void addHome(UUID playerUUID, Home home) {
        List<Home> homes = getPlayerHomes(playerUUID);
        homes.add(home);
        // The put matters for a player's first home, whose list came from getOrDefault and was not
        // yet in the map.
        playerHomes.put(playerUUID, homes);
        saveHomes(); // save immediately
    }

    public boolean removeHome(UUID playerUUID, String name) {
        List<Home> homes = getPlayerHomes(playerUUID);
        // removeIf drops every home whose name matches ignoring case, not only the first one.
        boolean removed = homes.removeIf(h -> h.getName().equalsIgnoreCase(name));
        if (removed) {
            playerHomes.put(playerUUID, homes);
            saveHomes(); // save after removing
        }
        return removed;
    }

    // ---- Tracking Methods ----
    
    public void startTracking(Player player, String homeName) {
        UUID uuid = player.getUniqueId();
        // Only one pending request per player is allowed; a second /sethome while one is running
        // is refused and leaves the first one as it was.
        if (pendingHomes.containsKey(uuid)) {
            player.sendMessage("§cYou are already setting a home! Please wait.");
            return;
        }

        Location startLocation = player.getLocation().clone();
        // Ticks are divided back into whole seconds for the message, so 60 ticks shows as 3.
        player.sendMessage("§eStand still for " + (standStillTicks / 20) + " seconds to set home '" + homeName + "'...");

        PendingHome pending = new PendingHome(homeName, startLocation);
        pendingHomes.put(uuid, pending);

        // Start a task that completes the home setting after standStillTicks
        pending.task = new BukkitRunnable() {
            @Override
            public void run() {
                // If tracking wasn't cancelled in the meantime, add the home
                PendingHome current = pendingHomes.remove(uuid);
                if (current != null) {
                    // The home takes the player's location when the task runs, not the recorded
                    // start location.
                    Home home = new Home(current.homeName, player.getLocation());
                    addHome(uuid, home);
                    player.sendMessage("§aHome '" + current.homeName + "' has been set!");
                }
            }
        }.runTaskLater(plugin, standStillTicks);
    }

    public boolean isTracking(UUID uuid) {
        return pendingHomes.containsKey(uuid);
    }

    public void cancelTracking(UUID uuid) {
        PendingHome pending = pendingHomes.remove(uuid);
        // Cancelling removes the entry and stops the scheduled task; when there is no pending
        // request it does nothing.
        if (pending != null && pending.task != null) {
            pending.task.cancel();
        }
    }

    /**
     * Returns null when the player has no pending request.
     */
    public Location getTrackedLocation(UUID uuid) {
        PendingHome pending = pendingHomes.get(uuid);
        return pending != null ? pending.startLocation : null;
    }

    // ---- Persistent Storage Methods ----

    private File getHomesFolder() {
        File folder = new File(plugin.getDataFolder(), "homes");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    private File getPlayerFile(UUID uuid) {
        return new File(getHomesFolder(), uuid.toString() + ".yml");
    }

    public void loadHomes() {
        playerHomes.clear();
        File folder = getHomesFolder();
        // listFiles returns null if the folder cannot be listed, and the load then ends with no
        // homes.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".yml"));
        
        if (files == null) return;
        
        for (File file : files) {
            String name = file.getName();
            // Drops the 4-character '.yml' suffix, so '<uuid>.yml' gives '<uuid>'. A base name
            // that is not a UUID makes fromString throw, which stops the load.
            UUID uuid = UUID.fromString(name.substring(0, name.length() - 4));
            FileConfiguration config = YamlConfiguration.loadConfiguration(file);
            List<Home> homes = new ArrayList<>();
            // Each top-level key is a home name, the same layout saveHomes writes; keys that are
            // not sections are skipped.
            for (String homeName : config.getKeys(false)) {
                ConfigurationSection homeSection = config.getConfigurationSection(homeName);
                if (homeSection != null) {
                    homes.add(Home.loadFromConfig(homeName, homeSection));
                }
            }
            playerHomes.put(uuid, homes);
        }
    }

    public void saveHomes() {
        // Every player's file is rewritten on each save, not only the one that changed. A player
        // left with no homes gets a file with no sections.
        for (Map.Entry<UUID, List<Home>> entry : playerHomes.entrySet()) {
            File file = getPlayerFile(entry.getKey());
            // A new configuration starts empty, so the written file holds exactly the current
            // list, and deleted homes disappear from it.
            FileConfiguration config = new YamlConfiguration();
            for (Home home : entry.getValue()) {
                ConfigurationSection section = config.createSection(home.getName());
                home.saveToConfig(section);
            }
            try {
                // A failed write is logged, and the loop goes on to the next player.
                config.save(file);
            } catch (IOException e) {
                plugin.getLogger().severe("Could not save homes for " + entry.getKey() + "!");
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds one /sethome request that is in progress; task is assigned after construction, once
     * the runnable has been scheduled.
     */
    private static class PendingHome {
        final String homeName;
        final Location startLocation;
        BukkitTask task;

        PendingHome(String homeName, Location startLocation) {
            this.homeName = homeName;
            this.startLocation = startLocation;
        }
    }
}
