/*
 * Shows a row of thirteen tab labels in which choosing one gives it an underline and highlight
 * colour and copies its text into the static MyApplication.currentKey, which other screens can
 * read. initView sets up the title bar, a dropdown menu built on first use, the back and next
 * buttons and the tab listeners, then selects tab 0. Every tab click goes through selectTab, which
 * resets all thirteen tabs before marking one. A SuccessRefreshClearDataEvent received on the main
 * thread puts the selection back to tab 0. Menu choices are not handled here but posted as
 * NotifyTabSwitchEvent.
 */
package com.cynemex.aimusic403.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.hongcaob.yinyue.R;
import com.blankj.utilcode.util.SizeUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.databinding.FragmentGeneratel2Binding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.event.NotifyTabSwitchEvent;
import com.cynemex.aimusic403.event.SuccessRefreshClearDataEvent;
import com.cynemex.aimusic403.util.MusicHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Generate2Fragment extends BaseFragment<FragmentGeneratel2Binding> {
    @Override
    public boolean isUserEvent() {
        return true;
    }

    /**
     * Null until the menu button is first clicked, then kept and reused for later clicks.
     */
    public PopupWindow popupWindow;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_generatel2;
    }

    @Override
    public void initView() {
        super.initView();
        //状态栏
        ImmersionBarHelper.setupImmersionBarWithTitle(getActivity(), viewBinding.titleBar);
        //点击下拉列表
        viewBinding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its select listener are built once, so repeat clicks don't create
                // new windows or listeners.
                if (popupWindow == null) {
                    popupWindow = MusicHelper.showOptionPopup(requireActivity(), viewBinding.maskView, new MusicHelper.OptionSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            // Only the chosen position is forwarded, as an EventBus event; this
                            // fragment does not act on it.
                            EventBus.getDefault().post(new NotifyTabSwitchEvent(position));
                        }
                    }, 1);

                }
                // A click while the popup is already open does nothing, so the mask is not set
                // visible again.
                if (!popupWindow.isShowing()) {
                    // The -100dp x offset moves the popup left of the button's left edge, and the
                    // 0dp y offset puts it directly under the button.
                    popupWindow.showAsDropDown(viewBinding.menuButton, SizeUtils.dp2px(-100f), SizeUtils.dp2px(0f));
                    // The mask is only ever made visible here; nothing in this class hides it
                    // again.
                    viewBinding.maskView.setVisibility(View.VISIBLE);
                }
            }
        });
        //返回
        viewBinding.backButton.setOnClickListener(this::onBackClick);
        // Listeners are bound before the default selection, and selectTab(0) runs last so
        // currentKey holds tab 0's text as soon as the view is set up.
        bindClickListeners();
        // 初始化默认选择
        selectTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(SuccessRefreshClearDataEvent event) {
        // Any exception from selectTab is printed and dropped, so it does not escape the EventBus
        // delivery.
        try {
            selectTab(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View view) {
        // A host that is not a GenerateMainActivity throws ClassCastException here. A null host
        // (fragment detached) makes the click a no-op.
        GenerateMainActivity mainActivity = (GenerateMainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.finish();
        }
    }

    /**
     * Each tab view gets its own handler that passes a fixed index from 0 to 12, matching the
     * suffix in its view name.
     */
    public final void bindClickListeners() {
        // 13个标签的点击事件
        viewBinding.tabItem0.setOnClickListener(this::onTabClick0);
        viewBinding.tabItem1.setOnClickListener(this::onTabClick1);
        viewBinding.tabItem2.setOnClickListener(this::onTabClick2);
        viewBinding.tabItem3.setOnClickListener(this::onTabClick3);
        viewBinding.tabItem4.setOnClickListener(this::onTabClick4);
        viewBinding.tabItem5.setOnClickListener(this::onTabClick5);
        viewBinding.tabItem6.setOnClickListener(this::onTabClick6);
        viewBinding.tabItem7.setOnClickListener(this::onTabClick7);
        viewBinding.tabItem8.setOnClickListener(this::onTabClick8);
        viewBinding.tabItem9.setOnClickListener(this::onTabClick9);
        viewBinding.tabItem10.setOnClickListener(this::onTabClick10);
        viewBinding.tabItem11.setOnClickListener(this::onTabClick11);
        viewBinding.tabItem12.setOnClickListener(this::onTabClick12);
        //下一步
        viewBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always starts with argument 0, whichever tab is selected. The selection itself
                // is not passed in the intent; it exists only in MyApplication.currentKey.
                Generate2Next1Activity.startIntent(requireActivity(),0);
            }
        });

    }

    /**
     * Handlers onTabClick0 to onTabClick12 differ only in the constant index they pass to
     * selectTab.
     */
    private void onTabClick0(View view) {
        selectTab(0);
    }

    private void onTabClick1(View view) {
        selectTab(1);
    }

    private void onTabClick2(View view) {
        selectTab(2);
    }

    private void onTabClick3(View view) {
        selectTab(3);
    }

    private void onTabClick4(View view) {
        selectTab(4);
    }

    private void onTabClick5(View view) {
        selectTab(5);
    }

    private void onTabClick6(View view) {
        selectTab(6);
    }

    private void onTabClick7(View view) {
        selectTab(7);
    }

    private void onTabClick8(View view) {
        selectTab(8);
    }

    private void onTabClick9(View view) {
        selectTab(9);
    }

    private void onTabClick10(View view) {
        selectTab(10);
    }

    private void onTabClick11(View view) {
        selectTab(11);
    }

    private void onTabClick12(View view) {
        selectTab(12);
    }

    // 统一处理选择逻辑
    public final void selectTab(int selectedIndex) {
        // 第一步：先隐藏所有下划线和字体颜色恢复为默认
        viewBinding.tabUnderline0.setVisibility(View.GONE);
        // All thirteen tabs are first reset to hidden underline and white text, so exactly one tab
        // is highlighted afterwards whatever was selected before.
        viewBinding.tabText0.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline1.setVisibility(View.GONE);
        viewBinding.tabText1.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline2.setVisibility(View.GONE);
        viewBinding.tabText2.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline3.setVisibility(View.GONE);
        viewBinding.tabText3.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline4.setVisibility(View.GONE);
        viewBinding.tabText4.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline5.setVisibility(View.GONE);
        viewBinding.tabText5.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline6.setVisibility(View.GONE);
        viewBinding.tabText6.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline7.setVisibility(View.GONE);
        viewBinding.tabText7.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline8.setVisibility(View.GONE);
        viewBinding.tabText8.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline9.setVisibility(View.GONE);
        viewBinding.tabText9.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline10.setVisibility(View.GONE);
        viewBinding.tabText10.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline11.setVisibility(View.GONE);
        viewBinding.tabText11.setTextColor(Color.parseColor("#ffffff"));

        viewBinding.tabUnderline12.setVisibility(View.GONE);
        viewBinding.tabText12.setTextColor(Color.parseColor("#ffffff"));

        // 第二步：根据selectedIndex显示对应view
        switch (selectedIndex) {
            // Only the selected tab gets its underline shown and its text turned #05FFCD. An index
            // outside 0 to 12 matches no case and leaves every tab unhighlighted.
            case 0:
                viewBinding.tabUnderline0.setVisibility(View.VISIBLE);
                viewBinding.tabText0.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 1:
                viewBinding.tabUnderline1.setVisibility(View.VISIBLE);
                viewBinding.tabText1.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 2:
                viewBinding.tabUnderline2.setVisibility(View.VISIBLE);
                viewBinding.tabText2.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 3:
                viewBinding.tabUnderline3.setVisibility(View.VISIBLE);
                viewBinding.tabText3.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 4:
                viewBinding.tabUnderline4.setVisibility(View.VISIBLE);
                viewBinding.tabText4.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 5:
                viewBinding.tabUnderline5.setVisibility(View.VISIBLE);
                viewBinding.tabText5.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 6:
                viewBinding.tabUnderline6.setVisibility(View.VISIBLE);
                viewBinding.tabText6.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 7:
                viewBinding.tabUnderline7.setVisibility(View.VISIBLE);
                viewBinding.tabText7.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 8:
                viewBinding.tabUnderline8.setVisibility(View.VISIBLE);
                viewBinding.tabText8.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 9:
                viewBinding.tabUnderline9.setVisibility(View.VISIBLE);
                viewBinding.tabText9.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 10:
                viewBinding.tabUnderline10.setVisibility(View.VISIBLE);
                viewBinding.tabText10.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 11:
                viewBinding.tabUnderline11.setVisibility(View.VISIBLE);
                viewBinding.tabText11.setTextColor(Color.parseColor("#05FFCD"));
                break;
            case 12:
                viewBinding.tabUnderline12.setVisibility(View.VISIBLE);
                viewBinding.tabText12.setTextColor(Color.parseColor("#05FFCD"));
                break;
        }
        //赋值
        switch (selectedIndex) {
            // currentKey is taken from the label's displayed text, not from the index, so changing
            // a tab's text changes the stored key. For example, selectTab(3) stores tabText3's
            // text. An out-of-range index leaves currentKey at its previous value, even though the
            // highlight was cleared above.
            case 0:
                MyApplication.currentKey = viewBinding.tabText0.getText().toString();
                break;
            case 1:
                MyApplication.currentKey = viewBinding.tabText1.getText().toString();
                break;
            case 2:
                MyApplication.currentKey = viewBinding.tabText2.getText().toString();
                break;
            case 3:
                MyApplication.currentKey = viewBinding.tabText3.getText().toString();
                break;
            case 4:
                MyApplication.currentKey = viewBinding.tabText4.getText().toString();
                break;
            case 5:
                MyApplication.currentKey = viewBinding.tabText5.getText().toString();
                break;
            case 6:
                MyApplication.currentKey = viewBinding.tabText6.getText().toString();
                break;
            case 7:
                MyApplication.currentKey = viewBinding.tabText7.getText().toString();
                break;
            case 8:
                MyApplication.currentKey = viewBinding.tabText8.getText().toString();
                break;
            case 9:
                MyApplication.currentKey = viewBinding.tabText9.getText().toString();
                break;
            case 10:
                MyApplication.currentKey = viewBinding.tabText10.getText().toString();
                break;
            case 11:
                MyApplication.currentKey = viewBinding.tabText11.getText().toString();
                break;
            case 12:
                MyApplication.currentKey = viewBinding.tabText12.getText().toString();
                break;
        }
    }
}
