package com.cynemex.aimusic403.net.event;

/**
 * Token事件
 */

public class TokenEvent {
}
