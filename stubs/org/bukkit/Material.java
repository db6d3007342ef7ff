// Stand-in for the Paper server.
package org.bukkit;

public enum Material {
    GREEN_BED, GRAY_STAINED_GLASS_PANE
}
