/*
 * Holds typed, non-null references to the views of one list item, with one view reachable under
 * two names.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Field names are the ones GoldAdapter reads: ivCheck from imgCheck, layoutItem is the root, tvPrice from
 * tv_current_price and tvFeature from tv_product_features. The Impl calls the root tvPayPrice, so that name
 * holds the root too.
 */
public abstract class ItemGoldBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCheck;
    @NonNull
    public final android.widget.RelativeLayout layoutItem;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvPriceSign;
    @NonNull
    public final android.widget.TextView tvFeature;
    @NonNull
    public final android.widget.RelativeLayout tvPayPrice;

    /**
     * Only five views come in; the sixth field is filled from the second argument.
     */
    public ItemGoldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCheck
        , android.widget.RelativeLayout layoutItem
        , android.widget.TextView tvPrice
        , android.widget.TextView tvPriceSign
        , android.widget.TextView tvFeature
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.layoutItem = layoutItem;
        this.tvPrice = tvPrice;
        this.tvPriceSign = tvPriceSign;
        this.tvFeature = tvFeature;
        // tvPayPrice gets the same object as layoutItem, not a copy. A listener, visibility or
        // padding set through either name acts on one RelativeLayout, and the later setting wins.
        this.tvPayPrice = layoutItem;
    }

}
