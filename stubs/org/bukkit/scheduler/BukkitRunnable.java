// Stand-in for the Paper server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** A task run once when its tick comes; the console makes the ticks, 20 a second. */
public abstract class BukkitRunnable implements Runnable {
    public static final List<BukkitRunnable> pending = new ArrayList<>();
    private static long currentTick;
    private long dueTick;

    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        dueTick = currentTick + delay;
        pending.add(this);
        return () -> pending.remove(this);
    }

    public static void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(pending)) {
            if (task.dueTick <= currentTick && pending.remove(task)) {
                task.run();
            }
        }
    }
}
