package com.cynemex.aimusic403.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hongcaob.yinyue.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.cynemex.aimusic403.bean.IDialogCallBack;

//歌词对话框
public class LyricDialog extends AbsBaseCircleDialog {

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_lyric, parent, false);
        TextView tvLrc=root.findViewById(R.id.tvLrc);
        // Null or empty lyrics show the placeholder "无歌词".
        if (TextUtils.isEmpty(text)) {
            tvLrc.setText("无歌词");
        }else {
            tvLrc.setText(text);
        }

        root.findViewById(R.id.imgCLoses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon reports "2", the same as onCancel, so both ways of closing look
                // alike to the receiver.
                if (callback != null) {
                    callback.ok("2");
                }
                dismiss();
            }
        });
        return root;
    }

    /**
     * This field is static and holds the text from the latest newInstance call; each dialog copies
     * it into text when it is created.
     */
    public static String lyricText;
    private final String text = lyricText;
    public static LyricDialog newInstance(String lrc) {
        lyricText = lrc;
        LyricDialog dialog=new LyricDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setWidth(0.9f);//设置宽度比例
        dialog.setMaxHeight(0.7f);
        dialog.setGravity(Gravity.CENTER);//设置居中
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.ok("2");
        }
    }

    public IDialogCallBack callback;

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public LyricDialog setCallback(IDialogCallBack callback) {
        this.callback = callback;
        return this;
    }
}
