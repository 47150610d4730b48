/*
 * Empty final class that cannot be subclassed and uses the default constructor.
 */
package com.cynemex.aimusic403.event;

public final class VideoRecordEventBus {
}
