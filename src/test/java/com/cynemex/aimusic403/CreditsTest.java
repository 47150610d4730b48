/*
 * Drives the points-buying flow the way a user would, against ReplacementServer. A test registers
 * and logs in, opens the credits page from Settings or directly, chooses a product, pays through
 * VipPayDialog and follows the order polling to success or to a still-pending state. Other tests
 * check the order and lyric history lists and the balance after spending. Screens are opened
 * through open(), which records their controllers for tearDown. Every asynchronous step is awaited
 * with AppTestSupport.waitFor, and balances are checked on screen, in CacheUtils and in the
 * server's own record.
 */
package com.cynemex.aimusic403;

import static com.cynemex.aimusic403.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.aimusic403.net.AppExecutors;
import com.cynemex.aimusic403.net.BaseDto;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.CutdownFeatureAmoutUtil;
import com.cynemex.aimusic403.net.HttpUtils;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.vo.OrderVO;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.net.constants.PayStatusEnum;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.ui.LyricHistoryActivity;
import com.cynemex.aimusic403.ui.MainActivity;
import com.cynemex.aimusic403.ui.OrderHistoryActivity;
import com.cynemex.aimusic403.ui.SettingFragment;
import com.cynemex.aimusic403.ui.VipGoldActivity;
import com.hongcaob.yinyue.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.login.dialog.VipPayDialog;
import stubs.server.ReplacementServer;

