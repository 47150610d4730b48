/*
 * Tag picker with two tabs that share one left category list and one right tag grid. The first tab
 * pairs popular genres with style tags, and the second pairs track moods with vibe tags. The
 * "type" extra chooses the starting tab, and "type2" is echoed back in an ExcludeEvent when the
 * next button is tapped, after which the subscriber reads the picked names through MyApplication.
 * Each tab remembers its left-list position across switches.
 */
package com.cynemex.aimusic403.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hongcaob.yinyue.R;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.databinding.ActivityGenreOrStyleBinding;
import com.cynemex.aimusic403.db.ImmersionBarHelper;
import com.cynemex.aimusic403.event.ExcludeEvent;
import com.cynemex.aimusic403.ui.adapter.GenrerOrStyleAdapter;
import com.cynemex.aimusic403.ui.adapter.NewsAdapter;
import com.cynemex.aimusic403.util.MusicHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GenreOrStyleActivity extends BaseActivity<ActivityGenreOrStyleBinding> {

    /**
     * From "type": 1 opens the second tab, and any other value opens the first.
     */
    private int mStartTab;
    /**
     * From "type2", posted back unchanged; Generate3Fragment sends 3 for the style field and 4 for
     * the exclude field.
     */
    private int mExcludeEventTag;
    private NewsAdapter newsAdapter;
    private GenrerOrStyleAdapter genrerOrStyleAdapter;
    public int mFirstTabPosition;
    public int mSecondTabPosition;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_genre_or_style;
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            mStartTab = getIntent().getIntExtra("type", 0);
            mExcludeEventTag = getIntent().getIntExtra("type2", 0);
        }

        // The shared name lists are replaced on each launch, so names picked on an earlier visit
        // are not returned again.
        MyApplication.primaryNames = new ArrayList<String>();
        MyApplication.secondaryNames = new ArrayList<String>();

        ImmersionBarHelper.setupImmersionBarWithTitle(this, viewBinding.topLayout);
        adControl.showBanner(viewBinding.adLinearLayout, this);

        // 适配器初始化
        initAdapters();

        viewBinding.linLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mFirstTabPosition keeps the first tab's left-list selection and
                // mSecondTabPosition the second tab's. The current selection is saved into the
                // other tab's slot before switching, and the target tab then restores its own. A
                // tap on the tab already shown changes nothing.
                if (viewBinding.viewFirst.getVisibility() == View.VISIBLE) return;
                mSecondTabPosition = newsAdapter.selectedPosition;
                tab1();
            }
        });
        viewBinding.linLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewBinding.viewSecond.getVisibility() == View.VISIBLE) return;
                mFirstTabPosition = newsAdapter.selectedPosition;
                tab2();
            }
        });
        viewBinding.linNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before finish(); the fragment's main-thread subscriber then
                // reads the joined names from MyApplication.
                EventBus.getDefault().post(new ExcludeEvent(mExcludeEventTag));
                finish();
            }
        });
        viewBinding.imgClickFinish.setOnClickListener(view -> finish());
        //0是流派风格  1是音乐风格
        if (mStartTab == 0) {
            tab1();
        } else if (mStartTab == 1) {
            tab2();
        } else {
            // Unknown type values fall back to the first tab.
            tab1();
        }
    }

    private void initAdapters() {
        List<String> categories = MusicHelper.getPopularGenres();
        newsAdapter = new NewsAdapter(GenreOrStyleActivity.this, categories, 0);
        newsAdapter.setOnItemClickListener(new NewsAdapter.NewsItemListener() {
            @Override
            public void onItemSelected(int position) {
                // The second tab, whose indicator tab2 shows, pairs moods with vibe tags as in tab2.
                List<String> styles = viewBinding.viewSecond.getVisibility() == View.VISIBLE
                        ? MusicHelper.getVibeTags(position) : MusicHelper.getStyleTags(position);
                // 根据所选分类更新标签列表
                genrerOrStyleAdapter.setItems(styles);
            }
        });
        viewBinding.recyclerLeft.setAdapter(newsAdapter);
        viewBinding.recyclerLeft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The grid starts with category 0's style tags, and the tab1 or tab2 call at the end of
        // init replaces them at once.
        List<String> styleTags = MusicHelper.getStyleTags(0);
        genrerOrStyleAdapter = new GenrerOrStyleAdapter(GenreOrStyleActivity.this, styleTags, 0);
        genrerOrStyleAdapter.setOnItemClickListener(new GenrerOrStyleAdapter.OnItemClickListener() {
        });
        viewBinding.recyclerRight.setAdapter(genrerOrStyleAdapter);
        viewBinding.recyclerRight.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void tab1() {
        viewBinding.tvFirst.setTextColor(Color.parseColor("#05FFCD"));
        viewBinding.tvSecond.setTextColor(Color.parseColor("#ffffff"));
        viewBinding.viewFirst.setVisibility(View.VISIBLE);
        viewBinding.viewSecond.setVisibility(View.INVISIBLE);
        List<String> categories = MusicHelper.getPopularGenres();
        // The right grid is built from the adapter's selectedPosition after updateData, so it
        // follows whatever position the adapter now holds.
        newsAdapter.updateData(categories, mFirstTabPosition);
        List<String> styleTags = MusicHelper.getStyleTags(newsAdapter.selectedPosition);
        genrerOrStyleAdapter.setItems(styleTags);
    }

    private void tab2() {
        viewBinding.tvSecond.setTextColor(Color.parseColor("#05FFCD"));
        viewBinding.tvFirst.setTextColor(Color.parseColor("#ffffff"));
        viewBinding.viewSecond.setVisibility(View.VISIBLE);
        viewBinding.viewFirst.setVisibility(View.INVISIBLE);
        List<String> categories = MusicHelper.getTrackMoodTags();
        newsAdapter.updateData(categories, mSecondTabPosition);
        List<String> vibeTags = MusicHelper.getVibeTags(newsAdapter.selectedPosition);
        genrerOrStyleAdapter.setItems(vibeTags);
    }

    /**
     * Both extras are read back in init; a missing extra defaults to 0, which opens the first tab.
     */
    public static void startIntent(Context context, int type, int type2) {
        Intent intent = new Intent(context, GenreOrStyleActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("type2", type2);    // 4是排除风格 3音乐风格
        context.startActivity(intent);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
