/*
 * Event carrying one integer tag in a public, mutable field.
 */
package com.cynemex.aimusic403.event;

public class AdapterStatueEvent {
    public int tag;

    public AdapterStatueEvent(int tag) {
        this.tag = tag;
    }
}
