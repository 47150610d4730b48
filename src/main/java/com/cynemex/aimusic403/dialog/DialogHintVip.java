/*
 * Shows a fixed prompt layout. Its confirm text reports an empty string through the public
 * callback field and closes, and its close icon only dismisses.
 */
package com.cynemex.aimusic403.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hongcaob.yinyue.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.cynemex.aimusic403.bean.IDialogCallBack;

//开通会员提示对话框
public class DialogHintVip extends AbsBaseCircleDialog {
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_hint_vip, parent, false);
        // The close icon only dismisses, so the receiver gets no call when the prompt is closed
        // this way.
        root.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        root.findViewById(R.id.tvClickYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is a public field with no setter; a restored dialog has none.
                if (callback != null) {
                    callback.ok("");
                }
                dismiss();
            }
        });
        return root;
    }
    public IDialogCallBack callback;
}