/** The credits page, the pay dialog and the order polling, order history, the points balance. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {
    /**
     * Suffix that keeps user names distinct when two logins fall within one millisecond.
     */
    private static int seq;
    private ReplacementServer server;
    /**
     * Controllers of every screen a test opened, including the one built by hand in the refusal
     * test.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() {
        // Closing the credits pages ends their order polling.
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
    }

    @Test
    public void settingsOpensCreditsPageAndABuyStaysPendingWithNoPoints() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String user = login(main.get());
        SettingFragment settings = openSettings(main.get());
        // A newly registered user starts with 20 points, the baseline that the later balance
        // checks compare against.
        assertEquals("20", text(settings.viewBinding.tvFreeAmount));
        settings.viewBinding.btnVip.performClick();
        VipGoldActivity page = startNext(main.get(), VipGoldActivity.class);
        // This call also waits until the grid has bound its rows, which the asserts below rely on.
        View second = productRow(page, 1);
        assertEquals(4, page.viewBinding.rvProducts.getAdapter().getItemCount());
        assertEquals("20", text(page.viewBinding.tvGoldAmount));
        // The first product is chosen before any click, so the button shows its price of 6.
        assertEquals("立即购买￥6", text(page.viewBinding.tvBuyPrice));
        assertEquals("18元", text(second.findViewById(R.id.tv_current_price)));
        assertEquals("200", text(second.findViewById(R.id.tv_product_features)));
        second.performClick();
        assertEquals("立即购买￥18", text(page.viewBinding.tvBuyPrice));
        // The check marks are not updated within the click itself, so the test waits for them.
        waitFor("the check to move to the chosen product", () -> checkOf(page, 1) == View.VISIBLE && checkOf(page, 0) == View.GONE);

        page.viewBinding.btnBuy.performClick();
        VipPayDialog pay = (VipPayDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, pay.aliyPayLayout.getVisibility());
        assertEquals(View.VISIBLE, pay.wechatPayLayout.getVisibility());
        // The first pay option's check shows before any choice is made, so the order below is made
        // with that option.
        assertEquals(View.VISIBLE, pay.aliyCheck.getVisibility());
        pay.findViewById(R.id.cardGoVip).performClick();
        OrderVO order = waitForOrder();
        assertEquals(18, order.getPrice().intValue());
        // Nothing marks this order paid. After four seconds of real time, enough for a round of
        // polling, it must still be pending.
        long oneRoundLater = System.currentTimeMillis() + 4000;
        waitFor("a round of order polling", () -> System.currentTimeMillis() > oneRoundLater);

        assertEquals(PayStatusEnum.PENDING, orders().get(0).getPayStatus());
        Dialog waiting = ShadowDialog.getLatestDialog();
        // While polling, the page keeps a loading dialog up. It shows no success dialog and does
        // not finish, and the 20 points stay unchanged on the page, in the cache and at the
        // server.
        assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
        assertEquals("加载中...", shadowOf((ProgressDialog) waiting).getMessage().toString());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("PublicDialogSingle"));
        assertFalse(page.isFinishing());
        assertEquals("20", text(page.viewBinding.tvGoldAmount));
        assertEquals(20, CacheUtils.getUserFreeAmount(FeatureEnum.AI_TOOL_AMOUNT));
        assertEquals(20, (int) server.getUserAmounts(user).get("AI_TOOL_AMOUNT"));
    }

    @Test
    public void orderMarkedPaidAddsThePointsAndShowsSuccess() {
        String user = login(Robolectric.buildActivity(Activity.class).setup().get());
        // Logging in from a bare Activity skips MainActivity; the credits page is then opened
        // directly.
        VipGoldActivity page = creditsPage();
        // Waiting for the grid ensures the first product is chosen before buying.
        productRow(page, 0);
        page.viewBinding.btnBuy.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip).performClick();
        OrderVO order = waitForOrder();
        // The only change is at the server; the page learns of the payment through its own
        // polling, hence the wait below.
        assertTrue(server.markPaid(order.getOrderNo()));

        waitFor("the success dialog", () -> page.getSupportFragmentManager().findFragmentByTag("PublicDialogSingle") != null);
        DialogFragment success = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PublicDialogSingle");
        assertEquals("支付成功", text(success.requireView().findViewById(R.id.tvContext)));
        // 80 is the starting 20 plus the first product's 60 points, the +60 that the history row
        // shows.
        assertEquals("80", text(page.viewBinding.tvGoldAmount));
        assertEquals(80, CacheUtils.getUserFreeAmount(FeatureEnum.AI_TOOL_AMOUNT));
        assertEquals(80, (int) server.getUserAmounts(user).get("AI_TOOL_AMOUNT"));
        success.requireView().findViewById(R.id.tvClickYes).performClick();
        // Confirming the success dialog finishes the page with RESULT_OK for its caller.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void orderHistoryAndLyricHistoryListTheUsersOrders() {
        login(Robolectric.buildActivity(Activity.class).setup().get());
        VipGoldActivity page = creditsPage();
        productRow(page, 0);
        page.viewBinding.btnPayHistory.performClick();
        OrderHistoryActivity none = startNext(page, OrderHistoryActivity.class);
        // The empty view and its tip appear after the history load, so both are awaited together.
        waitFor("the empty history and its tip", () -> none.viewBinding.emptyLayout.emptyView.getVisibility() == View.VISIBLE
                && "暂无充值记录".equals(text(none.viewBinding.emptyLayout.tvEmptyTip)));
        assertEquals("暂无充值记录", text(none.viewBinding.emptyLayout.tvEmptyTip));
        assertEquals(View.GONE, none.viewBinding.recyclerView.getVisibility());

        // WeChat chosen in the pay dialog: the order is made, WeChat (not installed) cannot be opened.
        page.viewBinding.btnBuy.performClick();
        VipPayDialog pay = (VipPayDialog) ShadowDialog.getLatestDialog();
        pay.wechatPayLayout.performClick();
        assertEquals(View.VISIBLE, pay.wechatCheck.getVisibility());
        pay.findViewById(R.id.cardGoVip).performClick();
        waitFor("the WeChat failure", () -> "无法打开微信支付".equals(ShadowToast.getTextOfLatestToast()));
        // The order exists even though the payment app could not open, so the history below has
        // one row.
        String no = waitForOrder().getOrderNo();
        // The first twelve characters of the order number are read as year, month, day, hour and
        // minute. This gives the yyyy-MM-dd HH:mm form that the rows show.
        String time = no.substring(0, 4) + "-" + no.substring(4, 6) + "-" + no.substring(6, 8) + " "
                + no.substring(8, 10) + ":" + no.substring(10, 12);

        page.viewBinding.btnPayHistory.performClick();
        OrderHistoryActivity history = startNext(page, OrderHistoryActivity.class);
        checkSingleRow(history.viewBinding.recyclerView, time);
        assertEquals("充值记录", text(history.viewBinding.tvTitle));

        // Opened on its own intent rather than from a button, it still lists the same single order
        // row.
        LyricHistoryActivity lyrics = open(LyricHistoryActivity.class, new Intent(page, LyricHistoryActivity.class));
        checkSingleRow(lyrics.viewBinding.recyclerView, time);
        assertEquals("生成歌词记录", text(lyrics.viewBinding.tvTitle));
    }

    @Test
    public void balanceInSettingsAndOnCreditsPageDropsWhenASongTakesPoints() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String user = login(main.get());
        SettingFragment settings = openSettings(main.get());
        assertEquals("20", text(settings.viewBinding.tvFreeAmount));

        // The song's cost comes from the cached config, so the test follows whatever the server
        // configured.
        int cost = CacheUtils.getConfigInt(SysConfigEnum.AMOUNT_USE_MUSIC);
        // requestInterface runs on the network executor, off the main thread that waitFor drives.
        // Settings must then update itself without being reopened.
        AppExecutors.runNetworkIO(() -> CutdownFeatureAmoutUtil.requestInterface(FeatureEnum.AI_TOOL_AMOUNT.name(), cost));
        waitFor("the balance in Settings", () -> String.valueOf(20 - cost).equals(text(settings.viewBinding.tvFreeAmount)));
        assertEquals(20 - cost, (int) server.getUserAmounts(user).get("AI_TOOL_AMOUNT"));

        settings.viewBinding.btnVip.performClick();
        VipGoldActivity page = startNext(main.get(), VipGoldActivity.class);
        // The credits page, opened afterwards, reads the same lowered balance.
        assertEquals(String.valueOf(20 - cost), text(page.viewBinding.tvGoldAmount));
    }

    @Test
    public void buyIsRefusedWithoutNetworkOrAChosenProduct() {
        login(Robolectric.buildActivity(Activity.class).setup().get());
        // Only created: the product list is still on its way, so no product is chosen yet.
        ActivityController<VipGoldActivity> controller = Robolectric.buildActivity(VipGoldActivity.class,
                VipGoldActivity.getIntent(RuntimeEnvironment.getApplication(), FeatureEnum.AI_TOOL_AMOUNT)).create();
        pages.add(controller);
        VipGoldActivity page = controller.get();
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        NetworkInfo active = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // A null active network makes the page treat the device as offline.
        network.setActiveNetworkInfo(null);
        page.viewBinding.btnBuy.performClick();
        assertEquals("无网络，请检查当前网络连接", ShadowToast.getTextOfLatestToast());
        // The refused buy shows only a toast; the pay dialog never opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipPayDialog);

        network.setActiveNetworkInfo(active);
        page.viewBinding.btnBuy.performClick();
        VipPayDialog pay = (VipPayDialog) ShadowDialog.getLatestDialog();
        // No product is chosen yet, so confirming shows a toast and dismisses the dialog without
        // ordering.
        pay.findViewById(R.id.cardGoVip).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isShowing());

        // Finishing the lifecycle lets the product list load. Once the grid is bound, an empty
        // order list at the server shows that neither refused buy made an order.
        controller.start().resume().visible();
        productRow(page, 0);
        assertTrue(orders().isEmpty());
    }

    private String login(Activity activity) {
        // Uses the full millisecond clock with seq appended.
        String user = "cred" + System.currentTimeMillis() + (seq++);
        String[] result = new String[1];
        // The name handed to the callback is the signal; it arrives only while waitFor runs the
        // main looper.
        NetManager.registerByUserName(user, "pw123456", (name, msg) -> result[0] = name, activity);
        waitFor("register and login", () -> result[0] != null);
        assertTrue(CacheUtils.isLogin());
        return user;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible. The controller is
        // kept so tearDown can close the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    /** The credits page as BailianToken and the login tips open it. */
    private VipGoldActivity creditsPage() {
        return open(VipGoldActivity.class, VipGoldActivity.getIntent(RuntimeEnvironment.getApplication(), FeatureEnum.AI_TOOL_AMOUNT));
    }

    /** Starts the screen the activity asked for, as Android would. */
    private <T extends Activity> T startNext(Activity from, Class<T> screen) {
        // Takes the next intent that the activity passed to startActivity off Robolectric's
        // record, so each call sees a new one. The class check catches a screen that opened
        // something else.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    private static SettingFragment openSettings(MainActivity main) {
        // rlTab3 shows SettingFragment. The fragment is usable only once resumed, so the wait
        // covers both its adding and its resume.
        main.findViewById(R.id.rlTab3).performClick();
        waitFor("the Settings page", () -> settingsFragment(main) != null && settingsFragment(main).isResumed());
        return settingsFragment(main);
    }

    private static SettingFragment settingsFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        // Returns null until the fragment has been added, and openSettings keeps waiting through
        // that.
        return null;
    }

    /** Waits for the product grid and returns the row at the position. */
    private static View productRow(VipGoldActivity page, int position) {
        RecyclerView grid = page.viewBinding.rvProducts;
        // A row's view holder is null until the adapter has data and the grid has laid the row
        // out.
        waitFor("the product grid", () -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int checkOf(VipGoldActivity page, int position) {
        RecyclerView.ViewHolder row = page.viewBinding.rvProducts.findViewHolderForAdapterPosition(position);
        // Returns -1 while the row is unbound, so the caller's wait keeps trying instead of
        // failing on null.
        return row == null ? -1 : row.itemView.findViewById(R.id.imgCheck).getVisibility();
    }

    private static void checkSingleRow(RecyclerView list, String time) {
        waitFor("the order row", () -> list.findViewHolderForAdapterPosition(0) != null);
        // Exactly one row is expected: this test's single order of the first product, 6 for 60
        // points, paid with the second pay option.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("微信充值", text(row.findViewById(R.id.tvPayType)));
        assertEquals("+6元", text(row.findViewById(R.id.tvPayMoney)));
        assertEquals("+60", text(row.findViewById(R.id.tvPayAmountSum)));
        assertEquals(time, text(row.findViewById(R.id.tvTime)));
    }

    /** The logged-in user's orders at the server, newest first. */
    private static List<OrderVO> orders() {
        // Calls the server directly and synchronously through the app's own HttpUtils service,
        // with an empty BaseDto as the request.
        return HttpUtils.getInstance().getService(CommonApiService.class).myorders(new BaseDto()).getData();
    }

    private static OrderVO waitForOrder() {
        // The order is made asynchronously after the pay click, so the list is fetched again in
        // every wait round until it is non-empty.
        waitFor("the order at the server", () -> !orders().isEmpty());
        return orders().get(0);
    }

    private static String text(View view) {
        // Every view passed here must be a TextView; any other view fails the cast.
        return ((TextView) view).getText().toString();
    }
}
