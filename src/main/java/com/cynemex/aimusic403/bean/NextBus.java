/*
 * Wraps a single MusicBean in a public field so it can be handed on as one object.
 */
package com.cynemex.aimusic403.bean;

public class NextBus {
    public MusicBean musicBean;
    public NextBus(MusicBean musicBean){
        this.musicBean = musicBean;
    }
}
