/*
 * Checks a /sethome request in a fixed order: sender type, argument present, name length, home
 * limit, then duplicate name. The first failing check sends a message and returns true. Only a
 * request that passes all five reaches the home manager's startTracking, and the home is stored
 * later, when that delayed step finishes.
 */
package com.talretro.commands;

import com.talretro.TalreTro;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the /sethome command and starts the stand-still tracking
 * after which the home is set.
 */
public class SetHomeCommand implements CommandExecutor {

    private final TalreTro plugin;

    public SetHomeCommand(TalreTro plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command!");
            return true;
        }
        
        if (args.length == 0) {
            player.sendMessage("§cUsage: /sethome <name>");
            return true;
        }
        
        String homeName = args[0];
        // Length is counted in chars, so a 24-character name passes and a 25-character one is
        // refused.
        if (homeName.length() > 24) {
            player.sendMessage("§cHome name is too long! Maximum 24 characters.");
            return true;
        }
        
        // The limit is checked against homes already saved; a request that is still waiting out
        // its stand-still delay is not counted here.
        if (!plugin.getHomeManager().canAddHome(player.getUniqueId())) {
            player.sendMessage("§cYou have reached the maximum number of homes (" + plugin.getHomeManager().getMaxHomes() + ")! Use /delhome to remove one.");
            return true;
        }
        
        // Duplicate detection ignores case, the same way homes are later looked up and removed.
        if (plugin.getHomeManager().homeExists(player.getUniqueId(), homeName)) {
            player.sendMessage("§cA home with that name already exists!");
            return true;
        }
        
        plugin.getHomeManager().startTracking(player, homeName);
        return true;
    }
}
