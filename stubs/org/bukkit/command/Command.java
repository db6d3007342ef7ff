// Stand-in for the Paper server.
package org.bukkit.command;

public class Command {
}
