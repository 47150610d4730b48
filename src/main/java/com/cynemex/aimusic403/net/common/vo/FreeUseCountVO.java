/*
 * Per-feature count sent by the server; a reply without count leaves it at 0.
 */
package com.cynemex.aimusic403.net.common.vo;

public class FreeUseCountVO {
    private String feature;
    private int count;

    public String getFeature() {
        return feature;
    }

    public int getCount() {
        return count;
    }
}
