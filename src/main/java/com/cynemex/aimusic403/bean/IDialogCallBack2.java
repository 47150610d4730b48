/*
 * Callback pair: ok receives a string tag, and cancel takes no arguments.
 */
package com.cynemex.aimusic403.bean;

public interface IDialogCallBack2 {
    // ok 当用户点击确定时调用
    void ok(String tag);

    void cancel();
}
