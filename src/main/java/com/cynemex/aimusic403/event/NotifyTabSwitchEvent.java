/*
 * Event carrying one integer tag in a public, mutable field.
 */
package com.cynemex.aimusic403.event;

public class NotifyTabSwitchEvent {
    public int tag;

    public NotifyTabSwitchEvent(int tag) {
        this.tag = tag;
    }
}
