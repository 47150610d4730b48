/*
 * Collects an order number and a new password typed twice, checks them locally, then sends the
 * order number and password as a reset request while a loading state is shown. Every edit to any
 * of the three fields re-checks whether all of them are filled. Success can arrive two ways. The
 * request callback dismisses the dialog and shows a toast; a reset event posted on the main thread
 * also dismisses it and notifies the optional success listener. The dialog subscribes to the event
 * bus while it is built and unsubscribes when it is detached from its window.
 */
package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.net.Net2Manager;
import com.cynemex.aimusic403.net.common.vo.FindUserPasswordByOrderVO;
import com.cynemex.aimusic403.net.event.ResetPasswordEvent;
import com.cynemex.aimusic403.ui.PasswordHelpActivity;
import com.cynemex.aimusic403.util.ToastUtils2;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordDialog extends LoadingDialog implements View.OnClickListener {
    public AppCompatEditText nameInput;
    public AppCompatEditText passwordInput;
    public AppCompatEditText confirmPasswordInput;
    public TextView loginView;
    public TextView helpView;
    /**
     * Optional. It is invoked only from the reset event handler on success, never from the direct
     * request callback.
     */
    public LoginSuccessListener loginSuccessListener;

    /**
     * Used for toasts, for starting the help screen and for the status bar setup, which casts it
     * to Activity. The dialog must therefore be built with an Activity context.
     */
    public Context hostContext;

    public interface LoginSuccessListener {
        void onLoginSuccess();
    }

    public ResetPasswordDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.hostContext = context;
        initViews();
    }

    @Override
    public void dismiss() {
        // Clearing the loading state first keeps the indicator from outliving the dialog on every
        // dismiss path, including the close button and the success callback.
        hideLoading();
        super.dismiss();
    }

    public final void initViews() {
        // The check keeps a repeated call from registering the same subscriber twice, which the
        // event bus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_reset_password);
        ImmersionBar.with((Activity)hostContext, this)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .titleBarMarginTop(findViewById(com.mobile.auth.R.id.top))
                .init();
        // The dialog fills the whole screen and is anchored at the bottom. lp stays null when
        // there is no window, so attributes are written back only when a window exists.
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            lp = window.getAttributes();
        }
        if (lp != null) {
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ScreenUtils.getScreenHeight();
            window.setAttributes(lp);
        }
        nameInput = findViewById(R.id.etName);
        passwordInput = findViewById(R.id.etPassword);
        confirmPasswordInput = findViewById(R.id.etPassword2);
        // Text in the order field is made selectable only above API level 25 (N_MR1).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            nameInput.setTextIsSelectable(true);
        } else {
            nameInput.setTextIsSelectable(false);
        }
        loginView = findViewById(R.id.tvLogin);
        loginView.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        // Each field gets its own watcher instance, and all of them end in updateLoginButton.
        nameInput.addTextChangedListener(new PasswordTextWatcher());
        passwordInput.addTextChangedListener(new PasswordTextWatcher());
        confirmPasswordInput.addTextChangedListener(new PasswordTextWatcher());
        helpView = findViewById(R.id.ivRight);
        helpView.setOnClickListener(this);
    }
    
    public class PasswordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    }

    public final void updateLoginButton() {
        // Input that is only whitespace counts as empty. For example, order "A1" with passwords
        // "x" and "  " gives false.
        boolean enable =
                !TextUtils.isEmpty(nameInput.getText().toString().trim())
                        && !TextUtils.isEmpty(passwordInput.getText().toString().trim())
                        && !TextUtils.isEmpty(confirmPasswordInput.getText().toString().trim());
        // The selected state only changes the look. The view stays clickable, and submitReset
        // repeats the checks to report which field is missing.
        loginView.setSelected(enable);
    }

    public ResetPasswordDialog setLoginSuccessListener(LoginSuccessListener loginSuccessListener) {
        this.loginSuccessListener = loginSuccessListener;
        return this;
    }

    public final void submitReset() {
        // All values are trimmed, so surrounding spaces are neither sent nor compared when
        // matching the two passwords.
        String orderId = nameInput.getText().toString().trim();
        String newPassword = passwordInput.getText().toString().trim();
        String againNewPassword = confirmPasswordInput.getText().toString().trim();

        // Checks run in field order and stop at the first failure, which sets that field's error
        // and shows a toast. A mismatch between the two passwords only shows a toast.
        if (TextUtils.isEmpty(orderId)) {
            nameInput.setError("单号不能为空");
            ToastUtils.showShort("单号不能为空");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            passwordInput.setError("请输入密码");
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(againNewPassword)) {
            confirmPasswordInput.setError("请输入密码");
            ToastUtils.showShort("请再次输入密码");
            return;
        }
        if (!newPassword.equals(againNewPassword)) {
            ToastUtils.showShort("再次密码不一致");
            return;
        }
        // Loading is shown only after every local check passes. Each callback clears it.
        showLoading();
        Net2Manager.findUserPasswordByOrder(orderId, newPassword, new Net2Manager.IFindUserPasswordByOrderVO() {
            @Override
            public void callbackIFindUserPasswordByOrderVO(FindUserPasswordByOrderVO response) {
                // Both callbacks switch to the main thread before touching views or showing
                // toasts.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // This path dismisses without calling loginSuccessListener.
                        dismiss();
                        ToastUtils2.showToast(hostContext,"重置成功");
                    }
                });
            }

            @Override
            public void error(String msg) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // On error the dialog stays open with its inputs intact, so the user can
                        // edit and submit again.
                        ToastUtils2.showToast(hostContext,msg);
                    }
                });
            }
        });
    }


    /**
     * Runs on the main thread. Any exception inside is caught and printed, so it does not
     * propagate back to the poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetPasswordEvent(ResetPasswordEvent event) {
        try {
            hideLoading();
            // A null event returns only after the loading state has already been cleared.
            if(event == null)
                return;
            if(event.isSucceed()){
                Toast.makeText(hostContext, "重置密码成功",Toast.LENGTH_SHORT).show();
                if(loginSuccessListener != null) {
                    loginSuccessListener.onLoginSuccess();
                }
                dismiss();
            }else{
                // Concatenating with an empty string turns a null message into the text "null"
                // rather than throwing.
                Toast.makeText(hostContext, "" + event.getMsg(),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // The submit view runs submitReset whatever its selected state is. The help view starts
        // its activity through the host context.
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.tvLogin) {
            submitReset();
        } else if (id == R.id.ivRight) {
            hostContext.startActivity(new Intent(getContext(), PasswordHelpActivity.class));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in initViews. The check avoids unregistering a subscriber
        // that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
