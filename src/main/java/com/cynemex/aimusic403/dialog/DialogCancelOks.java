/*
 * Shows a fixed confirmation layout. Its confirm button reports "1" through the optional callback
 * and closes; its cancel button only closes.
 */
package com.cynemex.aimusic403.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hongcaob.yinyue.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.cynemex.aimusic403.bean.IDialogCallBack;

//确认注销对话框
public class DialogCancelOks extends AbsBaseCircleDialog {


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_cancel_ok, parent, false);

        root.findViewById(R.id.tvCancel).setOnClickListener(this::onCancelClicked);
        root.findViewById(R.id.bt_ok).setOnClickListener(this::onOkClicked);
        return root;
    }

    public static DialogCancelOks newInstance(){
        DialogCancelOks dialog=new DialogCancelOks();
        dialog.setCancelable(true);
        // A back press can still cancel, but with no onCancel override that path reports nothing,
        // just like the cancel button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setWidth(0.8f);//设置宽度比例
        dialog.setGravity(Gravity.CENTER);//设置居中
        return dialog;
    }
    private void onCancelClicked(View v) {
        //取消
        dismiss();
    }

    //确定
    private void onOkClicked(View v) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    /**
     * When this is null, confirming just closes the dialog; only confirm ever calls it.
     */
    public IDialogCallBack callback;
    public void setCallback(IDialogCallBack callback){
        this.callback=callback;
    }
}
