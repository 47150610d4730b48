/*
 * Collects a song title, a style text, an excluded-style text and a voice choice, and submits them
 * as an instrumental generation request. The generate button passes a click throttle, an optional
 * remote text audit, a local blacklist check and the isGenerating guard before submitMusicRequest
 * fills the shared musicBean. A user who is not logged in goes through a dialog and LoginDialog
 * before requestGenerate runs. The style and exclude fields are filled from GenreOrStyleActivity
 * through ExcludeEvent tags 3 and 4, and both fields are capped at 200 characters by their
 * watchers. EventBus subscribers also refresh the credit hint and clear the form after a success
 * event.
 */
package com.cynemex.aimusic403.ui;

import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hongcaob.yinyue.R;
import com.blankj.utilcode.util.SizeUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.bean.TextCensorBean;
import com.cynemex.aimusic403.databinding.FragmentGeneratel3Binding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.dialog.PublicDialogSingle;
import com.cynemex.aimusic403.event.ExcludeEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.login.dialog.LoginDialog;

//生成音乐
public class Generate3Fragment extends BaseFragment<FragmentGeneratel3Binding> {
    private StringAdapter voiceAdapter;
    /**
     * Tag texts from MusicHelper; the positions voiceAdapter reports index into this same list, so
     * voiceStr always holds one of these strings.
     */
    private List<String> voiceTags;
    /**
     * Created lazily on the first submit and then reused; each submit overwrites every field set
     * in submitMusicRequest.
     */
    private MusicBean musicBean;
    /**
     * Character cap applied by both watchers and shown in the counters; the empty-state counter
     * text "（0/200）" spells the same number, so both must change together.
     */
    private final int maxCount = 200;

    /**
     * "随机" (random) means no voice is requested; in submitMusicRequest "男声" adds male voice to the
     * style and any other tag adds female voice.
     */
    private String voiceStr = "随机";
    /**
     * Set only once requestGenerate passes its network check, cleared in the getTag callback and
     * on every onResume, and read after the blacklist check to drop repeated submits.
     */
    private boolean isGenerating = false;

