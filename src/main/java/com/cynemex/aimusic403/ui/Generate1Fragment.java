/*
 * Runs the text-to-music generation screen: the user types a description or taps a style tag to
 * fill it, within a 200-character limit shown by a live counter. Tapping generate passes through a
 * throttle, a login check, then either a remote text audit or a local blacklist, then the
 * generating flag, before requestGenerate fills musicBean and doGenerate checks the network and
 * calls KotlinUtils.getTag. That callback shows the result dialog and submits musicBean with it.
 * The generating flag is shared by the button handler, the getTag callback and onResume, which
 * also refreshes the free-trial hint. EventBus carries tab switches out and clear or refresh
 * requests in.
 */
package com.cynemex.aimusic403.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hongcaob.yinyue.R;
import com.blankj.utilcode.util.SizeUtils;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.bean.TextCensorBean;
import com.cynemex.aimusic403.databinding.FragmentGeneratelBinding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.dialog.PublicDialogSingle;
import com.cynemex.aimusic403.event.FinishChangeEvent;
import com.cynemex.aimusic403.event.FinishEvent;
import com.cynemex.aimusic403.event.NotifyTabSwitchEvent;
import com.cynemex.aimusic403.event.RefreshEvent;
import com.cynemex.aimusic403.event.SuccessRefreshClearDataEvent;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.ai.AiInterface;
import com.cynemex.aimusic403.net.ai.AiMusicInterface;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.ui.adapter.StringAdapter;
import com.cynemex.aimusic403.util.ClickThrottle;
import com.cynemex.aimusic403.util.KotlinUtils;
import com.cynemex.aimusic403.util.MusicHelper;
import com.cynemex.aimusic403.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.login.dialog.LoginDialog;

public class Generate1Fragment extends BaseFragment<FragmentGeneratelBinding> {
    public MusicBean musicBean;
    /**
     * Enforced by textWatcher, which trims longer text and shows this limit in the counter.
     */
    public final int maxLength = 200;
    /**
     * True while the tag grid shows every genre tag, false while it shows only the first eight.
     */
    public boolean expanded = false;
    public StringAdapter adapter;
    /**
     * Prompt texts looked up by the grid position the user taps.
     */
    public List<String> hintList;

