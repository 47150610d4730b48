/*
 * A lyric-writing screen that runs in two stages inside one activity: first the theme form, then a
 * result layout that is swapped in over it after the first successful request. Each request passes
 * a network check, a login check and the payment gate in KotlinUtils.getTag before AiInterface.lrc
 * is called. The typed theme is kept in a field, so the retry button on the result layout can
 * repeat the request after the form's views are gone. The chosen lyric goes back to the caller
 * through static fields on MyApplication and a bus event keyed by the caller's type.
 */
package com.cynemex.aimusic403.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.EventRefresh;
import com.cynemex.aimusic403.bean.MusicLyricBean;
import com.cynemex.aimusic403.databinding.ActivityCreationBinding;
import com.cynemex.aimusic403.databinding.ActivityCreationResultBinding;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.ai.AiInterface;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.util.KotlinUtils;
import com.cynemex.aimusic403.util.MusicHelper;
import com.cynemex.aimusic403.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * AI 写歌词：输入主题 → AiInterface.lrc 生成 → 结果页。点"使用歌词"时歌词放进 MyApplication.chosenLyric、
 * 歌名放进 MyApplication.chosenTitle，发出 EventRefresh(type) 后关闭；type 2 回到 Generate2Next2Activity，
 * 3 回到 SameMusicActivity。
 */
public class CreationActivity extends BaseActivity<ActivityCreationBinding> {

    /**
     * Starts the screen for a caller. The type should be 2 or 3, because it is echoed back in
     * EventRefresh to tell the callers apart.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, CreationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private int type;
    private String idea = "";
    /**
     * Stays null until the first result arrives; once it is non-null, the result layout is already
     * in place.
     */
    private ActivityCreationResultBinding resultBinding;

    @Override
    public void init() {
        // A caller that omits the extra is treated as type 2.
        type = getIntent().getIntExtra("type", 2);
        getCustomTitle("AI写歌词");
        EditText etIdea = findViewById(R.id.etIdea);
        TextView tvIdeaCount = findViewById(R.id.tvIdeaCount);
        etIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after every edit, so typing 35 characters shows "35/200".
                tvIdeaCount.setText(s.length() + "/200");
            }
        });
        findViewById(R.id.tvCreate).setOnClickListener(v -> {
            // The text is trimmed, so a theme of only spaces is refused just like an empty one.
            idea = etIdea.getText().toString().trim();
            if (TextUtils.isEmpty(idea)) {
                ToastUtils2.showToast(this, "请输入歌词主题");
                return;
            }
            generate();
        });
    }

    /**
     * 生成前依次检查网络、登录和付费（免费体验次数或积分），都通过才请求
     */
    private void generate() {
        if (!MusicHelper.isNetworkConnected(this)) {
            ToastUtils2.showToast(this, "无网络连接，请检查网络设置");
            return;
        }
        if (!CacheUtils.isLogin()) {
            showLoginTips();
            return;
        }
        // getTag calls back only when the payment gate passes, and the tag argument is ignored.
        // Passing AI_SUNO_LYRIC makes the gate price the request by AMOUNT_USE_LYRICS rather than
        // AMOUNT_USE_MUSIC.
        KotlinUtils.getTag(this, tag -> requestLyric(), FeatureEnum.AI_SUNO_LYRIC.name());
    }

    private void requestLyric() {
        showProgress("", "歌词生成中...", false);
        AiInterface.lrc(idea, new AiInterface.Listener6() {
            @Override
            public void onComplete() {
                closeProgress();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(CreationActivity.this, msg);
            }

            @Override
            public void onSucceed(int code, MusicLyricBean musicLyricBean) {
                // getData may be null; in that case showResult shows an empty title and lyric.
                showResult(musicLyricBean.getData());
            }

            @Override
            public void onToLongError() {
                ToastUtils2.showToast(CreationActivity.this, "内容过长，请精简后再试");
            }
        });
    }

    private void showResult(MusicLyricBean.DataDTO data) {
        String lyric = data == null ? "" : data.getLyric();
        String title = data == null ? "" : data.getTitle();
        if (resultBinding == null) {
            // This replaces the whole content view, so etIdea and tvCreate leave the screen. Later
            // results only rewrite the two text views.
            resultBinding = DataBindingUtil.setContentView(this, R.layout.activity_creation_result);
            getCustomTitle("歌词结果");
            // Retry reuses the stored idea and goes through generate again, so every retry passes
            // the same checks as the first request.
            findViewById(R.id.tvAgain).setOnClickListener(v -> generate());
        }
        ((TextView) findViewById(R.id.tvLyricTitle)).setText(title);
        ((TextView) findViewById(R.id.tvLyricResult)).setText(lyric);
        // The listener is set again on every result, so a click stores the lyric and title of the
        // latest request, not the first one.
        findViewById(R.id.tvUse).setOnClickListener(v -> {
            MyApplication.chosenLyric = lyric;
            MyApplication.chosenTitle = title;
            // The type is sent as text, for example "3", and listeners choose where to return
            // based on it.
            EventBus.getDefault().post(new EventRefresh(String.valueOf(type)));
            finish();
        });
    }

    @Override
    public void onDestroy() {
        // 离开页面后不再回调正在进行的歌词请求
        AiInterface.mFlagDestory = true;
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_creation;
    }
}
