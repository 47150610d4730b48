/*
 * Collects a report or a feedback message, caps it at MAX_NUM characters with a live counter, and
 * submits it. The type extra written by startIntent is read into mTag in init, and mTag picks the
 * title, category, hint and whether the contact row is shown. The submit click validates the input
 * and, when the user is logged out, goes through a login prompt before sendData posts a
 * FeedbackDto and closes the screen on success.
 */
package com.cynemex.aimusic403.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.login.dialog.LoginDialog;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.databinding.ActivityFeedBackBinding;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.Net2Manager;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.net.common.dto.FeedbackDto;
import com.cynemex.aimusic403.util.ToastUtils2;

public class FeedCommitActivity extends BaseActivity<ActivityFeedBackBinding> {
    public static final int MAX_NUM = 200;
    /**
     * 1 selects report mode, where contact is required and its row is visible; any other value
     * selects feedback mode.
     */
    private int mTag;
    private String categoryTitle;

    private void clicks() {
        viewBinding.commitNetLayout.setOnClickListener(v -> {
            // The remark must contain non-blank text after trimming; whitespace alone counts as
            // empty.
            if (TextUtils.isEmpty(viewBinding.etRemark.getEditableText().toString().trim())) {
                ToastUtils2.showToast(this, "请输入内容");
                return;
            }
           // Contact is required only in report mode and is checked untrimmed, so a lone space
           // passes.
           if (mTag == 1) {
                if (TextUtils.isEmpty(viewBinding.etName.getText().toString())) {
                    ToastUtils2.showToast(this, "请输入您的联系方式");
                    return;
                }
            }

            // When logged out, dialog 7 is shown; its callback ignores the value and opens the
            // login dialog, and sendData runs only from that dialog's listener.
            if (!CacheUtils.isLogin()) {
                PublicDialog publicDialog = PublicDialog.newInstance(7);
                publicDialog.setCallback(value -> new LoginDialog(FeedCommitActivity.this)
                        .setListener(() -> sendData()).show());
                publicDialog.show(getSupportFragmentManager(), "p7");
            } else sendData();
        });
        tab(mTag);
    }

    /**
     * 提交数据
     */
    private void sendData() {
        // An empty or null msg means success; any other text is shown to the user as the error.
        NetManager.sendFeedback(new Net2Manager.ISendCode() {
                    @Override
                    public void callback(String msg) {
                        // Posts to the UI thread so the toast and finish run there whichever
                        // thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (TextUtils.isEmpty(msg)) {
                                        ToastUtils2.showToast(FeedCommitActivity.this, "提交成功");
                                        finish();
                                    } else ToastUtils2.showToast(FeedCommitActivity.this, msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                , new FeedbackDto(categoryTitle, viewBinding.etRemark.getText().toString().trim(), viewBinding.etName.getText().toString()));
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    public static void startIntent(Context context,int type) {
        Intent intent = new Intent(context, FeedCommitActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    private void tab(int type) {
        mTag = type;
        //获取当前类型，根据当前类型改变hint数据
        viewBinding.etRemark.setHint(type == 1 ? "请输入你要举报的内容" : "请输入你要反馈的内容");
    }


    @Override
    public void init() {
        // A missing extra defaults to 1 (report mode); if getIntent() returned null, mTag keeps 0
        // and the feedback branch is used.
        if (getIntent() != null) {
            mTag = getIntent().getIntExtra("type", 1);
        }
        categoryTitle = mTag ==1 ? "举报投诉" : "意见反馈";
        viewBinding.tvDes.setText(mTag ==1 ? "举报投诉" : "意见描述");
        viewBinding.linVisible.setVisibility(mTag == 1 ? View.VISIBLE : View.GONE);
        getCustomTitle(categoryTitle);
        viewBinding.etRemark.addTextChangedListener(watcher);
        clicks();

        adControl.showBanner(viewBinding.adLayout, this);

        // Clearing fires the watcher, which hides this button because the length becomes 0.
        viewBinding.imgClickRight.setOnClickListener(v -> viewBinding.etRemark.setText(""));
    }

    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cuts everything past MAX_NUM, so a 230-character paste loses its last 30; editing
            // the Editable here makes Android call afterTextChanged again, and that pass sees
            // exactly 200 and stops.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            viewBinding.imgClickRight.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (s.length() == 0) {
                viewBinding.tvNum.setText("（0/200）");
            } else {
                String result = "（" + s.length() + "/200）";
                SpannableString ss = new SpannableString(result);
                // Colors only the count digits: for 45 characters the text is （45/200）, and the
                // span runs from index 1 to 3, covering 45 and skipping the full-width opening
                // parenthesis.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 1, (s.length() + "").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewBinding.tvNum.setText(ss);
            }
        }
    };
}
