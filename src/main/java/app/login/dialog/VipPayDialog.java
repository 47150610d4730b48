/*
 * Shows a centered dialog for choosing a payment method and reports the choice to a listener when
 * the confirm card is tapped. Which rows appear depends on the cached login config: the wechat row
 * needs a non-empty wxappId, and the aliy row is hidden when disableAlipay is true. selectPayType
 * is the single place that stores the choice in payType and restyles both rows. Row taps, the
 * initial config check and the confirm click all go through that stored value.
 */
package app.login.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.ui.HttpPrivacy3Activity;

import com.blankj.utilcode.util.ScreenUtils;

public class VipPayDialog extends LoadingDialog implements View.OnClickListener{
    public ImageView aliyCheck;
    public ImageView wechatCheck;
    public LinearLayout aliyPayLayout;
    public LinearLayout wechatPayLayout;
    public TextView aliyPayText;
    public TextView wechatPayText;

    public interface PayTypeListener {
        void onPayTypeSelected(int payType);
    }

    public PayTypeListener payListener;
    /**
     * 0 means the aliy row and 1 the wechat row. It stays 0 until updateAvailablePays chooses a
     * value.
     */
    public int payType = 0;
    public Context hostContext;

    public VipPayDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.hostContext = context;
        initViews();
    }

    public final void initViews() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_vip_agreement);
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            // Width is 90% of the screen; for example, 1080 px becomes 972. The height is left to
            // the layout.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9f);
            window.setAttributes(lp);
        }

        aliyCheck = findViewById(R.id.cbAliy);
        wechatCheck = findViewById(R.id.cbWechat);
        aliyPayLayout = findViewById(R.id.tvAliyPay);
        wechatPayLayout = findViewById(R.id.tvWechatPay);
        aliyPayText = findViewById(R.id.tvZfb);
        wechatPayText = findViewById(R.id.tvWx);

        findViewById(R.id.cardGoVip).setOnClickListener(this);
        findViewById(R.id.btCancel).setOnClickListener(this);
        findViewById(R.id.tvVipAgreement).setOnClickListener(v -> {onAgreementClicked(v);});
        wechatPayLayout.setOnClickListener(v -> {onWechatPayClicked(v);});
        aliyPayLayout.setOnClickListener(v -> {onAliyPayClicked(v);});

        updateAvailablePays();
    }

    public final void updateAvailablePays() {
        // A missing or empty wxappId hides the wechat row.
        boolean hideWechat = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        // Both rows are reset to GONE before visibility is applied from the config.
        wechatPayLayout.setVisibility(View.GONE);
        aliyPayLayout.setVisibility(View.GONE);
        boolean aliyVisible = !disableAlipay;
        boolean wechatVisible = !hideWechat;
        wechatPayLayout.setVisibility(wechatVisible ? View.VISIBLE : View.GONE);
        aliyPayLayout.setVisibility(aliyVisible ? View.VISIBLE : View.GONE);
        // Alipay stays visible as a fallback when no pay method is enabled
        if (!wechatVisible && !aliyVisible) {
            aliyPayLayout.setVisibility(View.VISIBLE);
        }
        // The aliy row is preferred whenever it is visible. For example, with wxappId set and
        // disableAlipay true, only wechat is visible and type 1 is chosen. When neither is
        // enabled, the fallback aliy row is shown with type 0.
        if (aliyVisible) {
            selectPayType(0);
        } else if (wechatVisible) {
            selectPayType(1);
        } else {
            selectPayType(0);
        }
    }

    private void onAgreementClicked(View v) {
        HttpPrivacy3Activity.startIntent(hostContext, HttpPrivacy3Activity.VIP_AGREEMENT);
    }

    private void onWechatPayClicked(View v) {
        selectPayType(1);
    }

    private void onAliyPayClicked(View v) {
        selectPayType(0);
    }

    public VipPayDialog setPayListener(PayTypeListener payTypeListener) {
        this.payListener = payTypeListener;
        return this;
    }

    /**
     * The chosen row gets the _s background, #999999 text and a visible check mark. The other row
     * gets _n, #333333 text and INVISIBLE, which keeps its space in the layout. A value other than
     * 0 or 1 is stored but leaves both rows unselected.
     */
    public final void selectPayType(int type) {
        payType = type;
        aliyPayLayout.setBackgroundResource(type == 0 ? R.drawable.shapebg_payitem_s : R.drawable.shapebg_payitem_n);
        wechatPayLayout.setBackgroundResource(type == 1 ? R.drawable.shapebg_payitem_s : R.drawable.shapebg_payitem_n);
        aliyPayText.setTextColor(type == 0 ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        wechatPayText.setTextColor(type == 1 ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        aliyCheck.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        wechatCheck.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes the dialog without notifying the listener. Confirm reports the current
        // payType when a listener is set and dismisses either way.
        if(id == R.id.btCancel){
            dismiss();
        }else if(id == R.id.cardGoVip){
            if(null != payListener)
                payListener.onPayTypeSelected(payType);
            dismiss();
        }
    }
}
