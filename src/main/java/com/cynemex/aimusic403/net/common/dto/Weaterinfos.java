/*
 * Holds one int code, set only through the constructor and never exposed.
 */
package com.cynemex.aimusic403.net.common.dto;

/**
 * Reply type of the weather service; CommonCallAdapterFactory keeps an adapter for it.
 */
public class Weaterinfos {
    private int code;

    public Weaterinfos(int code) {
        this.code = code;
    }
}
