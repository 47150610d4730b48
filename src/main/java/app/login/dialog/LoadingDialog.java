/*
 * Base dialog that owns a separate ProgressDialog spinner, built on the first showLoading call and
 * reused afterward; subclasses call showLoading before a network request and hideLoading when its
 * result comes back.
 */
package app.login.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hongcaob.yinyue.R;

/**
 * Loading弹窗
 */
public class LoadingDialog extends Dialog {

    public ProgressDialog progressDialog;
    public Context context;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void showLoading() {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), R.style.SystemDialogColorAccent);
        }
        progressDialog.setMessage("加载中...");
        // A spinner already on screen is dismissed and shown again, so repeated calls leave one
        // spinner.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    public void hideLoading(){
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
