/*
 * Drives the app's first launch under Robolectric and checks what each choice in the privacy
 * consent dialog leads to: the stored flag, the splash finishing, or the start of MainActivity
 * with its home list, tabs, marquee and one-time tip. launchSplash builds and records a
 * SplashActivity. launchMain accepts consent and then mainFrom waits for the intent the splash
 * started (through nextStarted) and builds MainActivity from it. homeRows waits until
 * HomeFragment's list has rows. Every controller goes into launched so that tearDown can close it.
 * Some tests depend on state kept across launches within one test, such as stored consent and the
 * tip that shows only once.
 */
package com.cynemex.aimusic403;

import static com.cynemex.aimusic403.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.dialog.PublicDialogSingle;
import com.cynemex.aimusic403.ui.HomeFragment;
import com.cynemex.aimusic403.ui.MainActivity;
import com.cynemex.aimusic403.ui.SplashActivity;
import com.cynemex.aimusic403.util.AppStartupHelper;
import com.hongcaob.yinyue.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.login.dialog.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Every controller a test builds, in build order; each is added before setup so that tearDown
     * closes it even when setup or a later assertion fails.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUp() {
        // Gets the shared test server before any screen is built; a test changes its configs
        // through the same call, as marqueeShowsConfigAndRiskTipShowsOnce does.
        AppTestSupport.server();
    }

    @After
    public void tearDown() {
        // Destroyed, so that no screen stays registered on the bus or holds the shared player for the next test.
        for (ActivityController<?> controller : launched) controller.close();
    }

    @Test
    public void consentIsStoredAndMainShowsHomeSongs() {
        ActivityController<SplashActivity> splash = launchSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btOpen).performClick();
        // Consent is read back under the key "isReadPrivacy" with default false, so a value that
        // was never stored also fails this check.
        assertEquals(true, AppStartupHelper.get("isReadPrivacy", false));
        MainActivity main = mainFrom(splash);
        RecyclerView rows = homeRows(main);
        // The test server's sample list is expected to give exactly four home rows.
        assertEquals(4, rows.getAdapter().getItemCount());
        // The adapter count can already be right before Robolectric has laid out any row, so child
        // 0 is read only after at least one child exists.
        waitFor("the rows laid out", () -> rows.getChildCount() > 0);
        assertTrue(texts(rows.getChildAt(0)).contains("夏日微风"));
    }

    @Test
    public void disagreeingFinishes() {
        ActivityController<SplashActivity> splash = launchSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.btClose).performClick();
        assertTrue(splash.get().isFinishing());
        // getNextStartedActivity gives null only when no activity was started, so refusing must
        // never lead to MainActivity.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertEquals(false, AppStartupHelper.get("isReadPrivacy", false));
    }

    @Test
    public void closeIconAsksAndExitFinishes() {
        ActivityController<SplashActivity> splash = launchSplash();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.imgExit).performClick();
        // The exit question is a fragment under the tag "publicdiaolog2", spelled as the app
        // spells it, and it may be added after the click returns, so the tag is polled instead of
        // being read at once.
        waitFor("the exit question", () -> splash.get().getSupportFragmentManager()
                .findFragmentByTag("publicdiaolog2") != null);
        PublicDialog ask = (PublicDialog) splash.get().getSupportFragmentManager().findFragmentByTag("publicdiaolog2");
        View askView = ask.requireView();
        assertEquals("是否确认退出应用？", ((TextView) askView.findViewById(R.id.tvContext)).getText().toString());
        // Opening the question must also dismiss the privacy dialog.
        assertFalse(privacy.isShowing());
        askView.findViewById(R.id.tvClickYes).performClick();
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void secondLaunchGoesStraightToMain() {
        ActivityController<SplashActivity> first = launchSplash();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btOpen).performClick();
        mainFrom(first);
        ActivityController<SplashActivity> second = launchSplash();
        // getShownDialogs covers the whole test, so a count of one means the second launch showed
        // no privacy dialog, because the first launch had stored consent.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyDialog).count());
        Intent next = nextStarted(second);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tabsSwitchPages() {
        MainActivity main = launchMain();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        homeRows(main);
        int[] tabs = {R.id.rlTab1, R.id.rlTab2, R.id.rlTab3};
        // Starts at page 2 because the pager begins on page 0, so every click moves off the
        // current page; clicking tab 0 first would pass without anything switching.
        for (int page : new int[]{2, 1, 0}) {
            main.findViewById(tabs[page]).performClick();
            waitFor("page " + page, () -> pager.getCurrentItem() == page);
            // Exactly one tab must be selected, the one matching the current page.
            for (int i = 0; i < 3; i++) assertEquals(i == page, main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void marqueeShowsConfigAndRiskTipShowsOnce() {
        // The nanoTime suffix makes the text unique to this run, so a value left over from an
        // earlier test cannot pass.
        String tips = "公告" + System.nanoTime();
        // The config is set before launch so that the screens read it when they load their
        // configs.
        AppTestSupport.server().putConfig("AITOOL_MUSIC_SYSTEM_TIPS", tips);
        MainActivity main = launchMain();
        TextView marquee = main.findViewById(R.id.tvMarquee);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertEquals(tips, marquee.getText().toString());
        Fragment tip = main.getSupportFragmentManager().findFragmentByTag("DialogTipAiFirst");
        assertTrue(tip instanceof PublicDialogSingle);
        assertTrue(texts(tip.requireView()).contains("本APP内容由AI生成"));
        // A second MainActivity built from the same intent in the same test; the tip already
        // showed once, so a missing tag proves it is remembered across instances.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, main.getIntent());
        launched.add(again);
        again.setup();
        assertNull(again.get().getSupportFragmentManager().findFragmentByTag("DialogTipAiFirst"));
    }

    private ActivityController<SplashActivity> launchSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        launched.add(splash);
        return splash.setup();
    }

    private Intent nextStarted(ActivityController<SplashActivity> splash) {
        // peek leaves the intent queued while polling, and the get call below then removes it, so
        // the same start is never returned twice.
        waitFor("the jump to MainActivity", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    /** Builds the activity that the splash started, from the intent it started it with. */
    private MainActivity mainFrom(ActivityController<SplashActivity> splash) {
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the exact intent the splash sent, so any extras it carries reach
        // MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next);
        launched.add(main);
        return main.setup().get();
    }

    private MainActivity launchMain() {
        ActivityController<SplashActivity> splash = launchSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.btOpen).performClick();
        return mainFrom(splash);
    }

    private RecyclerView homeRows(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                RecyclerView rows = ((HomeFragment) f).viewBinding.recyclerView;
                // Rows arrive from the server after setup, so this waits for an adapter that has
                // at least one item.
                waitFor("the sample songs", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
                return rows;
            }
        }
        // Reached only when no fragment in the activity is a HomeFragment.
        throw new AssertionError("no Home page");
    }

    /**
     * Collects text depth first: a TextView gives its own text, a ViewGroup joins its children's
     * texts with one newline after each, and any other view gives an empty string. For example, a
     * layout holding TextViews "a" and "b" gives "a\nb\n", so the callers test with contains.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i))).append('\n');
        }
        return all.toString();
    }
}
