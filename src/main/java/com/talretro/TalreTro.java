/*
 * Runs the home plugin. Enabling it copies the default config if none exists, creates the home
 * manager and one menu object, binds /sethome and /delhome to executors given this plugin and
 * /homes to that menu, and registers the menu and this class for events. While the manager tracks
 * a player, each move is checked against the tracked location block by block, and entering another
 * block or world cancels the tracking and tells the player.
 */
package com.talretro;

import com.talretro.commands.DelHomeCommand;
import com.talretro.commands.HomesCommand;
import com.talretro.commands.SetHomeCommand;
import com.talretro.gui.HomeGUI;
import com.talretro.manager.HomeManager;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class TalreTro extends JavaPlugin implements Listener {

    private HomeManager homeManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        homeManager = new HomeManager(this);
        HomeGUI homeGUI = new HomeGUI(this);

        getCommand("sethome").setExecutor(new SetHomeCommand(this));
        getCommand("delhome").setExecutor(new DelHomeCommand(this));
        getCommand("homes").setExecutor(new HomesCommand(homeGUI));
        Bukkit.getPluginManager().registerEvents(homeGUI, this);
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    public HomeManager getHomeManager() {
        return homeManager;
    }

    /** Cancels a pending /sethome when the player moves into another block; turning the head does not. */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        if (!homeManager.isTracking(uuid)) return;

        Location start = homeManager.getTrackedLocation(uuid);
        Location to = event.getTo();
        // Example: tracked at 0, 64, 0, a move to 0.9, 64.5, 0.1 floors to the same block and
        // changes nothing, while a move to 0, 64, 1 gives block Z 1 and cancels.
        if (to.getWorld() != start.getWorld() || to.getBlockX() != start.getBlockX()
                || to.getBlockY() != start.getBlockY() || to.getBlockZ() != start.getBlockZ()) {
            homeManager.cancelTracking(uuid);
            event.getPlayer().sendMessage("§cHome setting cancelled because you moved.");
        }
    }
}
