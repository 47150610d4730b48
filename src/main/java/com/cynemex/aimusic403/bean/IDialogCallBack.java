/*
 * Callback with one method that receives a string tag.
 */
package com.cynemex.aimusic403.bean;

public interface IDialogCallBack {
    // ok 当用户点击确定时调用
    void ok(String tag);
}
