/*
 * Callback pair: ok gets a non-null string map and a tag, and cancel takes nothing.
 */
package com.cynemex.aimusic403.bean;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IDialogCallBack4 {
    // ok 当用户点击确定时调用
    void ok(@NotNull Map<String, String> data, @NotNull String tag);

    void cancel();
}
