/*
 * Event carrying one integer tag in a public, mutable field.
 */
package com.cynemex.aimusic403.event;

public class PlayingFragmentEvent {
    public int tag;

    public PlayingFragmentEvent(int tag) {
        this.tag = tag;
    }
}
