/*
 * Holds one int ID constant, exo_controls_playback_speeds, equal to 2130903040, in a class that
 * has no instances.
 */
package com.cynemex.aimusic403;

public final class R$array {
    private R$array() {}

    public static final int exo_controls_playback_speeds = 2130903040;
}
