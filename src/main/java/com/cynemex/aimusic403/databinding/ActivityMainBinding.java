/*
 * Holds 12 final references to the views of a main screen: a ViewPager2, a marquee text, a tab
 * container with three LinearLayout tabs, a play panel with a circular progress, a round image and
 * a close image, an outer LinearLayout and a FrameLayout for content. The constructor passes the
 * binding component, root and local field count to ViewDataBinding and then stores each view in
 * order. A subclass supplies the views after finding them in the inflated layout, and the fields
 * cannot be reassigned afterwards.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Supplied from id circleProgress; the subclass maps the other fields from ids with different
     * names, such as panelImage from ivPanelImage.
     */
    @NonNull
    public final com.github.ring.CircleProgress circleProgress;
    /**
     * Supplied from the view with id content.
     */
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.ImageView closeImage;
    @NonNull
    public final com.wx.ovalimageview.RoundImageView panelImage;
    @NonNull
    public final android.widget.RelativeLayout playPanel;
    @NonNull
    public final android.widget.LinearLayout mainLayout;
    /**
     * Supplied from id radioGroup, although it is declared as a LinearLayout.
     */
    @NonNull
    public final android.widget.LinearLayout radioGroup;
    @NonNull
    public final android.widget.LinearLayout tab1;
    @NonNull
    public final android.widget.LinearLayout tab2;
    @NonNull
    public final android.widget.LinearLayout tab3;
    @NonNull
    public final com.luck.picture.lib.widget.MarqueeTextView marqueeText;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * _localFieldCount tells the base how many observable fields to track; the subclass shown
     * passes 0.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.ring.CircleProgress circleProgress
        , android.widget.FrameLayout contentFrame
        , android.widget.ImageView closeImage
        , com.wx.ovalimageview.RoundImageView panelImage
        , android.widget.RelativeLayout playPanel
        , android.widget.LinearLayout mainLayout
        , android.widget.LinearLayout radioGroup
        , android.widget.LinearLayout tab1
        , android.widget.LinearLayout tab2
        , android.widget.LinearLayout tab3
        , com.luck.picture.lib.widget.MarqueeTextView marqueeText
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // Must run before any field is stored, as Java requires for super calls.
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgress = circleProgress;
        this.contentFrame = contentFrame;
        this.closeImage = closeImage;
        this.panelImage = panelImage;
        this.playPanel = playPanel;
        this.mainLayout = mainLayout;
        this.radioGroup = radioGroup;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.marqueeText = marqueeText;
        this.viewPager = viewPager;
    }

}
