/*
 * Lets a user set a new password by entering an order number and the new password twice. Tapping
 * tvCommitNet runs local checks in order: order number not empty, password length 6 to 16, no
 * listed symbols, and a matching confirmation. It stops at the first failure and shows a toast.
 * Only when every check passes does it show a non-cancelable progress dialog and call
 * Net2Manager.findUserPasswordByOrder; both callbacks dismiss the dialog and either close the
 * screen or show the returned message. The help button opens PasswordHelpActivity.
 */
package com.cynemex.aimusic403.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hongcaob.yinyue.R;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.cynemex.aimusic403.databinding.ActivityResetPassWordBinding;
import com.cynemex.aimusic403.net.Net2Manager;
import com.cynemex.aimusic403.net.common.vo.FindUserPasswordByOrderVO;
import com.cynemex.aimusic403.util.ToastUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mylhyl.circledialog.CircleDialog;

public class ResetPassWordActivity extends BaseActivity<ActivityResetPassWordBinding> {

    @Override
    public boolean isUserADControl() {
        return true;
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reset_pass_word;
    }
    @Override
    public void init() {
        getCustomTitle("取回密码");
        viewBinding.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ResetPassWordActivity.this, PasswordHelpActivity.class));
            }
        });
        // clicks also shows the banner, so the ad appears when the screen opens rather than on
        // submit.
        clicks();
    }

    private void clicks() {
        // This view is found with findViewById rather than viewBinding, so the id must exist in
        // the inflated layout or this call throws a NullPointerException.
        findViewById(R.id.tvCommitNet).setOnClickListener(v -> {
            if (TextUtils.isEmpty(viewBinding.orderNumberInput.getText().toString())) {
                ToastUtils2.showToast(this, "请输入商户单号");
                return;
            }
            // Length counts UTF-16 chars: "abc12" (5) is rejected, "abc123" (6) passes, and a
            // 17-char entry is rejected.
            if (viewBinding.passwordInput.getText().toString().length() < 6 || viewBinding.passwordInput.getText().toString().length() > 16) {
                ToastUtils2.showToast(this, "请输入6-16位的密码");
                return;
            }
            if (hasSpecialCharacter(viewBinding.passwordInput.getText().toString())) {
                ToastUtils2.showToast(this, "密码只能输入字母和数字");
                return;
            }
            if (!viewBinding.passwordInput.getText().toString().equals(viewBinding.confirmPasswordInput.getText().toString())) {
                ToastUtils2.showToast(this, "两次密码输入不一致");
                return;
            }
            // The dialog cannot be cancelled by the user, so only the two callbacks below ever
            // dismiss it.
            circleDialog = new CircleDialog.Builder().setWidth(0.5f).setCancelable(false).setCanceledOnTouchOutside(false).setProgressText("正在重置...").setProgressStyle(1).show(getSupportFragmentManager());
            Net2Manager.findUserPasswordByOrder(viewBinding.orderNumberInput.getText().toString(), viewBinding.passwordInput.getText().toString(), new Net2Manager.IFindUserPasswordByOrderVO() {
                @Override
                public void callbackIFindUserPasswordByOrderVO(FindUserPasswordByOrderVO findUserPasswordByOrderVO) {
                    // The dialog, the toast and finish run inside runOnUiThread, so they happen on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            circleDialog.dismiss();
                            ToastUtils2.showToast(ResetPassWordActivity.this, "重置成功");
                            finish();
                        }
                    });
                }

                @Override
                public void error(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            circleDialog.dismiss();
                            ToastUtils2.showToast(ResetPassWordActivity.this, msg);
                        }
                    });
                }
            });
        });

        adControl.showBanner(viewBinding.adContainer, this);
    }

    /**
     * Kept as a field so the asynchronous callbacks can dismiss the dialog created in the click
     * handler; each submit overwrites it.
     */
    public BaseCircleDialog circleDialog;

    /**
     * @description 判断是否有特殊字符
     */
    private boolean hasSpecialCharacter(String text) {
        // Returns true when text contains at least one character from this set of ASCII and
        // full-width symbols. The pattern is compiled again on every call.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        // find matches anywhere in the string: "abc#12" returns true and "abc123" returns false.
        return m.find();
    }



}
