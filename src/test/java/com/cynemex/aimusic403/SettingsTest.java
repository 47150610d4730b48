/*
 * Drives the Settings tab of MainActivity, and the screens its rows open, under Robolectric
 * against the ReplacementServer from AppTestSupport. It asserts both on views and on what the
 * server received. A row tap only records a started Intent, so start() reads that Intent from the
 * shadow, checks its target class and builds the screen from it. waitFor polls for work that
 * completes asynchronously, such as network replies and fragment transactions. Logging in goes
 * through NetManager registration with a unique user name. The share test writes a server config
 * and empties it again afterwards.
 */
package com.cynemex.aimusic403;

import static com.cynemex.aimusic403.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.InterfaceManager.LoginNet;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.ui.AboutMeActivity;
import com.cynemex.aimusic403.ui.FeedCommitActivity;
import com.cynemex.aimusic403.ui.FormulaActivity;
import com.cynemex.aimusic403.ui.FragmentContentActivity;
import com.cynemex.aimusic403.ui.HttpPrivacy3Activity;
import com.cynemex.aimusic403.ui.MainActivity;
import com.cynemex.aimusic403.ui.SettingFragment;
import com.cynemex.aimusic403.ui.ShareAppActivity;
import com.cynemex.aimusic403.ui.WebActivity;
import com.cynemex.aimusic403.util.MusicHelper;
import com.cynemex.aimusic403.view.LollipopFixedWebView;
import com.hongcaob.yinyue.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.login.dialog.LoginDialog;
import stubs.server.ReplacementServer;

