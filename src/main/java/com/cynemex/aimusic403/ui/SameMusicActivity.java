/*
 * Form screen for generating a music track from lyrics, title, style and excluded-style text,
 * optionally prefilled from a MusicBean that startIntent passes in a bundle. Each text field has a
 * watcher that caps its length and redraws a counter, and the style pickers open
 * GenreOrStyleActivity, whose picks come back through ExcludeEvent and are appended to a field. A
 * generate tap runs a throttle, an optional remote text audit, then the local blacklist check in
 * verfity, before processAIParams copies the form into musicBean. A login gate comes next, then
 * sendDate, which checks the network, sets mSubmitting and lets KotlinUtils.getTag's callback show
 * a dialog and start generation. onResume clears mSubmitting and redraws the cost label, and
 * EventBus subscribers refill or clear the form.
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

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.EventRefresh;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.bean.TextCensorBean;
import com.cynemex.aimusic403.databinding.ActivitySameMusicBinding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.dialog.PublicDialogSingle;
import com.cynemex.aimusic403.event.ExcludeEvent;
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SameMusicActivity extends BaseActivity<ActivitySameMusicBinding> {

    /**
     * Bean read from the launch intent, or created on the first generate; processAIParams
     * overwrites its fields in place and the same object is handed to generateIfUnderTaskLimit.
     */
    private MusicBean musicBean;
    /**
     * Lyric cap in characters, used both to truncate the text and to build the counter label.
     */
    private final int MAX_NUM = 3000;
    /**
     * Voice tags from MusicHelper; adapter positions index straight into this list.
     */
    private List<String> mList;
    private StringAdapter stringAdapter;
    /**
     * Selected voice tag; the default "随机" leaves the style text unchanged when the request is
     * built.
     */
    private String mVoice = "随机";

    private boolean mSubmitting = false;

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_same_music;
    }

    @Override
    public void init() {
        // Relies on the "type" bundle that startIntent adds; the bean inside it may still be null,
        // which the prefill block at the end of init checks.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("type");
            musicBean = bundle.getParcelable("musicBean");
        }
        mList = MusicHelper.getVoiceGenderTags();
        ImmersionBarHelper.setupImmersionBarWithTitle(this, viewBinding.titleBar);
        adControl.showBanner(viewBinding.adContainer, this);
        // The watcher is attached before the prefill below, so the setText calls there also redraw
        // the counter and the clear icon.
        viewBinding.etLyric.addTextChangedListener(lyricWatcher);

        viewBinding.ivLyricClear.setOnClickListener(v -> {
            viewBinding.etLyric.setText("");
        });
        // The last argument 5 or 6 comes back as ExcludeEvent.excludeEventTag, which decides
        // whether style or exclude text is appended.
        viewBinding.tvStylePick.setOnClickListener(v -> {
            //音乐风格
            GenreOrStyleActivity.startIntent(SameMusicActivity.this, 1, 5);
        });
        viewBinding.etExclude.addTextChangedListener(excludeStyleWatcher);
        viewBinding.ivExcludeClear.setOnClickListener(v -> {
            viewBinding.etExclude.setText("");
        });
        viewBinding.tvExcludePick.setOnClickListener(v -> {
            //排除风格
            GenreOrStyleActivity.startIntent(SameMusicActivity.this, 1, 6);
        });
        viewBinding.tvCreation.setOnClickListener(v -> {
            //创作中心
            CreationActivity.startActivity(SameMusicActivity.this, 3);
        });
        viewBinding.ivBack.setOnClickListener(v -> onBackPressed());
        viewBinding.etStyle.addTextChangedListener(styleWatcher);
        viewBinding.ivStyleClear.setOnClickListener(v -> {
            viewBinding.etStyle.setText("");
        });

        // The adapter starts with position 0 selected, matching the "随机" default of mVoice.
        stringAdapter = new StringAdapter
                (SameMusicActivity.this, mList, 0);
        stringAdapter.setOnItemClickListener(new StringAdapter.StringItemListener() {
            @Override
            public void onItemSelected(int position) {
                mVoice = mList.get(position);
            }
        });
        viewBinding.recyclerView.setAdapter(stringAdapter);
        // Voice tags are laid out three per row.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(SameMusicActivity.this, 3));

        viewBinding.btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come too close together before any audit or dialog work starts.
                if (!ClickThrottle.isClickAllowed()) return;
                // A config flag chooses between auditing all four fields remotely first or going
                // straight to the local checks.
                if (CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_TEXT_CENSOR)) {
                    List<TextCensorBean> censorTexts = new ArrayList<>
                            (Arrays.asList
                                    (new TextCensorBean
                                                    ("歌词", viewBinding.etLyric.getText().toString()),
                                            new TextCensorBean
                                                    ("歌名", viewBinding.etTitle.getText().toString()),
                                            new TextCensorBean
                                                    ("音乐风格", viewBinding.etStyle.getText().toString()),
                                            new TextCensorBean
                                                    ("排除风格", viewBinding.etExclude.getText().toString())));
                    // Result code -1 shows the returned message and stops; any other code
                    // continues with the same local checks as the branch without the audit.
                    AiInterface.contextAuditThread(SameMusicActivity.this, censorTexts, new AiInterface.Listener3() {
                        @Override
                        public void onComplete(int resultCode, String errorMsg) {
                            if (resultCode == -1) {
                                warnDialog(errorMsg);
                            } else {
                                if (!verfity()) {
                                    return;
                                }
                                // mSubmitting stays true from sendDate() until its callback or the
                                // next onResume. While it is set, repeated taps pass verification
                                // but are dropped here.
                                if (mSubmitting) return;
                                processAIParams();
                            }
                        }
                    });
                } else {
                    if (!verfity()) {
                        return;
                    }
                    if (mSubmitting) return;
                    processAIParams();
                }
            }
        });
        // Prefill maps the stored voice to an adapter position: "随机" to 0, "女声" to 2, any other
        // non-empty tag to 1; an empty voice leaves the selection at 0.
        if (musicBean != null) {
            viewBinding.etLyric.setText(musicBean.getLyric());
            viewBinding.etStyle.setText(musicBean.getStyle());
            viewBinding.etExclude.setText(musicBean.getExcludeStyle());
            viewBinding.etTitle.setText(musicBean.getTitle());
            mVoice = musicBean.getVoice();
            if (!TextUtils.isEmpty(mVoice)) {
                if (mVoice.equals("随机")) {
                    stringAdapter.setSelectedPosition(0);
                } else if (mVoice.equals("女声")) {
                    stringAdapter.setSelectedPosition(2);
                } else {
                    stringAdapter.setSelectedPosition(1);
                }
            }
        }
    }

    /**
     * Wraps the bean in a bundle under "type" so init can read it back with getBundleExtra.
     */
    public static void startIntent(Context context, MusicBean musicBean) {
        Intent intent = new Intent(context, SameMusicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("musicBean", musicBean);
        intent.putExtra("type", bundle);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when all four fields are empty; otherwise dialog type 18 asks first,
        // and its ok callback finishes the activity.
        if (TextUtils.isEmpty(viewBinding.etLyric.getText().toString()) &&
                TextUtils.isEmpty(viewBinding.etTitle.getText().toString()) &&
                TextUtils.isEmpty(viewBinding.etStyle.getText().toString()) &&
                TextUtils.isEmpty(viewBinding.etExclude.getText().toString())) {
            super.onBackPressed();
        } else {
            PublicDialog publicDialog = PublicDialog.newInstance(18);
            publicDialog.setCallback(new IDialogCallBack() {
                @Override
                public void ok(String s) {
                    finish();
                }
            });
            publicDialog.show(getSupportFragmentManager(), "p24");
        }
    }

    public TextWatcher lyricWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting inside afterTextChanged fires this watcher again; the second pass sees a
            // length of at most 3000 and only redraws the counter.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length()); // 如果超过限制，截取前3000个字符
            }
            viewBinding.ivLyricClear.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (s.length() == 0) {
                viewBinding.tvLyricCount.setText("（0/" + MAX_NUM + "）");
                return;
            }
            String hintText = "（" + s.length() + "/" + MAX_NUM + "）";
            SpannableString spannableString = new SpannableString(hintText);
            // Index 1 skips the full-width opening bracket. For 25 characters the label is
            // "（25/3000）" and the span covers indices 1 to 3, colouring "25" white.
            int startIndex = 1;
            int endIndex = startIndex + ("" + s.length()).length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.tvLyricCount.setText(spannableString);
        }
    };

    /**
     * Character cap for the style field, used like MAX_NUM.
     */
    private static final int MAX_STYLE_NUM = 200;
    public TextWatcher styleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same cap-and-counter rule as the lyric watcher, with a limit of 200.
            if (s.length() > MAX_STYLE_NUM) {
                s.delete(MAX_STYLE_NUM, s.length()); // 如果超过限制，截取前200个字符
            }
            viewBinding.ivStyleClear.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (s.length() == 0) {
                viewBinding.tvStyleCount.setText("（0/" + MAX_STYLE_NUM + "）");
                return;
            }
            String hintText = "（" + s.length() + "/" + MAX_STYLE_NUM + "）";
            SpannableString spannableString = new SpannableString(hintText);
            int startIndex = 1;
            int endIndex = startIndex + ("" + s.length()).length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.tvStyleCount.setText(spannableString);
        }
    };

    /**
     * Character cap for the excluded-style field, used like MAX_NUM.
     */
    private static final int MAX_EXCLUDE_NUM = 200;
    public TextWatcher excludeStyleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same cap-and-counter rule as the lyric watcher, with a limit of 200.
            if (s.length() > MAX_EXCLUDE_NUM) {
                s.delete(MAX_EXCLUDE_NUM, s.length()); // 如果超过限制，截取前200个字符
            }
            viewBinding.ivExcludeClear.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (s.length() == 0) {
                viewBinding.tvExcludeCount.setText("（0/" + MAX_EXCLUDE_NUM + "）");
                return;
            }
            String hintText = "（" + s.length() + "/" + MAX_EXCLUDE_NUM + "）";
            SpannableString spannableString = new SpannableString(hintText);
            int startIndex = 1;
            int endIndex = startIndex + ("" + s.length()).length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.tvExcludeCount.setText(spannableString);
        }
    };

    //validation
    private boolean verfity() {
        // An empty blacklist from config skips every check. Otherwise fields are checked in the
        // order lyric, title, style, exclude, and the first match shows a dialog naming that field
        // and fails.
        String sunoProhibitions = CacheUtils.getConfig(SysConfigEnum.AITOOL_BLACK_WORDS.getKeyName(), "");
        if (!TextUtils.isEmpty(sunoProhibitions)) {
            if (MusicHelper.containsAnyKeyword(viewBinding.etLyric.getText().toString(), sunoProhibitions)) {
                return warnDialog("歌词");
            }
            if (MusicHelper.containsAnyKeyword(viewBinding.etTitle.getText().toString(), sunoProhibitions)) {
                return warnDialog("歌名");
            }
            if (MusicHelper.containsAnyKeyword(viewBinding.etStyle.getText().toString(), sunoProhibitions)) {
                return warnDialog("音乐风格");
            }
            if (MusicHelper.containsAnyKeyword(viewBinding.etExclude.getText().toString(), sunoProhibitions)) {
                return warnDialog("排除风格");
            }
        }
        return true;
    }

    /**
     * Always returns false so callers can return its result directly as a failed check; the ok
     * callback does nothing and only closes the dialog.
     */
    private boolean warnDialog(String content) {
        PublicDialogSingle dialog = PublicDialogSingle.ofText(content);
        dialog.setCallback(new IDialogCallBack() {
            @Override
            public void ok(String s) {
            }
        });
        dialog.show(getSupportFragmentManager(), "DialogTipAi2");
        return false;
    }

    /**
     * Copies the trimmed form into musicBean. Empty lyrics are accepted only when
     * musicBean.isSame() is true; otherwise a toast is shown and nothing is sent.
     */
    private void processAIParams() {
        if (musicBean == null) {
            musicBean = new MusicBean();
        }
        String lyrics = viewBinding.etLyric.getText().toString().trim();
        if (TextUtils.isEmpty(lyrics) && !musicBean.isSame()) {
            ToastUtils.showShort("请输入歌词");
            return;
        }
        // Fixed request values set on every generate, whatever the form holds.
        musicBean.setInputType("20");
        musicBean.setAction("generate");
        musicBean.setTitle(viewBinding.etTitle.getText().toString().trim());
        musicBean.setLyric(lyrics);
        musicBean.setStyle(viewBinding.etStyle.getText().toString().trim());
        musicBean.setExcludeStyle(viewBinding.etExclude.getText().toString().trim());
        musicBean.setMakeInstrumental(0L);
        // A chosen voice is also appended to the style text. With style "pop" and "男声" the style
        // becomes "pop，male voice", and with an empty style it becomes "male voice"; any tag other
        // than "男声" and "随机" gives "female voice".
        if (!mVoice.equals("随机")) {
            String style = viewBinding.etStyle.getText().toString().trim();
            boolean isStyleEmpty = TextUtils.isEmpty(style);
            musicBean.setVoice(mVoice);
            musicBean.setStyle(mVoice.equals("男声") ? (isStyleEmpty ? "male voice" : style + "，male voice") :
                    isStyleEmpty ? "female voice" : style + "，female voice");
        } else {
            musicBean.setVoice("随机");
        }
        // Logged-out users see dialog type 7 first; its callback opens LoginDialog, and sendDate
        // runs only from the login listener.
        if (!CacheUtils.isLogin()) {
            PublicDialog dialog = PublicDialog.newInstance(7);
            dialog.setCallback(s -> {
                LoginDialog loginDialog = new LoginDialog(this);
                loginDialog.setListener(() -> {
                    sendDate();
                });
                loginDialog.show();
            });
            dialog.show(getSupportFragmentManager(), "p7");
        } else {
            sendDate();
        }
    }

    /**
     * The network check comes before the flag is set, so an offline tap does not block later
     * attempts. mSubmitting stays true until getTag calls back, which then clears it, shows dialog
     * type 10 and passes that dialog along with musicBean to generateIfUnderTaskLimit. Either
     * value from that dialog finishes the activity.
     */
    private void sendDate() {
        if (!MusicHelper.isNetworkConnected(SameMusicActivity.this)) {
            ToastUtils2.showToast(SameMusicActivity.this, "无网络连接，请检查网络设置");
            return;
        }
        mSubmitting = true;
        KotlinUtils.getTag(this, new IDialogCallBack() {
            @Override
            public void ok(String s) {
                mSubmitting = false;
                PublicDialogSingle dialog = PublicDialogSingle.ofType(10);
                dialog.setCallback(new IDialogCallBack() {
                    @Override
                    public void ok(String s) {
                        if ("1".equals(s)) {
                            finish();
                        }else {
                            finish();
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "PublicDialogSingle9");
                new AiMusicInterface().generateIfUnderTaskLimit(dialog, musicBean);
            }
        }, FeatureEnum.AI_TOOL_AMOUNT.name());
    }

    /**
     * Only path "3" is handled; it copies the lyric and title kept in MyApplication's static
     * fields into the form, which also passes them through the field watchers and their caps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventRefresh refresh) {
        if (refresh != null && refresh.path != null) {
            if (refresh.path.equals("3")) {
                viewBinding.etLyric.setText(MyApplication.chosenLyric);
                viewBinding.etTitle.setText(MyApplication.chosenTitle);
            }
        }
    }

    /**
     * Resets all four fields and the voice to position 0 and "随机"; any exception is printed
     * instead of propagating out of the event delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(SuccessRefreshClearDataEvent event) {
        try {
            viewBinding.etLyric.setText("");
            viewBinding.etTitle.setText("");
            viewBinding.etStyle.setText("");
            viewBinding.etExclude.setText("");
            stringAdapter.setSelectedPosition(0);
            mVoice = "随机";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the cost label, for example after login or payment state changes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        onResumeSet();
    }

    /**
     * Appends the joined picked names to the field chosen by the tag, with a full-width comma when
     * the field is not empty: style "pop" plus "rock" gives "pop，rock". Empty names change
     * nothing, the cursor moves to the end, and the 200-character watcher still trims the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(ExcludeEvent event) {
        // 获取拼接后的名称
        String names =
                MyApplication.getContext().joinNames(true);
        if (TextUtils.isEmpty(names)) return;
        switch (event.excludeEventTag) {
            case 5:
                if (!TextUtils.isEmpty(viewBinding.etStyle.getText().toString().trim())) {
                    viewBinding.etStyle.setText(viewBinding.etStyle.getText().toString().trim() + "，" + names);
                } else {
                    viewBinding.etStyle.setText(names);
                }
                viewBinding.etStyle.setSelection(viewBinding.etStyle.getText().toString().length());
                break;
            case 6:
                if (!TextUtils.isEmpty(viewBinding.etExclude.getText().toString().trim())) {
                    viewBinding.etExclude.setText(viewBinding.etExclude.getText().toString().trim() + "，" + names);
                } else {
                    viewBinding.etExclude.setText(names);
                }
                viewBinding.etExclude.setSelection(viewBinding.etExclude.getText().toString().length());
                break;
        }
    }

    @Override
    public void onResume() {
        // Clearing mSubmitting here re-enables generation after returning from the dialog or any
        // other screen, even if getTag never called back.
        super.onResume();
        mSubmitting = false;
        onResumeSet();
    }

    /**
     * Logged-in users: the label is hidden when free. Otherwise, while the configured trial count
     * exceeds the feature usage count, it shows the remainder (3 trials with 1 used shows 2); when
     * trials are used up or zero, it shows the points cost instead.
     */
    private void onResumeSet() {
        if (CacheUtils.isLogin()) {
            viewBinding.tvCost.setVisibility(CacheUtils.isFree() ? View.GONE : View.VISIBLE);
            if (!CacheUtils.isFree()) {
                int freeNumber = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
                if (freeNumber > 0) {
                    int count = MusicHelper.getFeatureUsageCount(FeatureEnum.AI_TOOL_AMOUNT, FeatureEnum.AI_TOOL_AMOUNT.name());
                    boolean flag = freeNumber > count;
                    if (flag) {
                        viewBinding.tvCost.setText("（免费体验" + (freeNumber - count) + "次）");
                    } else {
                        String onceNeedAmount =
                                "" + CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC);
                        viewBinding.tvCost.setText("（消耗积分" + onceNeedAmount + "）");
                    }
                } else {
                    String onceNeedAmount =
                            "" + CacheUtils.getOnceNeedAmount(SysConfigEnum.AMOUNT_USE_MUSIC);
                    viewBinding.tvCost.setText("（消耗积分" + onceNeedAmount + "）");
                }
            }
        } else {
            // Logged-out users: with no usage count read here, the full configured trial count is
            // shown, and the label is hidden when that count is zero or the app is free.
            if (CacheUtils.isFree()) {
                viewBinding.tvCost.setVisibility(View.GONE);
            } else {
                int freeNumber = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS);
                if (freeNumber > 0) {
                    viewBinding.tvCost.setVisibility(View.VISIBLE);
                    viewBinding.tvCost.setText("（免费体验" + (freeNumber) + "次）");
                } else {
                    viewBinding.tvCost.setVisibility(View.GONE);
                }
            }

        }
    }
}
