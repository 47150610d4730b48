/*
 * Holds a warning title and its content text. The two-argument constructor fills both at once,
 * while the no-arg constructor and setters fill them one at a time.
 */
package com.cynemex.aimusic403.bean;

public class TextCensorBean {
    private String warnTitle;
    private String content;

    public TextCensorBean(String warnTitle, String content) {
        this.warnTitle = warnTitle;
        this.content = content;
    }

    public TextCensorBean() {
    }

    public String getContent() {
        return content;
    }

    public String getWarnTitle() {
        return warnTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWarnTitle(String warnTitle) {
        this.warnTitle = warnTitle;
    }
}
