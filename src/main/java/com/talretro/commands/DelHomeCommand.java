/*
 * Handles /delhome: it rejects senders that are not players and calls with no argument, then asks
 * the home manager to remove the named home and says whether one was found.
 */
package com.talretro.commands;

import com.talretro.TalreTro;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelHomeCommand implements CommandExecutor {

    private final TalreTro plugin;

    public DelHomeCommand(TalreTro plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-players get a plain reply, and the method still returns true, so Bukkit does not
        // also print the command's usage text.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command!");
            return true;
        }
        
        if (args.length == 0) {
            player.sendMessage("§cUsage: /delhome <name>");
            return true;
        }
        
        String homeName = args[0];
        
        // Names match ignoring case, so '/delhome Base' removes a home stored as 'base'; any
        // further arguments are ignored.
        if (plugin.getHomeManager().removeHome(player.getUniqueId(), homeName)) {
            player.sendMessage("§aHome '" + homeName + "' has been deleted.");
        } else {
            player.sendMessage("§cNo home found with the name '" + homeName + "'.");
        }
        
        return true;
    }
}
