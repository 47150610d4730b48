package com.cynemex.aimusic403.util.pickvideo.callback;

/**
 * Selection listener that BaseRecyclerAdapter holds for its rows. No adapter calls it yet, so it
 * declares no callback.
 */
public interface OnSelectStateListener<T> {
}
