/*
 * Holds non-null references to six views of one list item, each set once in the constructor and
 * never changed. Callers read these fields instead of looking views up by id.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Field names are the ones GoldHistoryAdapter reads: ivPayType from ivIcon, tvAmount from tvPayAmountSum and
 * tvPrice from tvPayMoney.
 */
public abstract class ItemGoldHistoryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final android.widget.ImageView ivPayType;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvPayType;
    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * The four TextView arguments are stored by position, so tvAmount, tvPrice, tvPayType and
     * tvTime receive whatever views arrive third to sixth, in that order.
     */
    public ItemGoldHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutRoot
        , android.widget.ImageView ivPayType
        , android.widget.TextView tvAmount
        , android.widget.TextView tvPrice
        , android.widget.TextView tvPayType
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.ivPayType = ivPayType;
        this.tvAmount = tvAmount;
        this.tvPrice = tvPrice;
        this.tvPayType = tvPayType;
        this.tvTime = tvTime;
    }

}
