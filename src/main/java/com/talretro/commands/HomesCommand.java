/*
 * Opens the home menu for a player who runs /homes, using the one menu object built at enable; any
 * other sender gets a refusal message.
 */
package com.talretro.commands;

import com.talretro.gui.HomeGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomesCommand implements CommandExecutor {

    private final HomeGUI homeGUI;

    public HomesCommand(HomeGUI homeGUI) {
        this.homeGUI = homeGUI;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command!");
            // Returning true on refusal keeps the server from also printing the command's usage
            // text.
            return true;
        }

        homeGUI.openHomeGUI(player);
        return true;
    }
}
