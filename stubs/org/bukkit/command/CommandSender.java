// Stand-in for the Paper server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