    @Override
    public void initView() {
        super.initView();
        hintList = MusicHelper.getStylePrompts();
        viewBinding.etInput.addTextChangedListener(textWatcher);
        viewBinding.ivClear.setOnClickListener(this::clearInput);
        ImmersionBarHelper.setupImmersionBarWithTitle(getActivity(), viewBinding.titleBar);
        viewBinding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap and reused afterwards; choosing an option
                // posts that option as a tab-switch event.
                if (popupWindow == null) {
                    popupWindow = MusicHelper.showOptionPopup(requireActivity(), viewBinding.maskView, new MusicHelper.OptionSelectListener() {
                        @Override
                        public void onSelect(int option) {
                            EventBus.getDefault().post(new NotifyTabSwitchEvent(option));
                        }
                    }, 0);
                }
                if (!popupWindow.isShowing()) {
                    // Dropped 100dp to the left of the menu button, with the mask view shown while
                    // the popup is open.
                    popupWindow.showAsDropDown(viewBinding.menuButton, SizeUtils.dp2px(-100), SizeUtils.dp2px(0));
                    viewBinding.maskView.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.llExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                viewBinding.ivExpand.setImageResource(expanded ? R.mipmap.upimg : R.mipmap.downimg);
                if (expanded) {
                    viewBinding.tvExpand.setText("收起");
                    adapter.setItems(MusicHelper.getGenreTags());
                } else {
                    viewBinding.tvExpand.setText("展开");
                    // subList(0, 8) needs at least eight genre tags, otherwise it throws
                    // IndexOutOfBoundsException.
                    adapter.setItems(MusicHelper.getGenreTags().subList(0, 8));
                }
            }
        });

        adapter = new StringAdapter(requireActivity(), MusicHelper.getGenreTags().subList(0, 8), 0);
        adapter.setOnItemClickListener(new StringAdapter.StringItemListener() {
            @Override
            public void onItemSelected(int position) {
                // The input text comes from hintList at the tapped position, so hintList and the
                // genre tags are paired by index.
                String value = hintList.get(position);
                viewBinding.etInput.setText(value);
            }
        });
        viewBinding.recyclerView.setAdapter(adapter);
        // Four columns, so the eight collapsed tags fill two rows.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        viewBinding.btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user is not logged in, a prompt dialog is shown whose confirm opens the
                // login dialog, and no generation starts from this tap.
                if (ClickThrottle.isClickAllowed()) {
                    if (!CacheUtils.isLogin()) {
                        PublicDialog dialog = PublicDialog.newInstance(7);
                        dialog.setCallback(new IDialogCallBack() {
                            @Override
                            public void ok(String result) {
                                showLogin(result);
                            }
                        });
                        dialog.show(getChildFragmentManager(), "p7");
                        return;
                    }
                    // With the censor config on, the text is sent for audit and the blacklist runs
                    // only after the audit passes, in onAuditResult. With it off, only the local
                    // blacklist is checked.
                    if (CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_TEXT_CENSOR)) {
                        List<TextCensorBean> textList = new ArrayList<>();
                        textList.add(new TextCensorBean("描述", viewBinding.etInput.getText().toString()));
                        AiInterface.contextAuditThread(getActivity(), textList, (status, data) -> onAuditResult(status, data));
                    } else {
                        if (checkBlackWords()) {
                            // generating stays true while the getTag lookup is pending, so
                            // repeated taps are dropped.
                            if (generating) return;
                            requestGenerate();
                        }
                    }
                }
            }

            private void showLogin(String result) {
                // The login listener calls the empty dismiss(), so after logging in here the user
                // must tap generate again.
                new LoginDialog(getActivity()).setListener(() -> dismiss()).show();
            }

            private void onAuditResult(int status, String data) {
                // Status -1 means the audit rejected the text, and data is shown as the tip. Any
                // other status goes on to the blacklist check.
                if (status == -1) {
                    showTip(data);
                    return;
                }
                if (checkBlackWords()) {
                    if (generating) return;
                    requestGenerate();
                }
            }

            public static void dismiss() {
            }
        });

        viewBinding.ivBack.setOnClickListener(this::closeActivity);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting inside afterTextChanged runs the watcher again; the nested call sees
            // exactly 200 characters and changes nothing. For example, pasting 250 characters
            // keeps the first 200.
            if (s.length() > maxLength) {
                s.delete(maxLength, s.length()); // 截取最大长度
            }
            viewBinding.ivClear.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (s.length() == 0) {
                viewBinding.tvCount.setText("（0/" + maxLength + "）");
            } else {
                String countText = "（" + s.length() + "/" + maxLength + "）";
                SpannableString spannableString = new SpannableString(countText);
                // Example: 45 characters give "（45/200）". start 1 skips the full-width bracket and
                // end = 1 + 2 = 3, so only "45" turns white.
                int start = 1;
                int end = ("" + s.length()).length() + start;
                int color = Color.parseColor("#ffffff");
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewBinding.tvCount.setText(spannableString);
            }
        }
    };

    private void clearInput(View view) {
        viewBinding.etInput.setText("");
    }

    private void closeActivity(View view) {
        // The cast assumes the host is GenerateMainActivity, and any other host throws
        // ClassCastException. A null activity, as after detaching, is skipped.
        GenerateMainActivity activity = (GenerateMainActivity) getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void retryGenerate() {
        // Runs after login from requestGenerate and calls doGenerate directly, because
        // requestGenerate has already filled musicBean before its login check.
        doGenerate();
    }

    /**
     * 是否正在生成
     */
    public boolean generating = false;

    public final void requestGenerate() {
        // The text is trimmed, so whitespace-only input counts as empty and shows the toast.
        String idea = viewBinding.etInput.getText().toString().trim();
        if (TextUtils.isEmpty(idea)) {
            Toast.makeText(requireActivity(), "请输入描述", Toast.LENGTH_SHORT).show();
            return;
        }
        // One musicBean is reused across requests, and the fields below are overwritten each time.
        if (musicBean == null) {
            musicBean = new MusicBean();
        }
        musicBean.setInputType("10");
        musicBean.setIdea(idea);
        musicBean.setAction("generate");
        musicBean.setMakeInstrumental(0l);
        if (!CacheUtils.isLogin()) {
            PublicDialog dialog = PublicDialog.newInstance(7);
            dialog.setCallback(new IDialogCallBack() {
                @Override
                public void ok(String result) {
                    showLoginDialog(result);
                }
            });
            dialog.show(getChildFragmentManager(), "p7");
            return;
        }
        doGenerate();
    }

    public final void doGenerate() {
        if (!MusicHelper.isNetworkConnected(requireActivity())) {
            ToastUtils2.showToast(requireActivity(), "无网络连接，请检查网络设置");
            return;
        }
        // Cleared in the getTag callback and in onResume; if the callback never arrives, the flag
        // stays set until the next onResume.
        generating = true;
        KotlinUtils.getTag(requireActivity(), new IDialogCallBack() {
            @Override
            public void ok(String tag) {
                generating = false;
                // The dialog is shown first, and the same instance is then passed to
                // generateIfUnderTaskLimit along with musicBean.
                PublicDialogSingle resultDialog = PublicDialogSingle.ofType(9);
                // 选择 "1" 切换到第二个标签页，否则切换到第一个
                resultDialog.setCallback(new IDialogCallBack() {
                    @Override
                    public void ok(String result) {
                        // Both branches post FinishEvent, then FinishChangeEvent, then finish the
                        // host; they differ only in the tab index, 1 for "1" and 0 otherwise.
                        if ("1".equals(result)) {
                            EventBus.getDefault().post(new FinishEvent());
                            EventBus.getDefault().post(new FinishChangeEvent().setTab(1));
                            getActivity().finish();
                        } else {
                            EventBus.getDefault().post(new FinishEvent());
                            EventBus.getDefault().post(new FinishChangeEvent().setTab(0));
                            getActivity().finish();
                        }
                    }
                });
                resultDialog.show(getChildFragmentManager(), "PublicDialogSingle9");
                new AiMusicInterface().generateIfUnderTaskLimit(resultDialog, musicBean);
            }
        }, FeatureEnum.AI_TOOL_AMOUNT.name());
    }

    private void showLoginDialog(String result) {
        new LoginDialog(requireActivity()).setListener(() -> retryGenerate()).show();
    }

    public PopupWindow popupWindow;

    @Override
    public void onResume() {
        super.onResume();
        // 每次返回时，恢复允许生成按钮
        generating = false;
        updateFreeTrialHint();
    }

    /**
     * 更新免费体验次数提示
     */
    public final void updateFreeTrialHint() {
        // When CacheUtils.isFree() is true, the hint is hidden. A logged-in user sees the
        // remaining trials, FREE_TRIALS minus used: for example, 3 configured and 1 used shows 2.
        // Once trials run out, or none are configured, the hint shows the points cost.
        if (CacheUtils.isLogin()) {
            if (CacheUtils.isFree()) {
                viewBinding.tvFreeHint.setVisibility(View.GONE);
                return;
            }
            viewBinding.tvFreeHint.setVisibility(View.VISIBLE);
            int totalTrials = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
            if (totalTrials > 0) {
                FeatureEnum featureEnum = FeatureEnum.AI_TOOL_AMOUNT;
                int usedCount = MusicHelper.getFeatureUsageCount(featureEnum, featureEnum.name());
                boolean hasFreeTrialLeft = totalTrials > usedCount;
                if (hasFreeTrialLeft) {
                    int remain = totalTrials - usedCount;
                    viewBinding.tvFreeHint.setText("（免费体验" + remain + "次）");
                } else {
                    viewBinding.tvFreeHint.setText("（消耗积分" + CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC) + "）");
                }
            } else {
                viewBinding.tvFreeHint.setText("（消耗积分" + CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC) + "）");
            }
        } else {
            if (CacheUtils.isFree()) {
                viewBinding.tvFreeHint.setVisibility(View.GONE);
                return;
            }
            // Logged out, usage is not consulted, so the full configured trial count is shown, or
            // the hint is hidden when it is zero or less.
            int totalTrials = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
            if (totalTrials > 0) {
                viewBinding.tvFreeHint.setVisibility(View.VISIBLE);
                viewBinding.tvFreeHint.setText("（免费体验" + totalTrials + "次）");
            } else {
                viewBinding.tvFreeHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * No-op callback for the tip dialog, so closing the tip triggers nothing.
     */
    public static void ignoreCallback(String result) {

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_generatel;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    /**
     * 检查用户输入是否违规
     *
     * @return true-合法，false-非法
     */
    public final boolean checkBlackWords() {
        // The blacklist comes from config and defaults to empty; empty skips the check and returns
        // true. Matching uses the untrimmed input text.
        String blackWords = CacheUtils.getConfig(SysConfigEnum.AITOOL_BLACK_WORDS.getKeyName(), "");
        if (!TextUtils.isEmpty(blackWords)) {
            String text = viewBinding.etInput.getText().toString();
            boolean matches = MusicHelper.containsAnyKeyword(text, blackWords);
            if (matches) {
                showTip("描述");
                return false;
            }
        }
        return true;
    }

    public final void showTip(String content) {
        PublicDialogSingle aiToolDialog = PublicDialogSingle.ofText(content);
        // The dialog result is passed to ignoreCallback, which does nothing.
        aiToolDialog.setCallback(result -> {
            ignoreCallback(result);
        });
        aiToolDialog.show(getChildFragmentManager(), "DialogTipAi2");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(SuccessRefreshClearDataEvent event) {
        // Clears the input and resets the selected tag to position 0. Any exception is printed,
        // not thrown, so it does not reach the EventBus caller.
        try {
            viewBinding.etInput.setText("");
            adapter.setSelectedPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        // Recomputes the hint the same way onResume does.
        updateFreeTrialHint();
    }
}
