/*
 * Abstract binding for activity_vip_gold. It holds a back image and title bar, a gold amount text,
 * a product RecyclerView, an agreement checkbox with its text, the btnBuy container with a price
 * text, and the btnPayHistory text view. The fields are final, and the constructor takes them
 * positionally from the subclass.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/activity_vip_gold.
 *
 * btnBuy is bound from tvBuy and btnPayHistory from tvPayHistory, the ids VipGoldActivity.onClick switches on.
 */
public abstract class ActivityVipGoldBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout btnBuy;
    @NonNull
    public final android.widget.TextView btnPayHistory;
    /**
     * Nothing in the binding reads or stores the checkbox's checked state; callers query the view
     * directly.
     */
    @NonNull
    public final android.widget.CheckBox cbAgreement;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvProducts;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.TextView tvAgreement;
    @NonNull
    public final android.widget.TextView tvBuyPrice;
    @NonNull
    public final android.widget.TextView tvGoldAmount;

    /**
     * Arguments are positional and four of them are TextViews, so the subclass must pass them in
     * exactly this order.
     */
    public ActivityVipGoldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnBuy
        , android.widget.TextView btnPayHistory
        , android.widget.CheckBox cbAgreement
        , android.widget.ImageView ivBack
        , androidx.recyclerview.widget.RecyclerView rvProducts
        , android.widget.RelativeLayout titleBar
        , android.widget.TextView tvAgreement
        , android.widget.TextView tvBuyPrice
        , android.widget.TextView tvGoldAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuy = btnBuy;
        this.btnPayHistory = btnPayHistory;
        this.cbAgreement = cbAgreement;
        this.ivBack = ivBack;
        this.rvProducts = rvProducts;
        this.titleBar = titleBar;
        this.tvAgreement = tvAgreement;
        this.tvBuyPrice = tvBuyPrice;
        this.tvGoldAmount = tvGoldAmount;
    }

}
