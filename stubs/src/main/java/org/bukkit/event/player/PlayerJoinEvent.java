// Stand-in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

/**
 * Has no getPlayer, unlike Bukkit's event.
 */
public class PlayerJoinEvent {
}
