/*
 * Event holding lyric text, which stays null until setLyric, and setLyric returns this.
 */
package com.cynemex.aimusic403.event;

public class LyricEvent {
    private String lyric;

    public String getLyric() {
        return lyric;
    }
    public LyricEvent setLyric(String lyric) {
        this.lyric = lyric;
       return this;
    }
}