/** The Settings tab and the small screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Appended to the millisecond timestamp in login(), so two users registered within the same
     * millisecond still get different names.
     */
    private static int seq;
    private ReplacementServer server;

    @Before
    public void setUp() {
        // Taken fresh before each test; the tests below read its feedback list and user amounts
        // and write its configs.
        server = AppTestSupport.server();
    }

    @Test
    public void userRowOffersLoginWhenOutAndShowsTheUserWhenIn() {
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before openSettings taps it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View settings = openSettings(main.get());
        assertEquals("登录/注册", text(settings, R.id.tvUserName));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.LLLogin).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.llSignOut).getVisibility());
        // While logged out, the row opens a LoginDialog; it is dismissed, and the login below goes
        // through the net layer instead.
        settings.findViewById(R.id.LLLogin).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        String user = login(main.get());
        // The pause/resume cycle gives the page a resume in which to redraw the user row; waitFor
        // then polls because the redraw may land later.
        main.pause().resume();
        waitFor("the user row to redraw", () -> user.equals(text(settings, R.id.tvUserName)));
        assertEquals(View.GONE, settings.findViewById(R.id.LLLogin).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llSignOut).getVisibility());
        // ischarge is on in the server's configs: the credits row and the balance show.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvSettingPay).getVisibility());
        // The balance must equal the server's AI_TOOL_AMOUNT for this user, compared as its
        // decimal string.
        assertEquals(String.valueOf(server.getUserAmounts(user).get("AI_TOOL_AMOUNT")), text(settings, R.id.tvGoldNum));
    }

    @Test
    public void feedbackAndSuggestionFromSettingsReachTheServer() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String user = login(main.get());
        View settings = openSettings(main.get());

        FeedCommitActivity report = start(main.get(), settings, R.id.llTousu, FeedCommitActivity.class);
        assertEquals("举报投诉", text(report.getWindow().getDecorView(), R.id.mTitle));
        EditText remark = report.findViewById(R.id.etRemark);
        // The field receives 250 characters but holds 200, so input is capped at 200 and the
        // counter reads full. Only those 200 reach the server as content.
        remark.setText("坏".repeat(250));
        assertEquals(200, remark.getText().length());
        assertEquals("（200/200）", text(report.getWindow().getDecorView(), R.id.tvNum));
        ((EditText) report.findViewById(R.id.etName)).setText("qq 12345");
        report.findViewById(R.id.commitNetLayout).performClick();
        // Polls until the server holds an entry from this user in the report category; its content
        // and contact are then checked.
        Map<String, Object> sent = waitForFeedback(user, "举报投诉");
        assertEquals("坏".repeat(200), sent.get("content"));
        assertEquals("qq 12345", sent.get("contact"));
        // On success the page finishes, and the success toast is read after that.
        waitFor("the page to close", report::isFinishing);
        assertEquals("提交成功", toast());

        FeedCommitActivity suggest = start(main.get(), settings, R.id.llYijian, FeedCommitActivity.class);
        // The suggestion mode hides linVisible and goes through with no contact entered, unlike
        // the report mode.
        assertEquals(View.GONE, suggest.findViewById(R.id.linVisible).getVisibility());
        ((EditText) suggest.findViewById(R.id.etRemark)).setText("希望多一些曲风");
        suggest.findViewById(R.id.commitNetLayout).performClick();
        assertEquals("希望多一些曲风", waitForFeedback(user, "意见反馈").get("content"));
        waitFor("the page to close", suggest::isFinishing);
    }

    @Test
    public void feedbackRefusesEmptyTextMissingContactAndGuests() {
        // Started directly with type extra 1 and no login, so the refusals appear in the order the
        // page applies them: blank text, then missing contact, then the login prompt.
        FeedCommitActivity report = Robolectric.buildActivity(FeedCommitActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // Counted before any submit, so the final check can show that nothing was sent.
        int before = server.getFeedbacks().size();
        EditText remark = report.findViewById(R.id.etRemark);
        // Whitespace alone is refused as if empty.
        remark.setText("   ");
        report.findViewById(R.id.commitNetLayout).performClick();
        assertEquals("请输入内容", toast());
        remark.setText("有人冒用我的作品");
        report.findViewById(R.id.commitNetLayout).performClick();
        assertEquals("请输入您的联系方式", toast());

        ((EditText) report.findViewById(R.id.etName)).setText("qq 12345");
        report.findViewById(R.id.commitNetLayout).performClick();
        // The login prompt is a DialogFragment added under tag "p7"; the test polls because the
        // fragment transaction commits asynchronously.
        waitFor("the login prompt", () -> report.getSupportFragmentManager().findFragmentByTag("p7") != null);
        DialogFragment prompt = (DialogFragment) report.getSupportFragmentManager().findFragmentByTag("p7");
        assertEquals("你还未登录，是否立即登录？", text(prompt.requireView(), R.id.tvContext));
        // Accepting the prompt opens a LoginDialog rather than sending. The feedback count stays
        // unchanged and the page stays open.
        prompt.requireView().findViewById(R.id.tvClickYes).performClick();
        waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertEquals(before, server.getFeedbacks().size());
        assertFalse(report.isFinishing());
    }

    @Test
    public void aboutShowsAppNameQqAndVersion() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AboutMeActivity about = start(main.get(), openSettings(main.get()), R.id.llGuanyu, AboutMeActivity.class);
        View root = about.getWindow().getDecorView();
        assertEquals("关于我们", text(root, R.id.mTitle));
        assertEquals(about.getString(R.string.app_name), text(root, R.id.appName));
        assertEquals("10001", text(root, R.id.kefuQq));
        assertEquals("V1.0", text(root, R.id.versionName));
    }

    @Test
    public void filingNumberShowsAppNoAndOpensTheRegistry() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // llAppInfo opens FormulaActivity; its app number sits in a visible container, and tapping
        // it fires an ACTION_VIEW intent for the registry page.
        FormulaActivity formula = start(main.get(), openSettings(main.get()), R.id.llAppInfo, FormulaActivity.class);
        TextView appNo = formula.findViewById(R.id.tvAppNo);
        assertEquals("MUSICAPP-0001", appNo.getText().toString());
        assertEquals(View.VISIBLE, formula.findViewById(R.id.appNoContainer).getVisibility());
        appNo.performClick();
        Intent view = shadowOf(formula).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://beian.miit.gov.cn/"), view.getData());
    }

    @Test
    public void shareSendsTheApkOrTheConfiguredLink() {
        // With an empty download URL, the share button sends the APK itself as an EXTRA_STREAM
        // with the package-archive type.
        loadConfigs("");
        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        share.findViewById(R.id.tvCommitNet).performClick();
        Intent file = chosen(share);
        assertEquals("application/vnd.android.package-archive", file.getType());
        assertNotNull(file.getParcelableExtra(Intent.EXTRA_STREAM));

        String url = "http://localhost/download/app.apk";
        try {
            // With a URL configured, the share becomes plain text containing that URL; the finally
            // block resets the config to empty either way.
            loadConfigs(url);
            share.findViewById(R.id.tvCommitNet).performClick();
            Intent link = chosen(share);
            assertEquals("text/plain", link.getType());
            assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains(url));
        } finally {
            server.putConfig("app_download_url", "");
        }
    }

    @Test
    public void legalPagesLoadTheirPageWithTheJsBridge() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View settings = openSettings(main.get());
        Activity ctx = main.get();
        // Each pair is a row id and a 1-based page number that indexes urls and titles. For
        // example, llPersonal carries 4, so it must load urls[3] with titles[3]. Page 3 has no row
        // and is checked after the loop.
        int[][] rows = {{R.id.llUserAgreement, 1}, {R.id.llPrivacy, 2}, {R.id.llPersonal, 4}, {R.id.llOtherSDK, 5}};
        String[] urls = {MusicHelper.getUserAgreementUrl(ctx), MusicHelper.getPrivacyPolicyUrl(ctx),
                MusicHelper.getVipAgreementUrl(ctx), MusicHelper.getPersonalPrivacyUrl(ctx),
                MusicHelper.getOtherSdkPrivacyUrl(ctx)};
        String[] titles = {"用户协议", "隐私政策", "会员服务协议", "个人信息收集清单", "第三方SDK共享清单"};
        for (int[] row : rows) {
            checkLegalPage(start(ctx, settings, row[0], HttpPrivacy3Activity.class), urls[row[1] - 1], titles[row[1] - 1]);
        }
        // The VIP agreement has no Settings row; its public entry.
        HttpPrivacy3Activity.startIntent(ctx, 3);
        checkLegalPage(Robolectric.buildActivity(HttpPrivacy3Activity.class,
                shadowOf(ctx).getNextStartedActivity()).setup().get(), urls[2], titles[2]);
    }

    @Test
    public void webActivityLoadsTheUrlItIsGiven() {
        Activity ctx = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Points at the local test server's port, so the loaded URL is fully known to the test.
        String url = "http://localhost:" + server.getPort() + "/page.html";
        WebActivity.startIntent(ctx, "网页", url);
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class,
                shadowOf(ctx).getNextStartedActivity()).setup();
        WebActivity web = page.get();
        assertEquals("网页", text(web.getWindow().getDecorView(), R.id.mTitle));
        // The WebView sits somewhere under llWebView rather than under its own id, so it is found
        // by a depth-first search.
        WebView webView = findWebView(web.findViewById(R.id.llWebView));
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Runs the full teardown after loading and checks that the activity reaches the destroyed
        // state.
        page.pause().stop().destroy();
        assertTrue(web.isDestroyed());
    }

    @Test
    public void fragmentHostShowsTheNamedFragmentWithItsArguments() {
        Activity ctx = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("from", "test");
        // The host takes a fragment class name and an arguments Bundle; the test checks that the
        // shown fragment is that class and carries the same "from" argument.
        FragmentContentActivity.startIntent(ctx, SettingFragment.class.getName(), args);
        FragmentContentActivity host = Robolectric.buildActivity(FragmentContentActivity.class,
                shadowOf(ctx).getNextStartedActivity()).setup().get();
        waitFor("the fragment", () -> host.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof SettingFragment);
        assertEquals("test", shown.requireArguments().getString("from"));
        assertTrue(shown.requireView().isShown());
        // With the fragment as its only content, back finishes the host itself.
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    // ---- helpers ----

    /** Registers a fresh user through the net layer, which logs it in. */
    private String login(Activity activity) {
        String user = "set" + System.currentTimeMillis() + (seq++);
        String[] result = new String[1];
        // The callback's first argument is the name; waitFor ends once it arrives, and the
        // registration must also leave CacheUtils logged in.
        NetManager.registerByUserName(user, "pw123456", (name, msg) -> result[0] = name, activity);
        waitFor("register and login", () -> result[0] != null);
        assertTrue(CacheUtils.isLogin());
        return user;
    }

    /** Taps the Settings tab and returns the Settings page's view. */
    private View openSettings(MainActivity main) {
        // rlTab3 is the Settings tab. The wait also requires the fragment to be resumed and its
        // view shown, since the fragment can exist before its view is on screen.
        main.findViewById(R.id.rlTab3).performClick();
        waitFor("the Settings page", () -> settingsFragment(main) != null && settingsFragment(main).isResumed()
                && settingsFragment(main).requireView().isShown());
        return settingsFragment(main).requireView();
    }

    private static SettingFragment settingsFragment(MainActivity main) {
        // Returns the first SettingFragment among the activity's fragments, or null before the tab
        // has created one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        return null;
    }

    /** Taps a row and starts the screen it asks for, as Android would. */
    private static <T extends Activity> T start(Activity from, View settings, int rowId, Class<T> screen) {
        settings.findViewById(rowId).performClick();
        // Under Robolectric the click only records the intent. It is checked for the expected
        // class and then used to build and set up the screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private Map<String, Object> waitForFeedback(String user, String category) {
        // A one-element array lets the lambda keep its match; when several entries match, the last
        // one in the list wins.
        Map<String, Object>[] found = new Map[1];
        waitFor("the feedback at the server", () -> {
            List<Map<String, Object>> all = server.getFeedbacks();
            for (Map<String, Object> m : all) {
                if (user.equals(m.get("userName")) && category.equals(m.get("category"))) found[0] = m;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void loadConfigs(String downloadUrl) {
        server.putConfig("app_download_url", downloadUrl);
        // Writes the config on the server, asks the app to reload configs, then polls until the
        // cached LoginData reports exactly that value, so the next share tap sees it.
        LoginNet.loadConfigs();
        waitFor("the configs", () -> downloadUrl.equals(CacheUtils.getLoginData().getConfig("app_download_url", null)));
    }

    private static Intent chosen(Activity activity) {
        // Sharing goes through a chooser; the ACTION_SEND intent inside it is returned so its type
        // and extras can be checked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static void checkLegalPage(HttpPrivacy3Activity page, String url, String title) {
        LollipopFixedWebView webView = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(title, text(page.getWindow().getDecorView(), R.id.mTitle));
        // The bridge registered as DuanZiObject must be an AppInfoBridge, and JavaScript must be
        // on for the page to reach it.
        assertTrue(shadowOf(webView).getJavascriptInterface("DuanZiObject") instanceof HttpPrivacy3Activity.AppInfoBridge);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The latest toast, once the main looper has shown what was posted to it. */
    private static String toast() {
        // Toasts are posted to the main looper, so it is drained before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(View root, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass such as EditText.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
