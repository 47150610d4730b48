/*
 * Carries no data, so receivers can tell it apart only by its class.
 */
package com.cynemex.aimusic403.event;

public class closeProgressEvent {
}
