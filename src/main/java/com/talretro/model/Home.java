package com.talretro.model;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;

/**
 * A named home; one in a world that is not loaded keeps its world's name and its coordinates.
 */
public class Home {
    private final String name;
    private final String world;
    private final Location location;

    public Home(String name, Location location) {
        this(name, location.getWorld().getName(), location);
    }

    private Home(String name, String world, Location location) {
        this.name = name;
        this.world = world;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    /** The home's place, or null when its world is not loaded. */
    public Location getLocation() {
        return location.getWorld() == null ? null : location.clone();
    }

    public void saveToConfig(ConfigurationSection section) {
        section.set("world", world);
        section.set("x", location.getX());
        section.set("y", location.getY());
        section.set("z", location.getZ());
        section.set("yaw", location.getYaw());
        section.set("pitch", location.getPitch());
    }

    public static Home loadFromConfig(String name, ConfigurationSection section) {
        String world = section.getString("world");
        return new Home(name, world, new Location(Bukkit.getWorld(world), section.getDouble("x"), section.getDouble("y"),
                section.getDouble("z"), (float) section.getDouble("yaw"), (float) section.getDouble("pitch")));
    }
}
