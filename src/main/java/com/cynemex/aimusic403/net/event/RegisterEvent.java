package com.cynemex.aimusic403.net.event;

/**
 * 注册事件
 */

public class RegisterEvent extends BaseEvent {
}
