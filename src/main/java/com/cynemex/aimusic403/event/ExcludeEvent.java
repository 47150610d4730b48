/*
 * Event holding one public integer tag, given at construction.
 */
package com.cynemex.aimusic403.event;

public class ExcludeEvent {

    public int excludeEventTag;

    public ExcludeEvent(int excludeEventTag) {
        this.excludeEventTag = excludeEventTag;
    }
}
