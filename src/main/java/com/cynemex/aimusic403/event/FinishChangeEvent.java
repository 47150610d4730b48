/*
 * Event holding a tab number. Its setter returns the same instance so calls can be chained.
 */
package com.cynemex.aimusic403.event;

public class FinishChangeEvent {
    private int tab;
    public int getTab() {
        return tab;
    }

    public FinishChangeEvent setTab(int tab) {
        this.tab = tab;
        return this;
    }

}
