/*
 * Holds the forty-four views of a screen with a title bar, thirteen tabs numbered 0 to 12, a next
 * button and a mask view, each as a final field set once by a subclass. Every tab is three views:
 * an item container, its text and an underline, matched only by the shared number in the field
 * names. The constructor just forwards the root and tracked-field count to ViewDataBinding and
 * stores each argument, so the whole contract is the argument order.
 */
package com.cynemex.aimusic403.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of layout/fragment_generatel2.
 */
public abstract class FragmentGeneratel2Binding extends androidx.databinding.ViewDataBinding {
    /**
     * backButton and menuButton are the two ImageViews, with maskView between them in argument
     * order.
     */
    @NonNull
    public final android.widget.ImageView backButton;
    /**
     * maskView and the tab underlines are typed as plain View, so only View methods are offered on
     * them.
     */
    @NonNull
    public final android.view.View maskView;
    @NonNull
    public final android.widget.ImageView menuButton;
    /**
     * nextButton is a LinearLayout, the same type as the tab items, so a misplaced argument here
     * still compiles.
     */
    @NonNull
    public final android.widget.LinearLayout nextButton;
    /**
     * The tab fields sort as strings, not numbers: 0, 1, 10, 11, 12, then 2 to 9. The same order
     * holds for tabText and tabUnderline.
     */
    @NonNull
    public final android.widget.LinearLayout tabItem0;
    @NonNull
    public final android.widget.LinearLayout tabItem1;
    @NonNull
    public final android.widget.LinearLayout tabItem10;
    @NonNull
    public final android.widget.LinearLayout tabItem11;
    @NonNull
    public final android.widget.LinearLayout tabItem12;
    @NonNull
    public final android.widget.LinearLayout tabItem2;
    @NonNull
    public final android.widget.LinearLayout tabItem3;
    @NonNull
    public final android.widget.LinearLayout tabItem4;
    @NonNull
    public final android.widget.LinearLayout tabItem5;
    @NonNull
    public final android.widget.LinearLayout tabItem6;
    @NonNull
    public final android.widget.LinearLayout tabItem7;
    @NonNull
    public final android.widget.LinearLayout tabItem8;
    @NonNull
    public final android.widget.LinearLayout tabItem9;
    /**
     * tabTextN belongs with tabItemN by number only; nothing in this class links the two.
     */
    @NonNull
    public final android.widget.TextView tabText0;
    @NonNull
    public final android.widget.TextView tabText1;
    @NonNull
    public final android.widget.TextView tabText10;
    @NonNull
    public final android.widget.TextView tabText11;
    @NonNull
    public final android.widget.TextView tabText12;
    @NonNull
    public final android.widget.TextView tabText2;
    @NonNull
    public final android.widget.TextView tabText3;
    @NonNull
    public final android.widget.TextView tabText4;
    @NonNull
    public final android.widget.TextView tabText5;
    @NonNull
    public final android.widget.TextView tabText6;
    @NonNull
    public final android.widget.TextView tabText7;
    @NonNull
    public final android.widget.TextView tabText8;
    @NonNull
    public final android.widget.TextView tabText9;
    /**
     * tabUnderlineN completes tab N, so address a tab's three views by the same N, for example
     * tabItem10, tabText10 and tabUnderline10.
     */
    @NonNull
    public final android.view.View tabUnderline0;
    @NonNull
    public final android.view.View tabUnderline1;
    @NonNull
    public final android.view.View tabUnderline10;
    @NonNull
    public final android.view.View tabUnderline11;
    @NonNull
    public final android.view.View tabUnderline12;
    @NonNull
    public final android.view.View tabUnderline2;
    @NonNull
    public final android.view.View tabUnderline3;
    @NonNull
    public final android.view.View tabUnderline4;
    @NonNull
    public final android.view.View tabUnderline5;
    @NonNull
    public final android.view.View tabUnderline6;
    @NonNull
    public final android.view.View tabUnderline7;
    @NonNull
    public final android.view.View tabUnderline8;
    @NonNull
    public final android.view.View tabUnderline9;
    /**
     * titleBar is the only RelativeLayout field and the last constructor argument.
     */
    @NonNull
    public final android.widget.RelativeLayout titleBar;

