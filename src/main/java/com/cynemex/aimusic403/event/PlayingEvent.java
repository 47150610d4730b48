/*
 * Event describing a playback change through an integer tag plus either a list position or a
 * MusicBean. Each of the four constructors sets a subset of the fields, and every unset field
 * keeps its Java default of 0, null or false. No constructor sets both tag_position and musicBean,
 * so a reader must know which form the sender used.
 */
package com.cynemex.aimusic403.event;

import com.cynemex.aimusic403.bean.MusicBean;

public class PlayingEvent {
    public int tag;
    public int tag_position;
    public MusicBean musicBean;
    public boolean startActivity;
    public boolean isCurrentMusic;


    public PlayingEvent(int tag, int tag_position) {
        this.tag = tag;
        this.tag_position = tag_position;
    }

    public PlayingEvent(int tag, int tag_position, boolean startActivity, boolean isCurrentMusic) {
        this.tag = tag;
        this.tag_position = tag_position;
        this.startActivity = startActivity;
        this.isCurrentMusic = isCurrentMusic;
    }

    public PlayingEvent(int tag) {
        this.tag = tag;
    }

    public PlayingEvent(int tag, MusicBean musicBean, boolean startActivity, boolean isCurrentMusic) {
        this.tag = tag;
        this.musicBean = musicBean;
        this.startActivity = startActivity;
        this.isCurrentMusic = isCurrentMusic;
    }
}
