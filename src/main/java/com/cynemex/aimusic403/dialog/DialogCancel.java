/*
 * Builds a confirmation dialog with one text field, run in the mode held by the static inputMode.
 * In mode 1 the field takes a phone number of at most 11 characters, which must equal the cached
 * account's user name; in any other mode only emptiness is checked. newInstance stores the mode
 * and styles the dialog, and createView reads the mode when the view is built. Confirming reports
 * the typed text through the optional callback; the cancel button and a back-press cancel report
 * the fixed string "-1!@".
 */
package com.cynemex.aimusic403.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.hongcaob.yinyue.R;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.util.ActivityHelper;
import com.cynemex.aimusic403.util.ToastUtils2;

//确认注销对话框
public class DialogCancel extends AbsBaseCircleDialog {

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
        EditText etPwd=root.findViewById(R.id.password);
        // Only mode 1 changes the hint, the input type and the length limit; other modes keep the
        // field as the layout defines it.
        if (inputMode==1){
            etPwd.setHint("请输入手机号后注销");
            etPwd.setInputType(InputType.TYPE_CLASS_PHONE);
            etPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trims anything past 11 characters: pasting 15 digits keeps the first 11. The
                    // delete fires this watcher again, but the length is then 11, so nothing more
                    // is removed.
                    if (s.length()>11) {
                        s.delete(11, s.length());
                    }
                }
            });
        }
        root.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定按钮
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    // Any mode other than 0, not only 1, gets the phone-number prompt.
                    if (inputMode==0) {
                        ToastUtils2.showToast(context, "请输入密码");
                    }else{
                        ToastUtils2.showToast(context, "请输入手机号");
                    }
                } else {
                    // A mismatching number shows a toast and returns before the keyboard is
                    // hidden, so the dialog stays open for another try.
                    if (inputMode==1){
                        //判断手机号码与当前账号手机号码是否一样
                        if (!etPwd.getText().toString().equals(CacheUtils.getUserPassword().getUserName())) {
                            ToastUtils2.showToast(context, "手机号码不正确，请输入当前手机号");
                            return;
                        }
                    }
                    ActivityHelper.hideKeyboard(etPwd);//隐藏输入框键盘
                    // A dialog restored by the system, e.g. after a rotation, has no callback.
                    if (callback != null) {
                        callback.ok(etPwd.getText().toString());
                    }
                    // dismiss() does not run onCancel, so a confirm reaches the callback once.
                    dismiss();
                }
            }
        });
        root.findViewById(R.id.tvCancel).setOnClickListener(view -> {
            //取消按钮
            ActivityHelper.hideKeyboard(etPwd);//隐藏输入框键盘
            if (callback!=null){
                // Reports the fixed string instead of the field text; dismissing rather than
                // cancelling keeps onCancel from reporting it a second time.
                callback.ok("-1!@");
            }
            dismiss();
        });
        return root;
    }

    /**
     * Static, so it is shared by all instances; createView uses whatever the most recent
     * newInstance stored.
     */
    public static int inputMode;

    public static DialogCancel newInstance(int mode) {
        inputMode = mode;
        DialogCancel dialog = new DialogCancel();
        dialog.setCancelable(true);
        // A back press can still cancel the dialog and land in onCancel, while touches outside are
        // ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setWidth(0.8f);//设置宽度比例
        dialog.setGravity(Gravity.CENTER);//设置居中
        dialog.setRadius(12);
        dialog.setBackgroundColor(Color.parseColor("#1a1c2a"));
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Sends the same "-1!@" as the cancel button, so the receiver sees both ways of backing
        // out alike.
        if (callback != null) {
            callback.ok("-1!@");
        }
    }

    public IDialogCallBack callback;

    public void setCallback(IDialogCallBack callback) {
        this.callback = callback;
    }
}
