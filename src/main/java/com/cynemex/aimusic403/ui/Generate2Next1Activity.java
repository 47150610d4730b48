/*
 * Collects a music genre, a style and an exclusion list on the first generation screen, then opens
 * Generate2Next2Activity with the genre and style joined and the trimmed exclusions. Three
 * TextWatchers cap each field at MAX_NUM characters and keep its clear icon and counter in step.
 * The Next button requires genre or style, asks for login if needed, then runs an optional remote
 * text audit and a local black-word check before moving on. EventBus subscribers fill fields from
 * the picker screen, clear them, or close the activity, and back navigation asks for confirmation
 * whenever any field holds text.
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

import com.blankj.utilcode.util.ToastUtils;
import com.hongcaob.yinyue.R;
import com.blankj.utilcode.util.SizeUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.bean.TextCensorBean;
import com.cynemex.aimusic403.databinding.ActivityGeneratel2Binding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.dialog.PublicDialogSingle;
import com.cynemex.aimusic403.event.ExcludeEvent;
import com.cynemex.aimusic403.event.FinishEvent;
import com.cynemex.aimusic403.event.NotifyTabSwitchEvent;
import com.cynemex.aimusic403.event.SuccessRefreshClearDataEvent;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.ai.AiInterface;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.util.MusicHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.login.dialog.LoginDialog;

public class Generate2Next1Activity extends BaseActivity<ActivityGeneratel2Binding> {

    /**
     * Built on the first menu tap and reused afterwards, so the option list is only inflated once.
     */
    private PopupWindow popupWindow;
    /**
     * Read from the "type" extra written by startIntent, defaulting to 0 when the intent lacks it.
     */
    private int mTag;
    /**
     * Per-field character cap, also shown as the denominator in each counter.
     */
    private final int MAX_NUM = 200;

    public static void startIntent(Context context, int tag) {
        Intent intent = new Intent(context, Generate2Next1Activity.class);
        intent.putExtra("type", tag);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_generatel2;
    }

    @Override
    public void init() {

        // Only the int extra is read; a missing extra leaves mTag at 0.
        if (getIntent() != null) {
            mTag = getIntent().getIntExtra("type", 0);
        }

        ImmersionBarHelper.setupImmersionBarWithTitle(this, viewBinding.titleBar);

        viewBinding.ivBack.setOnClickListener(v -> onBackPressed());

        adControl.showBanner(viewBinding.adContainer, this);

        viewBinding.etGenre.addTextChangedListener(genreWatcher);
        viewBinding.ivGenreClear.setOnClickListener(v -> viewBinding.etGenre.setText(""));

        viewBinding.etExclude.addTextChangedListener(excludeWatcher);
        viewBinding.ivExcludeClear.setOnClickListener(v -> viewBinding.etExclude.setText(""));

        viewBinding.etStyle.addTextChangedListener(styleWatcher);
        viewBinding.ivStyleClear.setOnClickListener(v -> viewBinding.etStyle.setText(""));

        // The last argument is 0, 1 or 2 for genre, style and exclude, the same values
        // orderEvent(ExcludeEvent) switches on when the picker reports back.
        viewBinding.tvGenrePick.setOnClickListener(v -> GenreOrStyleActivity.startIntent(Generate2Next1Activity.this, 0, 0));
        viewBinding.tvStylePick.setOnClickListener(v -> GenreOrStyleActivity.startIntent(Generate2Next1Activity.this, 1, 1));
        viewBinding.tvExcludePick.setOnClickListener(v ->
                GenreOrStyleActivity.startIntent(Generate2Next1Activity.this, 1, 2));

        viewBinding.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener captured here is fixed at first creation; later taps only re-show
                // the same window.
                if (popupWindow == null) {
                    popupWindow = MusicHelper.showOptionPopup(Generate2Next1Activity.this, viewBinding.viewMask, new MusicHelper.OptionSelectListener() {
                        @Override
                        public void onSelect(int index) {

                            // Choosing a menu option first asks for confirmation; only on ok is
                            // the chosen index broadcast as a tab switch and this screen finished.
                            PublicDialog dialog = PublicDialog.newInstance(18);

                            dialog.setCallback(new IDialogCallBack() {
                                @Override
                                public void ok(String t) {

                                    EventBus.getDefault().post(new NotifyTabSwitchEvent(index));
                                    Generate2Next1Activity.this.finish();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "PublicDialog");
                        }
                    }, 1);
                }

                // Guarding on isShowing stops a second tap from re-anchoring an open popup; the
                // window sits 100dp left of the menu icon, and the mask view is shown alongside
                // it.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(viewBinding.ivMenu, SizeUtils.dp2px(-100), SizeUtils.dp2px(
                            0));
                    viewBinding.viewMask.setVisibility(View.VISIBLE);
                }

            }
        });

        viewBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String genre = viewBinding.etGenre.getText().toString();
                String style = viewBinding.etStyle.getText().toString();

                // Either field is enough; the exclude field is optional and not checked here.
                if (TextUtils.isEmpty(genre) && TextUtils.isEmpty(style)) {
                    ToastUtils.showShort("请输入音乐流派或音乐风格");
                } else {

                    // Logged-out users get a prompt whose callback opens the login dialog; the
                    // text is not audited until a later tap while logged in.
                    if (!CacheUtils.isLogin()) {
                        PublicDialog dialog = PublicDialog.newInstance(7);
                        dialog.setCallback(this::showLoginDialog);
                        dialog.show(getSupportFragmentManager(), "p7");
                    } else {
                        textCensor(genre, style);
                    }
                }

            }

            private void showLoginDialog(String result) {
                new LoginDialog(Generate2Next1Activity.this).setListener(() -> emptyAction()).show();
            }

            public static void emptyAction() {
            }
        });

        viewBinding.tvCancel.setOnClickListener(v -> onBackPressed());

    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    public TextWatcher genreWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Deleting the excess edits the Editable again, which re-enters this callback with
            // length exactly MAX_NUM, so a 250-character paste ends up as its first 200
            // characters.
            if (editable.length() > MAX_NUM) {
                editable.delete(MAX_NUM, editable.length());
            }

            // INVISIBLE rather than GONE keeps the layout from shifting when the icon hides.
            viewBinding.ivGenreClear.setVisibility(editable.length() == 0 ? View.INVISIBLE : View.VISIBLE);

            // Empty text gets a plain counter with no highlight span.
            if (editable.length() == 0) {
                viewBinding.tvGenreCount.setText("（0/" + MAX_NUM + "）");
                return;
            }

            // Highlight the current character count
            String countText = "（" + editable.length() + "/" + MAX_NUM + "）";
            SpannableString spannableString = new SpannableString(countText);
            // The span covers only the digits after the opening bracket: for length 57 the text is
            // "（57/200）" and the span runs from index 1 to 3, colouring "57" white.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                    1,
                    ("" + editable.length()).length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewBinding.tvGenreCount.setText(spannableString);
        }
    };

    public TextWatcher styleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same truncation and counter rules as genreWatcher, applied to the style field.
            if (editable.length() > MAX_NUM) {
                editable.delete(MAX_NUM, editable.length());
            }

            viewBinding.ivStyleClear.setVisibility(editable.length() == 0 ? View.INVISIBLE : View.VISIBLE);

            if (editable.length() == 0) {
                viewBinding.tvStyleCount.setText("（0/" + MAX_NUM + "）");
                return;
            }

            String countText = "（" + editable.length() + "/" + MAX_NUM + "）";
            SpannableString spannableString = new SpannableString(countText);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                    1,
                    ("" + editable.length()).length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewBinding.tvStyleCount.setText(spannableString);
        }
    };


    public TextWatcher excludeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same truncation and counter rules as genreWatcher, applied to the exclude field.
            if (editable.length() > MAX_NUM) {
                editable.delete(MAX_NUM, editable.length());
            }

            viewBinding.ivExcludeClear.setVisibility(editable.length() == 0 ? View.INVISIBLE : View.VISIBLE);

            if (editable.length() == 0) {
                viewBinding.tvExcludeCount.setText("（0/" + MAX_NUM + "）");
                return;
            }

            String countText = "（" + editable.length() + "/" + MAX_NUM + "）";
            SpannableString spannableString = new SpannableString(countText);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                    1,
                    ("" + editable.length()).length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewBinding.tvExcludeCount.setText(spannableString);
        }
    };

    private void textCensor(String genre, String style) {
        // When the audit switch is off, only the local black-word check runs.
        boolean open = CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_TEXT_CENSOR);
        if (open) {

            // Each entry pairs a field label with its raw text, so the audit result can name the
            // offending field; exclude is read live because it is not a parameter.
            List<TextCensorBean> list = new ArrayList<>();
            list.add(new TextCensorBean("音乐流派", genre));
            list.add(new TextCensorBean("音乐风格", style));
            list.add(new TextCensorBean("排除风格", viewBinding.etExclude.getText().toString()));

            AiInterface.contextAuditThread(this, list, new AiInterface.Listener3() {
                @Override
                public void onComplete(int code, String msg) {
                    // A code of -1 means the audit rejected some text; its message is shown and
                    // navigation stops. Any other code falls through to the local check.
                    if (code == -1) {
                        warnDialog(msg);
                        return;
                    }

                    if (verfity()) {
                        // Both parts are trimmed and joined with a full-width comma even if one is
                        // empty, e.g. genre "Rock" with no style yields "Rock，".
                        Generate2Next2Activity.startIntent(Generate2Next1Activity.this, genre.trim() + "，" + style.trim(),
                                viewBinding.etExclude.getText().toString().trim());
                    }
                }
            });

        } else {

            if (verfity()) {
                Generate2Next2Activity.startIntent(Generate2Next1Activity.this, genre.trim() + "，" + style.trim(),
                        viewBinding.etExclude.getText().toString().trim());
            }

        }
    }

    // Checks the three inputs against the configured black words
    private boolean verfity() {
        // Stays true when no black words are configured, so an empty config lets every input pass.
        boolean passed = true;
        String blackWord = CacheUtils.getConfig(SysConfigEnum.AITOOL_BLACK_WORDS.getKeyName(), "");
        if (!TextUtils.isEmpty(blackWord)) {

            String genre = viewBinding.etGenre.getText().toString();
            String style = viewBinding.etStyle.getText().toString();
            String exclude = viewBinding.etExclude.getText().toString();

            // Fields are checked in the order genre, style, exclude, and the first hit returns at
            // once, so the warning names only that field's label.
            passed = !MusicHelper.containsAnyKeyword(genre, blackWord);
            if (!passed) {
                warnDialog("音乐流派");
                return false;
            }

            passed = !MusicHelper.containsAnyKeyword(style, blackWord);
            if (!passed) {
                warnDialog("音乐风格");
                return false;
            }

            passed = !MusicHelper.containsAnyKeyword(exclude, blackWord);
            if (!passed) {
                warnDialog("排除风格");
                return false;
            }

        }
        return passed;
    }

    private void warnDialog(String tip) {
        PublicDialogSingle dialog = PublicDialogSingle.ofText(tip);
        // The callback does nothing; the dialog only informs and the user stays on this screen.
        dialog.setCallback(s -> {
        });
        dialog.show(getSupportFragmentManager(), "DialogTipAi2");
    }

    @Override
    public void onBackPressed() {

        // Both ivBack and tvCancel route here, so all three exits share this rule: with every
        // field empty the screen closes at once, otherwise a confirmation dialog decides.
        if (TextUtils.isEmpty(viewBinding.etGenre.getText().toString())
                && TextUtils.isEmpty(viewBinding.etStyle.getText().toString()) && TextUtils.isEmpty(viewBinding.etExclude.getText().toString())) {
            super.onBackPressed();
            return;
        }

        PublicDialog dialog = PublicDialog.newInstance(18);

        dialog.setCallback(new IDialogCallBack() {
            @Override
            public void ok(String t) {
                Generate2Next1Activity.this.finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "p24");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(SuccessRefreshClearDataEvent event) {
        try {

            // Each setText runs the matching watcher, so clear icons and counters reset along with
            // the text.
            viewBinding.etGenre.setText("");
            viewBinding.etStyle.setText("");
            viewBinding.etExclude.setText("");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(ExcludeEvent event) {

        // An empty joined selection leaves every field untouched.
        String names = MyApplication.getContext().joinNames(true);

        if (TextUtils.isEmpty(names)) {
            return;
        }

        // New names are appended after the trimmed existing text with a full-width comma: "Rock "
        // plus "Jazz" becomes "Rock，Jazz". Because setText runs the watcher, the combined text is
        // still cut to MAX_NUM.
        if (event.excludeEventTag == 0) {
            if (!TextUtils.isEmpty(viewBinding.etGenre.getText().toString().trim())) {
                viewBinding.etGenre.setText(viewBinding.etGenre.getText().toString().trim() + "，" + names);
            } else {
                viewBinding.etGenre.setText(names);
            }
            // The cursor is moved to the end so further typing continues after the inserted names.
            viewBinding.etGenre.setSelection(viewBinding.etGenre.getText().toString().length());
        } else if (event.excludeEventTag == 1) {
            if (!TextUtils.isEmpty(viewBinding.etStyle.getText().toString().trim())) {
                viewBinding.etStyle.setText(viewBinding.etStyle.getText().toString().trim() + "，" + names);
            } else {
                viewBinding.etStyle.setText(names);
            }
            viewBinding.etStyle.setSelection(viewBinding.etStyle.getText().toString().length());
        } else if (event.excludeEventTag == 2) {
            if (!TextUtils.isEmpty(viewBinding.etExclude.getText().toString().trim())) {
                viewBinding.etExclude.setText(viewBinding.etExclude.getText().toString().trim() + "，" + names);
            } else {
                viewBinding.etExclude.setText(names);
            }
            viewBinding.etExclude.setSelection(viewBinding.etExclude.getText().toString().length());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doneFinishEvent(FinishEvent event) {

        // Closes without the back-press confirmation, even when fields hold text.
        this.finish();
    }
}
