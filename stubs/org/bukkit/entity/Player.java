// Stand-in for the Paper server.
package org.bukkit.entity;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** The one player; what is sent or shown to him is printed. */
public class Player implements HumanEntity {
    private final UUID uniqueId;
    private Location location;
    private InventoryView openInventory;

    public Player(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    /** Moves the player; a null location throws, as on the server. */
    public CompletableFuture<Boolean> teleportAsync(Location location) {
        this.location = location.clone();
        return CompletableFuture.completedFuture(true);
    }

    public InventoryView openInventory(Inventory inventory) {
        System.out.println(inventory);
        openInventory = new InventoryView(inventory);
        return openInventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }
}
