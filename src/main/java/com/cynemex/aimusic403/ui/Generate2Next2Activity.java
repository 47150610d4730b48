/*
 * Screen where the user types lyrics and a song title, picks a voice tag, and submits a
 * music-generation request. Tapping generate goes through a click throttle and a login check, then
 * textCensor (an optional remote audit, then a local black-word check). processAIParams then fills
 * the reused MusicBean, and sendDate shows a result dialog and starts generation through
 * AiMusicInterface. The mSubmitting flag is set in sendDate and cleared by the generation callback
 * or onResume; while it is set, textCensor stops before building a new request. EventBus
 * subscribers clear the inputs, refresh the cost label, or fill the fields from MyApplication.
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
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.hongcaob.yinyue.R;
import com.blankj.utilcode.util.SizeUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.EventRefresh;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.bean.TextCensorBean;
import com.cynemex.aimusic403.databinding.ActivityGeneratel3Binding;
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

import app.login.dialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Generate2Next2Activity extends BaseActivity<ActivityGeneratel3Binding> {
    /**
     * Read from the "type" extra and possibly null; processAIParams copies it into the bean's
     * style and may append a voice suffix to it.
     */
    private String musicStyle;
    private String excludeMusicStyle;
    /**
     * The watcher truncates input to this length, but the count labels hard-code "3000", so
     * changing this value also means changing those strings.
     */
    private final int MAX_NUM = 3000;// 输入最大限制字数
    /**
     * Created lazily on the first submission and reused afterwards; each submission overwrites its
     * fields rather than starting from a fresh bean.
     */
    private     MusicBean musicBean;
    private List<String> mList;
    private StringAdapter stringAdapter;
    /**
     * "随机" means no voice suffix is added to the style; adapter clicks replace it with the chosen
     * tag text, and orderEvent resets it.
     */
    private String mVoice = "随机";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_generatel3;// 1.初始化Activity布局
    }

    /**
     * Built on the first tap of ivMore and kept, so later taps only re-show the same popup.
     */
    private PopupWindow popupWindow;

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            musicStyle = getIntent().getStringExtra("type");
            excludeMusicStyle = getIntent().getStringExtra("type2");
        }
        mList = MusicHelper.getVoiceGenderTags();
        ImmersionBarHelper.setupImmersionBarWithTitle(this, viewBinding.titleBar);
        viewBinding.ivBack.setOnClickListener(v -> onBackPressed());
        adControl.showBanner(viewBinding.adContainer, this);
        viewBinding.etLyric.addTextChangedListener(watcher);
        viewBinding.ivClear.setOnClickListener(v -> viewBinding.etLyric.setText(""));
        viewBinding.tvCreation.setOnClickListener(v -> CreationActivity.startActivity(this,2));
        viewBinding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow==null){
                    // Choosing a popup option opens confirm dialog 18; confirming posts
                    // EventRefresh("1") and a tab switch to the chosen position, then closes this
                    // screen.
                    popupWindow = MusicHelper.showOptionPopup(Generate2Next2Activity.this,viewBinding.viewMask, new MusicHelper.OptionSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            PublicDialog confirmDialog = PublicDialog.newInstance(18);
                            confirmDialog.setCallback(new IDialogCallBack() {
                                @Override
                                public void ok(String data) {
                                    EventBus.getDefault().post(new EventRefresh("1"));
                                    EventBus.getDefault().post(new NotifyTabSwitchEvent(position));
                                    finish();
                                }
                            });
                            confirmDialog.show(getSupportFragmentManager(), "PublicDialog");
                        }
                    }, 1);
                }
                // The isShowing guard stops a second show call while the popup is open. The mask
                // is shown alongside it, and the -100dp x offset shifts the popup left of the
                // anchor.
                if (!popupWindow.isShowing()){
                    popupWindow.showAsDropDown(viewBinding.ivMore, SizeUtils.dp2px(-100), SizeUtils.dp2px(0));
                    viewBinding.viewMask.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.btnClose.setOnClickListener(v -> onBackPressed());
        stringAdapter = new StringAdapter(this, mList,0);
        stringAdapter.setOnItemClickListener(new StringAdapter.StringItemListener() {
            @Override
            public void onItemSelected(int position) {
                // The stored value is the tag text itself, which processAIParams later compares
                // against "随机" and "男声".
                mVoice = mList.get(position);
            }
        });
        viewBinding.rvVoice.setAdapter(stringAdapter);
        viewBinding.rvVoice.setLayoutManager(new GridLayoutManager(this,3));
        viewBinding.btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped here before any dialog or network work starts.
                if (!ClickThrottle.isClickAllowed()) return;
                // A logged-out user sees tip dialog 7, then the login dialog; after a successful
                // login the full censor-and-submit chain runs, as it would for a logged-in tap.
                if (!CacheUtils.isLogin()){
                    PublicDialog loginTipDialog = PublicDialog.newInstance(7);
                    loginTipDialog.setCallback(data -> {
                        new LoginDialog(Generate2Next2Activity.this).setListener(()->{
                            textCensor();
                        }).show();});
                    loginTipDialog.show(getSupportFragmentManager(), "p7");
                }else {
                    textCensor();
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here means a submission left unfinished when the screen was paused
        // cannot block later generate taps.
        mSubmitting = false;
        onResumeSet();
    }

    /**
     * 更新布局UI
     */
    private void onResumeSet() {
        // Logged-in non-members see remaining free trials, or the points cost once those are used
        // up. For example, FREE_TRIALS 5 with 2 used shows "（免费体验3次）", and with 5 used it shows
        // the points cost.
        if (CacheUtils.isLogin()){ // 已登录
            viewBinding.tvCost.setVisibility(CacheUtils.isFree() ? View.GONE : View.VISIBLE);
            if (!CacheUtils.isFree()){ // 非会员
                int times = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
                if (times > 0) {
                    int used = MusicHelper.getFeatureUsageCount(FeatureEnum.AI_TOOL_AMOUNT, FeatureEnum.AI_TOOL_AMOUNT.name());
                    if (times - used > 0) {
                        viewBinding.tvCost.setText("（免费体验" + (times - used) + "次）");
                    } else {
                        viewBinding.tvCost.setText("（消耗积分" + CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC) + "）");
                    }
                } else {
                    viewBinding.tvCost.setText("（消耗积分" + CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC) + "）");
                }
            }
        }else { // 未登录
            // Logged-out users see the configured trial count without subtracting usage, because
            // the usage lookup happens only on the logged-in branch.
            if (CacheUtils.isFree()) {
                viewBinding.tvCost.setVisibility(View.GONE);
            }else {
                int times = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
                if (times > 0) {
                    viewBinding.tvCost.setVisibility(View.VISIBLE);
                    viewBinding.tvCost.setText("（免费体验" + times + "次）");
                } else {
                    viewBinding.tvCost.setText("（消耗积分" + CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC) + "）");
                }
            }
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * 输入框内容变化监听器
     */
    public  TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Pasting 3050 characters deletes positions 3000 to 3050. That edit re-enters
            // afterTextChanged, where the length is now 3000, so nothing more is deleted and the
            // label is set from the final length.
            if (editable.length() > MAX_NUM) {
                editable.delete(MAX_NUM, editable.length());
            }
            viewBinding.ivClear.setVisibility(editable.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (editable.length() == 0) {
                viewBinding.tvCount.setText("（0/3000）");
            } else {
                String countText = "（" + editable.length() + "/3000）";
                SpannableString textToSpan = new SpannableString(countText);
                // Only the digits are coloured: for length 125 the text is "（125/3000）", and the
                // span runs from index 1 to 4, covering "125".
                textToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 1, ("" + editable.length()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewBinding.tvCount.setText(textToSpan);
            }
        }
    };


    /********************************************************************************************/
    // 音乐提交生成歌曲
    /**
     * （1）处理输入的歌词，歌名等
     */
    private void processAIParams() {
        if (musicBean == null) {
            musicBean = new MusicBean();
        }
        String lyric = viewBinding.etLyric.getText().toString().trim();
        // An empty trimmed lyric stops the submission with a toast unless the bean reports
        // isSame() as true.
        if (TextUtils.isEmpty(lyric) && !musicBean.isSame()) {
            ToastUtils.showShort("请输入歌词");
            return;
        }
        musicBean.setInputType("20");
        musicBean.setAction("generate");
        musicBean.setTitle(viewBinding.etTitle.getText().toString().trim());
        musicBean.setLyric(lyric);
        musicBean.setStyle(musicStyle);
        musicBean.setExcludeStyle(excludeMusicStyle);
        musicBean.setMakeInstrumental(0L);
        // A non-random voice appends a suffix to the style after a full-width comma. For example,
        // style "pop" with "男声" becomes "pop，male voice"; any other non-random tag gets "female
        // voice", and an empty style becomes just the suffix.
        if (!mVoice.equals("随机")) {
            String style = musicBean.getStyle();
            boolean isStyleEmpty = TextUtils.isEmpty(style);
            musicBean.setVoice(mVoice);
            musicBean.setStyle(mVoice.equals("男声") ? (isStyleEmpty ? "male voice" : (style + "，male voice")) : (isStyleEmpty ? "female voice" : (style + "，female voice")));
        } else {
            musicBean.setVoice(mVoice);
        }
        // Login is checked again here because this method is also reached from the audit callback;
        // after logging in, the submission continues straight to sendDate.
        if (!CacheUtils.isLogin()) {
            PublicDialog loginTipDialog = PublicDialog.newInstance(7);
            loginTipDialog.setCallback(data -> {
                new LoginDialog(Generate2Next2Activity.this).setListener(() -> {
                    sendDate();
                }).show();
            });
            loginTipDialog.show(getSupportFragmentManager(), "p7");
            return;
        }else {
            sendDate();
        }
    }


    /**
     * Guards against duplicate submissions: textCensor returns early while it is true, sendDate
     * sets it, and both the generation callback and onResume clear it.
     */
    private boolean mSubmitting = false;

    /**
     * （2）后续数据处理
     */
    private void sendDate() {
        // The network check comes before the flag is set, so an offline tap leaves the flag false
        // and the user can retry.
        if (!MusicHelper.isNetworkConnected(this)) {
            ToastUtils2.showToast(this, "无网络连接，请检查网络设置");
            return;
        }
        mSubmitting = true;
        // The result dialog and the generation request are created only when KotlinUtils.getTag
        // calls back for the AI_TOOL_AMOUNT feature. The dialog is shown first and then passed to
        // generateIfUnderTaskLimit together with the filled bean.
        KotlinUtils.getTag(this, new IDialogCallBack() {
            @Override
            public void ok(String data) {
                mSubmitting = false;
                PublicDialogSingle resultDialog = PublicDialogSingle.ofType(9);
                resultDialog.setCallback(new IDialogCallBack() {
                    @Override
                    public void ok(String data) {
                        // A result of "1" sends the finish event with tab 1, and any other value
                        // sends tab 0; both paths close this screen.
                        if ("1".equals(data)) {
                            EventBus.getDefault().post(new FinishEvent());
                            EventBus.getDefault().post(new FinishChangeEvent().setTab(1));
                            finish();
                        } else {
                            EventBus.getDefault().post(new FinishEvent());
                            EventBus.getDefault().post(new FinishChangeEvent().setTab(0));
                            finish();
                        }
                    }
                });
                resultDialog.show(getSupportFragmentManager(), "PublicDialogSingle9");
                new AiMusicInterface().generateIfUnderTaskLimit(resultDialog, musicBean);
            }
        }, FeatureEnum.AI_TOOL_AMOUNT.name());


    }


    /**
     * The extra keys must match the "type" and "type2" reads in init.
     */
    public static void startIntent(Context context, String musicStyle, String excludeMusicStyle) {
        Intent intent = new Intent(context, Generate2Next2Activity.class);
        intent.putExtra("type", musicStyle);
        intent.putExtra("type2", excludeMusicStyle);
        context.startActivity(intent);
    }


    /**
     * When the audit config is on, the untrimmed lyric and title go to the remote audit. A code of
     * -1 shows the returned text in a warning and stops; any other code still runs the local
     * black-word check before submitting.
     */
    private void textCensor() {
        if (CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_TEXT_CENSOR)) {
            List<TextCensorBean> list = new ArrayList<>();
            list.add(new TextCensorBean("歌词", viewBinding.etLyric.getText().toString()));
            list.add(new TextCensorBean("歌名", viewBinding.etTitle.getText().toString()));
            AiInterface.contextAuditThread(this, list, new AiInterface.Listener3() {
                @Override
                public void onComplete(int code, String data) {
                    if (code == -1) {
                        warnDialog(data);
                        return;
                    }
                    if (verfity()) {
                        // The submitting check comes after verification, so a black-word warning
                        // can still appear while a request is in flight.
                        if (mSubmitting) return;
                        processAIParams();
                    }
                }
            });
        }else {
            if (verfity()) {
                if (mSubmitting) return;
                processAIParams();
            }
        }
    }

    /**
     * 本地黑词校验
     */
    private boolean verfity() {
        // An empty or missing config skips the check and returns true. The lyric is checked before
        // the title, so only one warning appears even if both match.
        String blackWords = CacheUtils.getConfig(SysConfigEnum.AITOOL_BLACK_WORDS.getKeyName(), "");
        if (!TextUtils.isEmpty(blackWords)) {
            if (MusicHelper.containsAnyKeyword(viewBinding.etLyric.getText().toString(), blackWords)) {
                warnDialog("歌词");
                return false;
            }
            if (MusicHelper.containsAnyKeyword(viewBinding.etTitle.getText().toString(), blackWords)) {
                warnDialog("歌名");
                return false;
            }
        }
        return true;
    }

    /**
     * 歌词和歌名包含了不合规内容
     */
    private void warnDialog(String tip) {
        // The tip is either a field name ("歌词"/"歌名") or the text returned by the audit; the empty
        // callback means dismissing the dialog only closes it.
        PublicDialogSingle dialog = PublicDialogSingle.ofText(tip);
        dialog.setCancelable(true);
        dialog.setCallback(data -> {
        });
        dialog.show(getSupportFragmentManager(), "DialogTipAi2");
    }

    @Override
    public void onBackPressed() {
        // The screen closes directly only when both fields are empty; otherwise dialog 18 asks for
        // confirmation before finishing.
        if (TextUtils.isEmpty(viewBinding.etLyric.getText().toString()) && TextUtils.isEmpty(viewBinding.etTitle.getText().toString())) {
            super.onBackPressed();
            return;
        }
        PublicDialog confirmDialog = PublicDialog.newInstance(18);
        confirmDialog.setCallback(new IDialogCallBack() {
            @Override
            public void ok(String data) {
                finish();
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "p24");
    }

    /**
     * 清除输入的歌词、歌名，并重置声音选择
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(SuccessRefreshClearDataEvent event) {
        // Any exception while resetting the fields or the adapter is printed and swallowed, so the
        // event never propagates an error.
        try {
            viewBinding.etLyric.setText("");
            viewBinding.etTitle.setText("");
            // Selection is reset to position 0 in the same step that resets mVoice to "随机".
            stringAdapter.setSelectedPosition(0);
            mVoice = "随机";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent eventRefresh) {
        // Recomputes the cost label, for example after points or membership change elsewhere.
        onResumeSet();
    }
     @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventRefresh eventRefresh){
        // Only path "2" fills the fields; the popup in this screen posts path "1", which this
        // check ignores.
        if (eventRefresh!=null &&eventRefresh.path!=null && eventRefresh.path.equals("2")){
            // The lyric is taken from MyApplication.chosenLyric and the title from
            // MyApplication.chosenTitle.
            viewBinding.etLyric.setText(MyApplication.chosenLyric);
            viewBinding.etTitle.setText(MyApplication.chosenTitle);
        }
    }

}
