/*
 * Login dialog whose constructor registers it on EventBus and either hands off to
 * OneKeyLoginHelper or builds the username/password form. attemptLogin checks the inputs and the
 * agreement checkbox, shows the spinner and calls NetManager.login. When an AutoLoginEvent
 * arrives, loginEvent hides the spinner and either shows the error message or closes the dialog
 * and notifies the listener. The register and reset-password buttons open child dialogs whose
 * success callbacks also notify the listener and close this dialog. EventBus registration ends in
 * onDetachedFromWindow.
 */
package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.DialogLoginBinding;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.net.event.AutoLoginEvent;
import com.cynemex.aimusic403.ui.HttpPrivacy3Activity;
import com.cynemex.aimusic403.util.ActivityHelper;
import com.cynemex.aimusic403.util.MusicHelper;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import onekeylogin.OneKeyLoginHelper;

/**
 * 登录弹窗
 */
public class LoginDialog extends LoadingDialog implements View.OnClickListener {
    /**
     * Stays null when the constructor took the one-key branch, since only setupViews assigns it;
     * closeDialog checks for that.
     */
    public DialogLoginBinding binding;
    public Context hostContext;
    /**
     * Read from config once in setupViews; it picks the user field's hint and input type and the
     * empty-field message in attemptLogin.
     */
    public boolean smsVerification;
    /**
     * Optional; notified after a successful login event, registration or password reset.
     */
    public LoginSuccessListener listener;

    public static interface LoginSuccessListener {
        void onLoginSuccess();
    }

    public LoginDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        hostContext = context;

        // The isRegistered check keeps register from running twice for the same instance. The
        // matching unregister call is in onDetachedFromWindow.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // On this branch setupViews is skipped and binding stays null. hostContext must be a
        // FragmentActivity here, while setupViews only needs an Activity.
        if (MusicHelper.isOneKeyLoginEnabled()) {
            OneKeyLoginHelper.getInstance().startLogin(15000, (FragmentActivity)hostContext);
        } else {
            setupViews();
        }
    }

    // 初始化账号密码登录界面
    public final void setupViews() {
        setCanceledOnTouchOutside(false);
        // The layout is inflated without a parent and then bound; setContentView must stay before
        // the ImmersionBar call, whose findViewById searches the content set here.
        binding = DataBindingUtil.bind(getLayoutInflater().inflate(R.layout.dialog_login, null));
        setContentView(binding.getRoot());
        ImmersionBar.with((Activity) hostContext, this)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .titleBarMarginTop(findViewById(com.mobile.auth.R.id.top))
                .init();


        Window win = this.getWindow();
        WindowManager.LayoutParams lp = null;
        if (win != null) {
            win.setGravity(Gravity.TOP);
            lp = win.getAttributes();
        }
        // Stretches the dialog to ScreenUtils.getScreenWidth() by ScreenUtils.getScreenHeight(), anchored at the top.
        if (lp != null) {
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ScreenUtils.getScreenHeight();
            win.setAttributes(lp);
        }

        binding.tvResetPassword.setOnClickListener(this);
        binding.tvGoRegister.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.close.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);


        // With SMS verification on, the user field expects a phone number and opens the phone
        // keypad; otherwise it takes a plain text username.
        smsVerification = CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS_VERIFICATION_CODE);
        binding.etUser.setHint(smsVerification ? "请输入你的手机号码" : "请输入用户名");

        binding.etUser.setInputType(smsVerification ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
    }

    public LoginDialog setListener(LoginSuccessListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Receives each AutoLoginEvent posted while this dialog is registered, on the main thread
     * because it touches views and toasts; a null event only hides the spinner and keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent autoLoginEvent) {
        hideLoading();
        KeyboardUtils.hideSoftInput(binding.etPassword);
        if (autoLoginEvent != null) {
            if (!autoLoginEvent.isSuccess()) {
                Toast.makeText(hostContext, "" + autoLoginEvent.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                // On success the dialog is closed before the toast and before the listener runs.
                closeDialog();
                Toast.makeText(hostContext, "登录成功", Toast.LENGTH_SHORT).show();
                if (listener != null) listener.onLoginSuccess();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With the USE_PHONE_ONEKEY_LOGIN config flag set, the dialog closes itself as soon as it
        // is attached, so the form never stays on screen; this flag is separate from the
        // MusicHelper check in the constructor.
        if (CacheUtils.getConfigBoolean(SysConfigEnum.USE_PHONE_ONEKEY_LOGIN)) {
            closeDialog();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoing the constructor's registration here means events posted after dismissal no
        // longer reach this dialog.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPrivacy:
                HttpPrivacy3Activity.startIntent(hostContext, HttpPrivacy3Activity.PROTOCOL);
                break;
            case R.id.tvAgreement:
                HttpPrivacy3Activity.startIntent(hostContext, HttpPrivacy3Activity.USER_AGREEMENT);
                break;
            case R.id.tvRegister:
                // The tvRegister button performs login, not registration, with both fields
                // trimmed.
                attemptLogin(binding.etUser.getText().toString().trim(), binding.etPassword.getText().toString().trim());
                break;
            case R.id.tvGoRegister:
                // Registering through the child dialog counts as a login: its success callback
                // notifies this dialog's listener and closes this dialog too.
                RegisterDialog registerDialog = new RegisterDialog(hostContext);
                registerDialog.setListener(this::onRegisterSuccess);
                registerDialog.show();
                break;
            case R.id.tvResetPassword:
                ResetPasswordDialog resetPasswordDialog = new ResetPasswordDialog(hostContext);
                resetPasswordDialog.setLoginSuccessListener(this::onPasswordResetSuccess)
                        .show();
                break;

            case R.id.close:
                closeDialog();
                break;
        }
    }

    /**
     * 注册成功回调
     */
    private void onRegisterSuccess() {
        // Here the listener is notified before this dialog closes, the reverse of the order in
        // loginEvent.
        ActivityHelper.finishInput(binding.etPassword);
        Toast.makeText(hostContext, "注册登录成功", Toast.LENGTH_SHORT).show();

        // 通知外部登录成功
        if (listener != null) listener.onLoginSuccess();

        closeDialog();
    }

    /**
     * 密码重置成功回调
     */
    private void onPasswordResetSuccess() {
        // 通知外部登录成功
        if (listener != null) listener.onLoginSuccess();
        closeDialog();
    }

    /**
     * 关闭弹窗
     */
    public final void closeDialog() {
        dismiss();
        // Dismissal has already happened, so a failure in KeyboardUtils.hideSoftInput is only printed.
        try {
            if (binding != null) {
                KeyboardUtils.hideSoftInput(binding.getRoot());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks run in order, and the first failure shows a toast and returns. An empty user field
     * with an unchecked agreement box therefore shows only the user-field message. The spinner
     * appears only after all three checks pass.
     */
    public final void attemptLogin(String phone, String password) {
        // 1. 验证手机号
        if (TextUtils.isEmpty(phone)) {

            Toast.makeText(hostContext,
                    smsVerification ? "请输入你的手机号码" : "请输入用户名",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 2. 验证密码
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(hostContext,
                    "密码不能为空",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 3. 检查协议同意状态
        if (!binding.cbAgreement.isChecked()) {
            Toast.makeText(hostContext,
                    "请阅读并同意《用户协议》《隐私政策》",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 4. 执行登录请求
        showLoading();
        // Nothing here hides the spinner; loginEvent does that when an AutoLoginEvent arrives.
        NetManager.login(phone, password, (Activity) hostContext);
    }

}
