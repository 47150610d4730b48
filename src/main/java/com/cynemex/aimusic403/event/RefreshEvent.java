/*
 * Adds no members to BaseEvent, so only its type distinguishes it.
 */
package com.cynemex.aimusic403.event;

import com.cynemex.aimusic403.net.event.BaseEvent;

public class RefreshEvent extends BaseEvent {
}
