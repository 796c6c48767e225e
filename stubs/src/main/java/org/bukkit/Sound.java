// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
	/**
	 * Names of both eras live here; Bukkit's Sound has only its version's names.
	 */
	NOTE_PLING, NOTE_BASS, ORB_PICKUP, BLOCK_NOTE_PLING, BLOCK_NOTE_BASS, ENTITY_EXPERIENCE_ORB_PICKUP
}
