/*
 * Registration dialog whose constructor builds a full-screen form and registers it on EventBus.
 * When the SMS verification config flag is set, a code row is shown, and tvGetCode checks the
 * phone number and calls NetManager.sendCode. The resulting SendSMSEvent either starts a 90-second
 * resend countdown or re-enables the button. tvRegister passes the trimmed fields to
 * validateAndRegister, which hands off to submitRegistration; that method picks the SMS or
 * username request and handles its PairCallback result on the UI thread. onDetachedFromWindow
 * cancels the countdown and ends the EventBus registration.
 */
package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.DialogRegisterBinding;
import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.net.event.SendSMSEvent;
import com.cynemex.aimusic403.ui.HttpPrivacy3Activity;
import com.cynemex.aimusic403.util.ActivityHelper;
import com.cynemex.aimusic403.util.ValidateUtils;
import com.cynemex.aimusic403.util.PairCallback;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterDialog extends LoadingDialog implements View.OnClickListener {

    public DialogRegisterBinding binding;
    /**
     * Optional; told of success before the dialog dismisses. tvGoRegister and close dismiss
     * without calling it.
     */
    public RegisterSuccessListener listener;
    /**
     * Read once in initViews; it controls the code row, the user field's labels and input type,
     * and the code checks in validateAndRegister.
     */
    public boolean smsVerification;
    public Context hostContext;
    /**
     * Set by the etCode TextWatcher on every edit, trimmed; it stays null until the first edit, so
     * validateAndRegister checks isEmpty before checking the length.
     */
    public String verificationCode;
    /**
     * Counts down 90 seconds in 1-second ticks. Each tick shows the whole seconds left by integer
     * division: 89500 ms remaining gives 89, shown as 89秒后重发. It is started only by a successful
     * SendSMSEvent, after binding is set.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(90 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Disabling on every tick keeps the button off for the whole countdown, even if
            // something re-enables it.
            binding.tvGetCode.setEnabled(false);
            binding.tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {

            // Resending becomes possible again only when the countdown ends or a send fails.
            binding.tvGetCode.setEnabled(true);
            binding.tvGetCode.setText("获取验证码");
        }
    };

    public static interface RegisterSuccessListener {
        void onLoginSuccess();
    }

    public RegisterDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        hostContext = context;
        // Views are built in the constructor, so binding exists before the dialog is shown.
        initViews();
    }

    public final void initViews() {
        // The isRegistered check avoids a second register for the same instance. unregister is
        // called in onDetachedFromWindow.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(false);

        binding = DataBindingUtil.bind(getLayoutInflater().inflate(R.layout.dialog_register, null));
        // ImmersionBar gets binding.top directly from the binding, so unlike LoginDialog it can
        // run before setContentView.
        ImmersionBar.with((Activity) hostContext, this)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .titleBarMarginTop(binding.top)
                .init();
        setContentView(binding.getRoot());

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = null;
        if (win != null) {
            win.setGravity(Gravity.TOP);
            lp = win.getAttributes();
        }
        if (lp != null) {
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ScreenUtils.getScreenHeight();
            win.setAttributes(lp);
        }
        binding.tvRegister.setOnClickListener(this);
        binding.close.setOnClickListener(this);
        binding.tvGoRegister.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);


        // An empty field, or a value ValidateUtils rejects as a phone number, only shows a toast.
        // Otherwise the button is disabled at once, so repeated taps cannot request another code
        // before SendSMSEvent arrives.
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.etUser.getText().toString().trim())) {
                    Toast.makeText(hostContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {

                    if (!ValidateUtils.isPhoneNumber(binding.etUser.getText().toString().trim())) {
                        Toast.makeText(hostContext, "用户名只能输入手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        binding.tvGetCode.setEnabled(false);
                        NetManager.sendCode(binding.etUser.getText().toString().trim());
                    }
                }
            }
        });
        // Only onTextChanged matters: it copies the current code text into verificationCode.
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationCode = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        smsVerification = CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS_VERIFICATION_CODE);
        // The button starts enabled; from here on the countdown and sendSMSEvent decide its state.
        binding.tvGetCode.setEnabled(true);
        // With SMS verification off, the code row is hidden and validateAndRegister skips the code
        // checks.
        binding.llCode.setVisibility(smsVerification ? View.VISIBLE : View.GONE);
        binding.etUser.setHint(smsVerification ? "请输入手机号" : "请输入用户名");
        binding.tvUser.setText(smsVerification ? "手机号" : "用户名");
        binding.etUser.setInputType(smsVerification ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
    }

    public RegisterDialog setListener(RegisterSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Any SendSMSEvent posted while this dialog is registered lands here on the main thread.
     * Success starts the countdown and leaves the button disabled. Failure or a null event
     * re-enables the button, and a failure message is toasted only when it is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSMSEvent(SendSMSEvent sendSMSEvent) {
        if (sendSMSEvent != null) {
            if (sendSMSEvent.isSuccess()) {
                countDownTimer.start();
            } else {
                binding.tvGetCode.setEnabled(true);
                if (!TextUtils.isEmpty(sendSMSEvent.getMsg())) {
                    Toast.makeText(hostContext, "" + sendSMSEvent.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            binding.tvGetCode.setEnabled(true);
        }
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
                // Values are read at click time; the code comes from verificationCode instead of
                // from the field.
                String userName = binding.etUser.getText().toString().trim();
                String password = binding.etPassword.getText().toString().trim();
                String confirmPassword = binding.etPasswordAgain.getText().toString().trim();
                validateAndRegister(userName, password, confirmPassword);
                break;

            // Both buttons dismiss without notifying the listener.
            case R.id.tvGoRegister:
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops onTick and onFinish from running after the dialog is gone.
        countDownTimer.cancel();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns. With SMS on, a code of
     * 123 has length 3, not 4, so 验证码错误 shows before any password check. Passwords are compared
     * after trimming, so abc with a trailing space matches abc.
     */
    public final void validateAndRegister(String userName, String password, String confirmPassword) {
        // 1. 验证用户名（手机号）
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(hostContext, smsVerification ? "请输入你的手机号码" : "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }

        // 2. 如果需要短信验证，检查验证码长度
        if (smsVerification) {
            if (TextUtils.isEmpty(verificationCode)) {
                Toast.makeText(hostContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (verificationCode.length() != 4) {
                Toast.makeText(hostContext, "验证码错误", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // 3. 验证密码
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(hostContext, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(hostContext, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(confirmPassword)) {
            Toast.makeText(hostContext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // 4. 检查条款同意情况
        if (!binding.cbAgreement.isChecked()) {
            Toast.makeText(hostContext, "请阅读并同意《用户协议》《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }

        // 5. 执行注册请求
        submitRegistration(userName, password);
    }

    /**
     * The spinner stays up until the callback. A null registeredUser means failure, and an empty msg
     * falls back to the generic failure text. On success the listener runs before dismiss.
     */
    public final void submitRegistration(String userName, String password) {
        showLoading();
        if (smsVerification) {
            // The code sent is the last value the TextWatcher captured.
            NetManager.registerBySmsCode(userName, password, verificationCode, new PairCallback() {
                @Override
                public void onPairResult(String registeredUser, String msg) {
                    // handleResult runs through AppExecutors.runOnUi because it touches views and
                    // shows toasts.
                    AppExecutors.runOnUi(() -> handleResult(registeredUser, msg));
                }
                private void handleResult(String registeredUser, String msg) {
                    // The keyboard is closed and the spinner hidden before the result is shown, on
                    // success and failure alike.
                    ActivityHelper.finishInput(binding.etPassword);
                    hideLoading();
                    if (registeredUser == null) {
                        if (!TextUtils.isEmpty(msg)) {
                            Toast.makeText(hostContext, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(hostContext, "注册失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (listener != null)
                            listener.onLoginSuccess();
                        dismiss();
                    }
                }
            }, (Activity) hostContext);
        } else {
            // The username path handles the result the same way as the SMS path, but inline and
            // inside a try/catch, so an exception from the view updates or the listener is printed
            // instead of thrown.
            NetManager.registerByUserName(userName, password, new PairCallback() {
                @Override
                public void onPairResult(String registeredUser, String msg) {

                   AppExecutors.runOnUi(()-> {
                       try {
                           ActivityHelper.finishInput(binding.etPassword);

                           hideLoading();
                           if (registeredUser == null) {
                               if (!TextUtils.isEmpty(msg)) {
                                   Toast.makeText(hostContext, "" + msg, Toast.LENGTH_SHORT).show();
                               } else {
                                   Toast.makeText(hostContext, "注册失败", Toast.LENGTH_SHORT).show();
                               }
                           } else {
                               if (listener != null)
                                   listener.onLoginSuccess();
                               dismiss();
                           }
                       }catch (Exception  e){
                               e.printStackTrace();
                       }
                   });
                }
            }, (Activity) hostContext);
        }
    }


}
