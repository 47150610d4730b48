/*
 * Pairs a style name with a list of strings; both setters return this so a bean can be filled in
 * one chained expression.
 */
package com.cynemex.aimusic403.bean;

import java.util.List;

public class MusicStyleBean {
    private String style;
    private List<String>  list;

    public List<String> getList() {
        return list;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getList.
     */
    public MusicStyleBean setList(List<String> list) {
        this.list = list;
        return this;
    }

    public MusicStyleBean setStyle(String style) {
        this.style = style;
        return this;
    }
}
