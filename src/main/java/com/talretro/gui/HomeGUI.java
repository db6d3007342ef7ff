/*
 * Builds a one-row chest view of a player's homes and handles clicks on it: a left-click teleports
 * and a shift-click deletes. The view is recognised only by its title string, so openHomeGUI and
 * onInventoryClick must use identical text. Both methods map slot i to the i-th entry of the
 * manager's home list and read that list again on each open and each click. Both limit the usable
 * slots to the smaller of the configured maximum and 9.
 */
package com.talretro.gui;

import com.talretro.TalreTro;
import com.talretro.model.Home;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HomeGUI implements Listener {

    private final TalreTro plugin;

    public HomeGUI(TalreTro plugin) {
        this.plugin = plugin;
    }

    /**
     * Slot i shows the i-th home in list order, up to 9, the inventory size.
     */
    public void openHomeGUI(Player player) {
        // Create an inventory with 9 slots (1 row)
        Inventory inv = Bukkit.createInventory(null, 9, "§8§lYour Homes");
        
        UUID uuid = player.getUniqueId();
        List<Home> homes = plugin.getHomeManager().getPlayerHomes(uuid);
        
        // Fill the inventory with the player's homes or empty placeholder slots
        for (int i = 0; i < Math.min(plugin.getHomeManager().getMaxHomes(), 9); i++) {
            if (i < homes.size()) {
                Home home = homes.get(i);
                Location loc = home.getLocation();
                
                // Use a nice bed icon for the home
                ItemStack item = new ItemStack(Material.GREEN_BED);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName("§a§l" + home.getName());
                
                // Add some helpful lore
                if (loc != null) {
                    meta.setLore(List.of(
                            "§7World: §f" + loc.getWorld().getName(),
                            "§7X: §f" + loc.getBlockX(),
                            "§7Y: §f" + loc.getBlockY(),
                            "§7Z: §f" + loc.getBlockZ(),
                            "",
                            "§eLeft-click to teleport!",
                            "§cShift-click to delete!"
                    ));
                } else {
                    meta.setLore(List.of("§cWorld not available!", "", "§eLeft-click to teleport!", "§cShift-click to delete!"));
                }
                item.setItemMeta(meta);
                inv.setItem(i, item);
            } else {
                // Placeholder for an empty slot
                ItemStack item = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName("§7Empty Slot " + (i + 1));
                meta.setLore(List.of("§7Use §f/sethome <name> §7to set a home here."));
                item.setItemMeta(meta);
                inv.setItem(i, item);
            }
        }
        
        player.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        
        // Check if the clicked inventory is ours
        if (!event.getView().getTitle().equals("§8§lYour Homes")) return;
        
        // The click is cancelled before any slot check, so items cannot be moved by any click
        // while this view is open, including clicks in the player's own inventory below it.
        event.setCancelled(true); // prevent moving items
        
        int slot = event.getRawSlot();
        // Make sure they clicked inside the top inventory
        if (slot < 0 || slot >= Math.min(plugin.getHomeManager().getMaxHomes(), 9)) return;
        
        List<Home> homes = plugin.getHomeManager().getPlayerHomes(player.getUniqueId());
        // The list is read again at click time, so if it changed after the view opened, the slot
        // maps to whichever home is now at that index.
        if (slot >= homes.size()) return; // clicked an empty placeholder slot
        
        Home home = homes.get(slot);
        
        // Deletion goes by the home's name, and removeHome matches names ignoring case, so every
        // home with that name in any casing is removed.
        if (event.isShiftClick()) {
            // Delete the home
            plugin.getHomeManager().removeHome(player.getUniqueId(), home.getName());
            player.sendMessage("§aHome '" + home.getName() + "' has been deleted.");
            player.closeInventory();
        } else {
            // Teleport
            player.closeInventory();
            Location loc = home.getLocation();
            (loc == null ? CompletableFuture.completedFuture(false) : player.teleportAsync(loc)).thenAccept(success -> {
                if (success) {
                    player.sendMessage("§aTeleported to home '" + home.getName() + "'.");
                } else {
                    player.sendMessage("§cCould not teleport to home '" + home.getName() + "'.");
                }
            });
        }
    }
}