    /**
     * Built on the first tap of the more button and reused for later taps.
     */
    private PopupWindow popupWindow;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_generatel3;
    }

    @Override
    public void initView() {
        super.initView();
        voiceTags = MusicHelper.getVoiceGenderTags();

        ImmersionBarHelper.setupImmersionBarWithTitle(getActivity(), viewBinding.topLayout);

        viewBinding.linPickExclude.setOnClickListener(this::openExcludePicker);

        viewBinding.linPickStyle.setOnClickListener(this::openStylePicker);

        viewBinding.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    // The mask view is handed to the helper together with the option listener; the
                    // trailing 2 is passed through unchanged.
                    popupWindow = MusicHelper.showOptionPopup(requireActivity(), viewBinding.viewMask, new MusicHelper.OptionSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            // The chosen option is only forwarded as a NotifyTabSwitchEvent; this
                            // fragment does not switch tabs itself.
                            EventBus.getDefault().post(new NotifyTabSwitchEvent(position));
                        }
                    }, 2);
                }
                // Showing only when not already visible keeps repeated taps from re-anchoring the
                // popup; the -100dp x offset shifts it left of the button.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(viewBinding.imgMore, SizeUtils.dp2px(-100), SizeUtils.dp2px(0));
                    viewBinding.viewMask.setVisibility(View.VISIBLE);
                }
            }
        });

        viewBinding.imgBack.setOnClickListener(this::onBackClicked);

        voiceAdapter = new StringAdapter(requireActivity(), voiceTags, 0);
        voiceAdapter.setOnItemClickListener(new StringAdapter.StringItemListener() {
            @Override
            public void onItemSelected(int position) {
                // Only the tag text is kept; the request later reads voiceStr rather than the
                // adapter.
                voiceStr = voiceTags.get(position);
            }
        });
        viewBinding.recyclerVoice.setAdapter(voiceAdapter);
        viewBinding.recyclerVoice.setLayoutManager(new GridLayoutManager(requireActivity(), 3));

        viewBinding.btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isClickAllowed()) {
                        // With text censoring enabled, the title, style and exclude texts are
                        // audited remotely first. An errCode of -1 shows the returned message in a
                        // tip. Any other code runs the same blacklist, isGenerating and submit
                        // steps as the non-censor branch, but inside the callback.
                        if (CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_TEXT_CENSOR)){
                            List<TextCensorBean> paramsList = new ArrayList<>();
                            paramsList.add(new TextCensorBean("歌名", viewBinding.etTitle.getText().toString()));
                            paramsList.add(new TextCensorBean("音乐风格", viewBinding.etStyle.getText().toString()));
                            paramsList.add(new TextCensorBean("排除风格", viewBinding.etExcludeStyle.getText().toString()));
                            AiInterface.contextAuditThread(getActivity(), paramsList, (errCode, msg) -> {
                                if (errCode == -1) {
                                    showBlackWordTip(msg);
                                } else {
                                    if (!checkBlackWords()){
                                        return;
                                    }
                                    if (isGenerating) {
                                        return;
                                    }
                                    submitMusicRequest();
                                }
                            });
                        }else {
                            // Without censoring, the blacklist check runs first and then the
                            // isGenerating guard, so a blocked word shows its tip even while a
                            // request is in flight.
                            if (!checkBlackWords()){
                                return;
                            }
                            if (isGenerating) {
                                return;
                            }
                            submitMusicRequest();
                        }

                }
            }
        });

        viewBinding.etStyle.addTextChangedListener(styleWatcher);
        viewBinding.imgClearStyle.setOnClickListener(this::clearStyleInput);
        viewBinding.etExcludeStyle.addTextChangedListener(excludeWatcher);
        viewBinding.imgClearExclude.setOnClickListener(this::clearExcludeInput);
    }

    private void onBackClicked(View v) {
        Activity activity = (GenerateMainActivity) getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Keeps the exclude field within maxCount, shows its clear icon only when it has text, and
     * redraws its counter.
     */
    private final TextWatcher excludeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting here fires afterTextChanged again, but on that pass the length is at most
            // maxCount, so it stops. Example: pasting 230 characters deletes indices 200 to 230,
            // leaving 200.
            if (s.length() > maxCount) {
                s.delete(maxCount, s.length());
            }
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as
            // the text empties.
            viewBinding.imgClearExclude.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (s.length() == 0) {
                viewBinding.tvExcludeCount.setText("（0/200）");
            } else {
                String countText = "（" + s.length() + "/" + maxCount + "）";
                SpannableString spannableString = new SpannableString(countText);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                // Only the digits of the current length are coloured. For 45 characters the text
                // is "（45/200）" and the span is [1, 3), covering "45"; start 1 skips the
                // full-width parenthesis.
                spannableString.setSpan(foregroundColorSpan, 1, ("" + s.length()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewBinding.tvExcludeCount.setText(spannableString);
            }
        }
    };

    /**
     * Same trimming, icon and counter logic as excludeWatcher, applied to the style field, its
     * clear icon and its counter.
     */
    private final TextWatcher styleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > maxCount) {
                s.delete(maxCount, s.length());
            }
            viewBinding.imgClearStyle.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (s.length() == 0) {
                viewBinding.tvStyleCount.setText("（0/200）");
            } else {
                String countText = "（" + s.length() + "/" + maxCount + "）";
                SpannableString spannableString = new SpannableString(countText);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                spannableString.setSpan(foregroundColorSpan, 1, ("" + s.length()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewBinding.tvStyleCount.setText(spannableString);
            }
        }
    };

    private void openExcludePicker(View v) {
        // type 1 opens the picker on its second tab; type2 4 comes back in ExcludeEvent and routes
        // the picked names to the exclude field.
        GenreOrStyleActivity.startIntent(requireActivity(), 1, 4);
    }

    private void openStylePicker(View v) {
        // type2 3 routes the picked names to the style field.
        GenreOrStyleActivity.startIntent(requireActivity(), 1, 3);
    }

    private void clearStyleInput(View v) {
        // Clearing goes through styleWatcher, which hides the clear icon and resets the counter.
        viewBinding.etStyle.setText("");// 清空输入内容
    }

    private void clearExcludeInput(View v) {
        viewBinding.etExcludeStyle.setText("");// 清空输入内容
    }

    private void submitMusicRequest() {
        if (musicBean == null) {
            musicBean = new MusicBean();
        }

        musicBean.setInputType("20");
        musicBean.setAction("generate");
        musicBean.setMakeInstrumental(1L);
        musicBean.setTitle(viewBinding.etTitle.getText().toString().trim());
        musicBean.setLyric("");
        musicBean.setStyle(viewBinding.etStyle.getText().toString().trim());
        musicBean.setExcludeStyle(viewBinding.etExcludeStyle.getText().toString().trim());

        // A voice tag is appended to the style after a full-width comma. Example: style "rock"
        // with "男声" gives "rock，male voice", and an empty style gives just "male voice"; any
        // non-random tag other than "男声" gets female voice.
        if (!voiceStr.equals("随机")) {
            String style = viewBinding.etStyle.getText().toString().trim();
            boolean isEmpty = TextUtils.isEmpty(style);
            musicBean.setVoice(voiceStr);
            musicBean.setStyle(voiceStr.equals("男声") ? (isEmpty ? "male voice" : style + "，male voice") : (isEmpty ? "female voice" : style + "，female voice"));
        } else {
            musicBean.setVoice("随机");
        }

        // When not logged in, dialog 7's callback opens LoginDialog, and its listener calls
        // retryGenerate. musicBean is already filled at this point, so the request after login
        // sends these same values.
        if (!CacheUtils.isLogin()) {
            PublicDialog publicDialog = PublicDialog.newInstance(7);
            publicDialog.setCallback(this::showLoginDialog);
            publicDialog.show(getChildFragmentManager(), "p7");
        } else {
            requestGenerate();
        }
    }

    private void showLoginDialog(String result) {
        new LoginDialog(requireActivity()).setListener(this::retryGenerate).show();
    }

    private void retryGenerate() {
        requestGenerate();
    }

    private void requestGenerate() {
        // The network check runs before isGenerating is set, so an offline tap leaves the flag
        // false and the button usable.
        if (!MusicHelper.isNetworkConnected(requireActivity())) {
            ToastUtils2.showToast(requireActivity(), "无网络连接，请检查网络设置");
            return;
        }
        isGenerating = true;

        // The callback clears the busy flag and shows dialog 9. It then passes that dialog and
        // musicBean to generateIfUnderTaskLimit under the AI_TOOL_AMOUNT feature name.
        KotlinUtils.getTag(requireActivity(), new IDialogCallBack() {
            @Override
            public void ok(String s) {
                isGenerating = false;
                PublicDialogSingle dialog = PublicDialogSingle.ofType(9);
                dialog.setCallback(new IDialogCallBack() {
                    @Override
                    public void ok(String s) {
                        // Both choices post FinishEvent and close the activity; "1" asks for tab 1
                        // and any other result for tab 0.
                        if ("1".equals(s)) {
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
                dialog.show(getChildFragmentManager(), "PublicDialogSingle9");

                new AiMusicInterface().generateIfUnderTaskLimit(dialog, musicBean);
            }
        }, FeatureEnum.AI_TOOL_AMOUNT.name());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen re-enables generation, and the credit hint is redrawn because
        // login or credit state may have changed meanwhile.
        isGenerating = false;
        refreshCreditHint();
    }

    //检查输入是否含有黑名单词，含有时提示并返回false
    private boolean checkBlackWords() {
        // An empty blacklist config skips the check. Otherwise the title, style and exclude fields
        // are tested in that order, and the first match shows a tip naming that field and returns
        // false.
        String words = CacheUtils.getConfig(SysConfigEnum.AITOOL_BLACK_WORDS.getKeyName(), "");
        if (!TextUtils.isEmpty(words)) {
            if (MusicHelper.containsAnyKeyword(viewBinding.etTitle.getText().toString(), words)) {
                showBlackWordTip("歌名");
                return false;
            }
            if (MusicHelper.containsAnyKeyword(viewBinding.etStyle.getText().toString(), words)) {
                showBlackWordTip("音乐风格");
                return false;
            }
            if (MusicHelper.containsAnyKeyword(viewBinding.etExcludeStyle.getText().toString(), words)) {
                showBlackWordTip("排除风格");
                return false;
            }
        }
        return true;
    }

    private void showBlackWordTip(String tipText) {
        PublicDialogSingle publicDialogSingle = PublicDialogSingle.ofText(tipText);
        publicDialogSingle.setCallback(Generate3Fragment::onTipConfirmed);
        publicDialogSingle.show(getChildFragmentManager(), "DialogTipAi2");
    }

    private static void onTipConfirmed(String type) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(ExcludeEvent excludeEvent) {
        // Nothing happens unless MyApplication's joined names are non-empty. Tag 4 appends them to
        // the exclude field and tag 3 to the style field, after a full-width comma when the field
        // already has text; "jazz" plus "rock" becomes "jazz，rock". The text passes through the
        // watcher, so it is capped at 200, and the cursor moves to the end.
        String styleLab = MyApplication.getContext().joinNames(true);
        if (!TextUtils.isEmpty(styleLab)) {
            int eventTag = excludeEvent.excludeEventTag;
            if (eventTag == 4) {
                if (!TextUtils.isEmpty(viewBinding.etExcludeStyle.getText().toString().trim())) {
                    viewBinding.etExcludeStyle.setText(viewBinding.etExcludeStyle.getText().toString().trim() + "，" + styleLab);
                } else {
                    viewBinding.etExcludeStyle.setText(styleLab);
                }
                viewBinding.etExcludeStyle.setSelection(viewBinding.etExcludeStyle.getText().toString().length());

            } else if (eventTag == 3) {
                if (!TextUtils.isEmpty(viewBinding.etStyle.getText().toString().trim())) {
                    viewBinding.etStyle.setText(viewBinding.etStyle.getText().toString().trim() + "，" + styleLab);
                } else {
                    viewBinding.etStyle.setText(styleLab);
                }
                viewBinding.etStyle.setSelection(viewBinding.etStyle.getText().toString().length());
            }
        }
    }

    /**
     * For logged-in users who are not free: with FREE_TRIALS 3 and 1 use counted, the hint reads
     * "（免费体验2次）". At zero remaining, or with no trials configured, it shows the per-use point
     * cost. Logged-out non-free users see the full trial count or nothing, and free users never
     * see the hint.
     */
    private void refreshCreditHint() {
        if (CacheUtils.isLogin()) {
            viewBinding.tvCreditHint.setVisibility(CacheUtils.isFree() ? View.GONE : View.VISIBLE);
            if (!CacheUtils.isFree()) {
                int freeTrialTimes = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
                if (freeTrialTimes > 0) {
                    int remainingTrials = freeTrialTimes - MusicHelper.getFeatureUsageCount(FeatureEnum.AI_TOOL_AMOUNT, FeatureEnum.AI_TOOL_AMOUNT.name());
                    if (remainingTrials > 0) {
                        viewBinding.tvCreditHint.setText("（免费体验" + remainingTrials + "次）");
                    } else {
                        viewBinding.tvCreditHint.setText("（消耗积分" + CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC) + "）");
                    }
                } else {
                    viewBinding.tvCreditHint.setText("（消耗积分" + CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC) + "）");
                }
            }
        } else {
            if (CacheUtils.isFree()) {
                viewBinding.tvCreditHint.setVisibility(View.GONE);
            } else {
                int freeTrialTimes = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
                if (freeTrialTimes > 0) {
                    viewBinding.tvCreditHint.setVisibility(View.VISIBLE);
                    viewBinding.tvCreditHint.setText("（免费体验" + freeTrialTimes + "次）");
                } else {
                    viewBinding.tvCreditHint.setVisibility(View.GONE);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent refreshEvent) {
        refreshCreditHint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(SuccessRefreshClearDataEvent event) {
        //清空
        try {
            viewBinding.etTitle.setText("");
            viewBinding.etStyle.setText("");
            viewBinding.etExcludeStyle.setText("");
            voiceAdapter.setSelectedPosition(0);
            voiceStr = "随机";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

}
