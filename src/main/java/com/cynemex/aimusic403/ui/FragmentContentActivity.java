/*
 * Hosts any fragment named by class in the launch intent: startIntent puts the class name and an
 * argument bundle into the extras, and init creates the class reflectively, attaches the bundle
 * and places the fragment in the content container. Back handling special-cases the playing
 * screen, and a banner ad is requested on every resume.
 */
package com.cynemex.aimusic403.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mobile.auth.R;
import com.cynemex.aimusic403.bean.IDialogCallBack;
import com.cynemex.aimusic403.databinding.ActivityContentEmptyBinding;
import com.cynemex.aimusic403.dialog.PublicDialog;

public class FragmentContentActivity extends BaseActivity<ActivityContentEmptyBinding> implements View.OnClickListener {
    private Fragment contentFragment;
    public static void startIntent(Context context, String fragmentName) {
        // Passes an empty Bundle, so init still finds a bundle and sets empty arguments.
        startIntent(context, fragmentName, new Bundle());
    }

    @Override
    public void init() {
        try {
            // The name must be a fully qualified Fragment subclass with a public no-argument
            // constructor; any failure here or below is caught and printed, which leaves the
            // container empty.
            Class<?> fragmentClass = Class.forName(getIntent().getStringExtra("fragmentName"));
            contentFragment = null;
            contentFragment = (Fragment) fragmentClass.newInstance();
            if (getIntent() != null) {
                Bundle bundle = getIntent().getBundleExtra("bundle");
                if (bundle != null) contentFragment.setArguments(bundle);
            }
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content, contentFragment);
            // A back-stack entry is recorded, but onBackPressed finishes the activity rather than
            // popping it.
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (contentFragment instanceof PlayingFragment) {
            // With the playing panel open, back only closes the panel and keeps the screen.
            if (((PlayingFragment) contentFragment).isPanelVisible()) {
                ((PlayingFragment) contentFragment).showPanel(1, false);
                return;
            }
            // While music plays, dialog 24 is shown instead of closing; both of its outcomes
            // finish the activity.
            if (MainActivity.getPlayer().isPlaying()) {
                PublicDialog publicDialog = PublicDialog.newInstance(24);
                publicDialog.setCallback(new IDialogCallBack() {
                    @Override
                    public void ok(String str) {
                        if (str.equals("1")) finish();
                        else finish();
                    }
                });
                publicDialog.show(this.getSupportFragmentManager(), "p24");
                return;
            }
        }
        this.finish();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.hongcaob.yinyue.R.layout.activity_content_empty;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public static void startIntent(Context context, String fragmentName, Bundle bundle) {
        Intent intent = new Intent(context, FragmentContentActivity.class);
        intent.putExtra("fragmentName", fragmentName);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the banner is requested again whenever the user returns to this
        // screen.
        adControl.showBanner(viewBinding.adLayout, FragmentContentActivity.this);
    }
}