    /**
     * Arguments are positional in field order: four single views, then thirteen tabItems, thirteen
     * tabTexts, thirteen tabUnderlines and titleBar, 44 in all. Within each run the order is
     * lexical, so the sixth argument is tabItem1 and the seventh is tabItem10. Passing views in
     * numeric order still compiles but puts tab 2 where tab 10 belongs.
     */
    public FragmentGeneratel2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.view.View maskView
        , android.widget.ImageView menuButton
        , android.widget.LinearLayout nextButton
        , android.widget.LinearLayout tabItem0
        , android.widget.LinearLayout tabItem1
        , android.widget.LinearLayout tabItem10
        , android.widget.LinearLayout tabItem11
        , android.widget.LinearLayout tabItem12
        , android.widget.LinearLayout tabItem2
        , android.widget.LinearLayout tabItem3
        , android.widget.LinearLayout tabItem4
        , android.widget.LinearLayout tabItem5
        , android.widget.LinearLayout tabItem6
        , android.widget.LinearLayout tabItem7
        , android.widget.LinearLayout tabItem8
        , android.widget.LinearLayout tabItem9
        , android.widget.TextView tabText0
        , android.widget.TextView tabText1
        , android.widget.TextView tabText10
        , android.widget.TextView tabText11
        , android.widget.TextView tabText12
        , android.widget.TextView tabText2
        , android.widget.TextView tabText3
        , android.widget.TextView tabText4
        , android.widget.TextView tabText5
        , android.widget.TextView tabText6
        , android.widget.TextView tabText7
        , android.widget.TextView tabText8
        , android.widget.TextView tabText9
        , android.view.View tabUnderline0
        , android.view.View tabUnderline1
        , android.view.View tabUnderline10
        , android.view.View tabUnderline11
        , android.view.View tabUnderline12
        , android.view.View tabUnderline2
        , android.view.View tabUnderline3
        , android.view.View tabUnderline4
        , android.view.View tabUnderline5
        , android.view.View tabUnderline6
        , android.view.View tabUnderline7
        , android.view.View tabUnderline8
        , android.view.View tabUnderline9
        , android.widget.RelativeLayout titleBar
    ) {
        // The superclass call comes first; each field below is final and is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.maskView = maskView;
        this.menuButton = menuButton;
        this.nextButton = nextButton;
        this.tabItem0 = tabItem0;
        this.tabItem1 = tabItem1;
        // tabItem10 is assigned right after tabItem1, in the same lexical order as the parameters.
        this.tabItem10 = tabItem10;
        this.tabItem11 = tabItem11;
        this.tabItem12 = tabItem12;
        this.tabItem2 = tabItem2;
        this.tabItem3 = tabItem3;
        this.tabItem4 = tabItem4;
        this.tabItem5 = tabItem5;
        this.tabItem6 = tabItem6;
        this.tabItem7 = tabItem7;
        this.tabItem8 = tabItem8;
        this.tabItem9 = tabItem9;
        this.tabText0 = tabText0;
        this.tabText1 = tabText1;
        this.tabText10 = tabText10;
        this.tabText11 = tabText11;
        this.tabText12 = tabText12;
        this.tabText2 = tabText2;
        this.tabText3 = tabText3;
        this.tabText4 = tabText4;
        this.tabText5 = tabText5;
        this.tabText6 = tabText6;
        this.tabText7 = tabText7;
        this.tabText8 = tabText8;
        this.tabText9 = tabText9;
        this.tabUnderline0 = tabUnderline0;
        this.tabUnderline1 = tabUnderline1;
        this.tabUnderline10 = tabUnderline10;
        this.tabUnderline11 = tabUnderline11;
        this.tabUnderline12 = tabUnderline12;
        this.tabUnderline2 = tabUnderline2;
        this.tabUnderline3 = tabUnderline3;
        this.tabUnderline4 = tabUnderline4;
        this.tabUnderline5 = tabUnderline5;
        this.tabUnderline6 = tabUnderline6;
        this.tabUnderline7 = tabUnderline7;
        this.tabUnderline8 = tabUnderline8;
        this.tabUnderline9 = tabUnderline9;
        this.titleBar = titleBar;
    }

}
