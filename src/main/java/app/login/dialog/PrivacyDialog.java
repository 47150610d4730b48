/*
 * Centered consent dialog for the privacy policy and user agreement. The two links open
 * HttpPrivacy3Activity pages and leave the dialog open, while the agree, reject and exit buttons
 * each dismiss it and then report the choice through PrivacyListener.
 */
package app.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.ui.HttpPrivacy3Activity;

/**
 * 协议弹窗
 */
public class PrivacyDialog extends Dialog {

    public final Context context;
    /**
     * Optional; setListener returns this dialog so it can be chained before show.
     */
    public PrivacyListener listener;

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog_translation);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built in onCreate, so the layout and click handlers exist only once the dialog
        // is first shown.
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_first_protocol);
        // Back presses and outside taps cannot close it, so the user has to pick one of the three
        // buttons.
        setCancelable(false);
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The width is 85% of ScreenUtils.getScreenWidth(). For a value of 1080 that gives 918.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
        findViewById(R.id.tvPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpPrivacy3Activity.startIntent(getContext(), HttpPrivacy3Activity.PROTOCOL);
            }
        });
        findViewById(R.id.tvUserAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpPrivacy3Activity.startIntent(getContext(), HttpPrivacy3Activity.USER_AGREEMENT);
            }
        });
        findViewById(R.id.btOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closed; a null listener just leaves it closed.
                dismiss();
                if (listener != null) {
                    listener.onConsent();
                }
            }
        });
        findViewById(R.id.btClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onReject();
                }
            }
        });
        findViewById(R.id.imgExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onExit();
                }
            }
        });
    }


    public PrivacyDialog setListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Exactly one method runs per button press: onConsent for btOpen, onReject for btClose and
     * onExit for imgExit.
     */
    public interface PrivacyListener {
        void onReject();

        void onConsent();

        void onExit();
    }
}
