package com.cynemex.aimusic403.net.event;

/**
 * TextView刷新事件
 */
public class RefreshTextViewEvent {
}
