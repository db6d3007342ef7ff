// Stand-in for the Paper server.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * On Paper, ItemMeta is an interface.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore = List.of();

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public String toString() {
        return displayName + (lore.isEmpty() ? "" : " | " + String.join(" | ", lore));
    }
}
