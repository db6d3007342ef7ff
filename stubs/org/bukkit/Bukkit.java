// Stand-in for the Paper server.
package org.bukkit;

import java.util.Map;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final Map<String, World> WORLDS = Map.of("world", new World("world"), "world_nether", new World("world_nether"));
    public static PluginManager pluginManager;

    public static World getWorld(String name) {
        return WORLDS.get(name);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Ignores the owner; on Paper it becomes the inventory's holder.
        return new Inventory(size, title);
    }
}
