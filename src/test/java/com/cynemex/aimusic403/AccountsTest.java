/*
 * Robolectric tests that drive account flows through the real screens and dialogs against a shared
 * server from AppTestSupport. Network work runs off the main thread, so each test acts and then
 * calls waitFor with a condition instead of asserting at once, and it idles the main looper where
 * a click only posts a dialog. Activities are started through start(), which records their
 * controllers so tearDown can take each through pause, stop and destroy. fresh() and counter give
 * every account a unique name, and tests that change a server config restore it in finally.
 */
package com.cynemex.aimusic403;

import static com.cynemex.aimusic403.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cynemex.aimusic403.net.BaseDto;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.HttpUtils;
import com.cynemex.aimusic403.net.InterfaceManager.LoginNet;
import com.cynemex.aimusic403.net.InterfaceManager.RegisterInterface;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.net.common.CommonApiService;
import com.cynemex.aimusic403.net.common.dto.ConfirmOrderDto;
import com.cynemex.aimusic403.net.common.dto.ProductListDto;
import com.cynemex.aimusic403.net.constants.PayTypeEnum;
import com.cynemex.aimusic403.net.constants.SysConfigEnum;
import com.cynemex.aimusic403.net.event.AutoLoginEvent;
import com.cynemex.aimusic403.net.event.ConfigEvent;
import com.cynemex.aimusic403.ui.MainActivity;
import com.cynemex.aimusic403.ui.PasswordHelpActivity;
import com.cynemex.aimusic403.ui.ResetPassWordActivity;
import com.cynemex.aimusic403.ui.SettingFragment;
import com.cynemex.aimusic403.ui.SplashActivity;
import com.cynemex.aimusic403.util.AppStartupHelper;
import com.hongcaob.yinyue.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import app.login.dialog.LoginDialog;
import app.login.dialog.RegisterDialog;
import app.login.dialog.ResetPasswordDialog;
import stubs.server.ReplacementServer;

/** Accounts and the net layer: configs, registration, login, password reset, logout and deletion, each from the screen a user uses. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Static so it keeps counting across tests; it separates names made in the same millisecond.
     */
    private static int counter;
    /**
     * Holds the controllers of every activity this test started, so tearDown can shut them down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ReplacementServer server;

    /** Records every event posted on the app's bus. */
    public static class Events {
        /**
         * A copy-on-write list, because events may be posted from background threads while the
         * test thread reads the list.
         */
        public final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(Object event) {
            got.add(event);
        }

        <T> boolean has(Class<T> type, Predicate<T> test) {
            // True when any recorded event has the given type and passes the test, such as an
            // AutoLoginEvent whose isSuccess is false.
            return got.stream().anyMatch(e -> type.isInstance(e) && test.test(type.cast(e)));
        }
    }

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() {
        // Runs pending main-thread work first, so posted toasts and callbacks finish before
        // dialogs are dismissed and activities are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        // Uses the same lifecycle order a real activity goes through when it goes away.
        started.forEach(c -> c.pause().stop().destroy());
    }

    @Test
    public void netLayerLoadsConfigsRegistersAndLogsIn() {
        MainActivity main = main();
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Loads the configs, then compares the cache with a direct synchronous call to the same
        // endpoint, made on the test thread.
        LoginNet.loadConfigs();
        waitFor("ConfigEvent", () -> events.has(ConfigEvent.class, ConfigEvent::isSuccess));
        Map<String, String> configs = HttpUtils.getInstance().getService(CommonApiService.class).configs(new BaseDto()).getData();
        assertTrue(configs.containsKey(SysConfigEnum.NEED_SMS_VERIFICATION_CODE.getKeyName()));
        // Map equality compares every entry, so the cache must hold exactly what the server
        // returned.
        assertEquals(configs, CacheUtils.getLoginData().getConfigs());

        String user = fresh("u");
        String[] registered = new String[1];
        NetManager.registerByUserName(user, "pw1234", (name, pwd) -> registered[0] = name, main);
        waitFor("registerByUserName", () -> registered[0] != null);
        assertEquals(user, registered[0]);
        // Captured after registration, which already logs in; the explicit login that follows must
        // issue a different token.
        String firstToken = CacheUtils.getToken();
        NetManager.login(user, "pw1234", main);
        waitFor("login", () -> events.has(AutoLoginEvent.class, AutoLoginEvent::isSuccess));
        assertEquals(user, CacheUtils.getLoginData().getUserName());
        // A token in three dot-separated parts, the shape of a JSON Web Token.
        assertEquals(3, CacheUtils.getLoginData().getToken().split("\\.").length);
        assertNotEquals(firstToken, CacheUtils.getToken());

        // A wrong password posts a failed AutoLoginEvent carrying the server's message and leaves
        // the app logged out.
        NetManager.login(user, "wrong", main);
        waitFor("refusal", () -> events.has(AutoLoginEvent.class, e -> !e.isSuccess()));
        assertTrue(events.has(AutoLoginEvent.class, e -> "用户名或密码错误".equals(e.getMsg())));
        assertFalse(CacheUtils.isLogin());
        // Unregistered so the bus stops delivering into this object once the test ends.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void registerDialogRegistersAndLogsIn() {
        SettingFragment settings = settings(main());
        LoginDialog login = openLogin(settings);
        // Moves from the login dialog to the register dialog, the same path a user takes.
        login.binding.tvGoRegister.performClick();
        RegisterDialog register = (RegisterDialog) ShadowDialog.getLatestDialog();
        String user = fresh("r");
        register.binding.etUser.setText(user);
        register.binding.etPassword.setText("pw1234");
        register.binding.etPasswordAgain.setText("pw1234");
        register.binding.cbAgreement.setChecked(true);
        register.binding.tvRegister.performClick();
        // A successful registration closes the register dialog and the login dialog under it, and
        // the settings page then shows the new name.
        waitFor("registration", () -> !register.isShowing());
        assertEquals("注册登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isShowing());
        assertEquals(user, CacheUtils.getLoginData().getUserName());
        assertEquals(user, settings.viewBinding.tvUserName.getText().toString());
    }

    @Test
    public void smsRegisterWithCodeFromServer() {
        // This server config change is undone in finally, so other tests run with SMS codes
        // switched off.
        server.putConfig("NEED_SMS_VERIFICATION_CODE", "true");
        try {
            MainActivity main = main();
            LoginNet.loadConfigs();
            // Waits until the cached configs report the new value, so the register dialog opened
            // next shows the code row.
            waitFor("configs", () -> CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS_VERIFICATION_CODE));
            openLogin(settings(main)).binding.tvGoRegister.performClick();
            RegisterDialog register = (RegisterDialog) ShadowDialog.getLatestDialog();
            assertEquals(View.VISIBLE, register.binding.llCode.getVisibility());
            // A user name that is not a phone number is refused before any code is sent.
            register.binding.etUser.setText("12345");
            register.binding.tvGetCode.performClick();
            assertEquals("用户名只能输入手机号码", ShadowToast.getTextOfLatestToast());

            // Builds 139 plus eight digits from the time and the counter. For example, time
            // 1700000000000 and counter 5 give 17000000000005 mod 100000000 = 5, which yields
            // "13900000005" and passes ValidateUtils.
            String phone = String.format("139%08d", (System.currentTimeMillis() * 10 + counter++) % 100000000);
            register.binding.etUser.setText(phone);
            register.binding.tvGetCode.performClick();
            // Sending a code starts a countdown on the button and disables the button until the
            // countdown ends.
            waitFor("countdown", () -> register.binding.tvGetCode.getText().toString().endsWith("秒后重发"));
            assertFalse(register.binding.tvGetCode.isEnabled());
            // The code is read back from the server instead of from an SMS.
            register.binding.etCode.setText(server.getSmsCode(phone));
            register.binding.etPassword.setText("pw1234");
            register.binding.etPasswordAgain.setText("pw1234");
            register.binding.cbAgreement.setChecked(true);
            register.binding.tvRegister.performClick();
            waitFor("registration", () -> !register.isShowing());
            assertEquals("注册登录成功", ShadowToast.getTextOfLatestToast());
            // With SMS codes on, the phone number becomes the account name.
            assertEquals(phone, CacheUtils.getUserPassword().getUserName());
        } finally {
            server.putConfig("NEED_SMS_VERIFICATION_CODE", "false");
        }
    }

    @Test
    public void loginDialogLogsInAndNextStartLogsInAgain() {
        MainActivity main = main();
        String user = registered(main, "pw1234");
        // Logs out first, so that tapping the login row opens the dialog.
        CacheUtils.exitLogin();
        SettingFragment settings = settings(main);
        LoginDialog login = openLogin(settings);
        login.binding.etUser.setText(user);
        login.binding.etPassword.setText("pw1234");
        login.binding.cbAgreement.setChecked(true);
        login.binding.tvRegister.performClick();
        waitFor("login", () -> !login.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user, settings.viewBinding.tvUserName.getText().toString());

        String token = CacheUtils.getToken();
        // A new splash screen logs in again by itself; success shows up as a new token and a
        // started MainActivity.
        SplashActivity splash = start(SplashActivity.class);
        waitFor("auto-login and the jump", () -> !CacheUtils.getToken().equals(token)
                && shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(user, CacheUtils.getLoginData().getUserName());
        // Unlike the peek used in the wait, getNextStartedActivity removes the intent it returns.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneKeyLoginThenRefreshOnNextStart() {
        server.putConfig("USE_PHONE_ONEKEY_LOGIN", "true");
        try {
            start(SplashActivity.class);
            // The splash screen loads configs on start; this wait makes sure one-key login is
            // enabled before the login row is tapped.
            waitFor("configs", () -> CacheUtils.getConfigBoolean(SysConfigEnum.USE_PHONE_ONEKEY_LOGIN));
            SettingFragment settings = settings(main());
            // With one-key login on, the login row signs in without a name or password, and the
            // dialog it shows closes by itself.
            settings.viewBinding.layoutLogin.performClick();
            Dialog login = ShadowDialog.getLatestDialog();
            waitFor("one-key login", () -> CacheUtils.isLogin() && CacheUtils.isRefreshTokenValid());
            assertFalse(login.isShowing());
            assertTrue(CacheUtils.isRefreshTokenValid());
            // One-key accounts are named with an 11-digit number that starts with 1.
            assertTrue(CacheUtils.getUserPassword().getUserName().matches("1\\d{10}"));

            String refresh = CacheUtils.getRefreshToken();
            // A second start must replace the refresh token, which shows that the splash screen
            // refreshes it instead of reusing it.
            SplashActivity splash = start(SplashActivity.class);
            waitFor("token refresh and the jump", () -> !CacheUtils.getRefreshToken().equals(refresh)
                    && shadowOf(splash).peekNextStartedActivity() != null);
            assertTrue(CacheUtils.isRefreshTokenValid());
            assertTrue(CacheUtils.isLogin());
        } finally {
            server.putConfig("USE_PHONE_ONEKEY_LOGIN", "false");
        }
    }

    @Test
    public void resetPasswordByPaidOrderNumber() {
        MainActivity main = main();
        String user = registered(main, "pw1234");
        CommonApiService api = HttpUtils.getInstance().getService(CommonApiService.class);
        // Buys the first AI_TOOL_AMOUNT product through the API as the logged-in user, then has
        // the server mark the order paid, because the order number is what unlocks a reset.
        Long productId = api.productList(new ProductListDto("AI_TOOL_AMOUNT")).getData().get(0).getId();
        String orderNo = api.confirmOrder(new ConfirmOrderDto(productId, PayTypeEnum.ALIPAY_APP, "", "")).getData().getOrderNo();
        assertTrue(server.markPaid(orderNo));
        CacheUtils.exitLogin();

        LoginDialog login = openLogin(settings(main));
        login.binding.tvResetPassword.performClick();
        ResetPasswordDialog reset = (ResetPasswordDialog) ShadowDialog.getLatestDialog();
        // The help link starts PasswordHelpActivity with an intent recorded on main, and the test
        // then builds that activity by hand.
        reset.helpView.performClick();
        PasswordHelpActivity help = Robolectric.buildActivity(PasswordHelpActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // zfbTab shows zhifubaocontanier and hides weixincontainer.
        help.viewBinding.zfbTab.performClick();
        assertEquals(View.VISIBLE, help.viewBinding.zhifubaocontanier.getVisibility());
        assertEquals(View.GONE, help.viewBinding.weixincontainer.getVisibility());
        // The order number goes in the name field, because the dialog resets the password by order
        // number rather than by user name.
        reset.nameInput.setText(orderNo);
        reset.passwordInput.setText("new111");
        reset.confirmPasswordInput.setText("new111");
        reset.loginView.performClick();
        waitFor("reset", () -> !reset.isShowing() && "重置成功".equals(ShadowToast.getTextOfLatestToast()));

        // The same paid order then resets the password a second time, this time from the full-page
        // form.
        ResetPassWordActivity page = start(ResetPassWordActivity.class);
        page.viewBinding.orderNumberInput.setText(orderNo);
        page.viewBinding.passwordInput.setText("new222");
        // A mismatched confirmation is refused locally with a toast, before any request is sent.
        page.viewBinding.confirmPasswordInput.setText("new223");
        page.findViewById(R.id.tvCommitNet).performClick();
        waitFor("mismatch", () -> "两次密码输入不一致".equals(ShadowToast.getTextOfLatestToast()));
        page.viewBinding.confirmPasswordInput.setText("new222");
        page.findViewById(R.id.tvCommitNet).performClick();
        waitFor("reset on the page", () -> page.isFinishing() && "重置成功".equals(ShadowToast.getTextOfLatestToast()));

        // Logging in with the last password proves that the page reset took effect.
        login.binding.etUser.setText(user);
        login.binding.etPassword.setText("new222");
        login.binding.cbAgreement.setChecked(true);
        login.binding.tvRegister.performClick();
        waitFor("login with the new password", () -> !login.isShowing());
        assertEquals(user, CacheUtils.getUserPassword().getUserName());
    }

    @Test
    public void changePasswordShowsResultInResetDialog() {
        MainActivity main = main();
        String user = registered(main, "pw1234");
        CacheUtils.exitLogin();
        LoginDialog login = openLogin(settings(main));
        login.binding.tvResetPassword.performClick();
        ResetPasswordDialog reset = (ResetPasswordDialog) ShadowDialog.getLatestDialog();
        // Called directly instead of from the dialog, yet the reset dialog and the login dialog
        // still close in response to the result.
        RegisterInterface.resetPassword(user, "pw1234", "pw5678", "pw5678");
        waitFor("ResetPasswordEvent", () -> !reset.isShowing());
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isShowing());

        NetManager.login(user, "pw5678", main);
        waitFor("login with the changed password", CacheUtils::isLogin);
    }

    @Test
    public void logoutFromSettings() {
        SettingFragment settings = loggedInSettings();
        // Logout only opens a confirm dialog, so the looper must idle before that dialog is shown.
        settings.viewBinding.btnLogout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming logs out synchronously, so the assertions that follow need no wait.
        confirm.findViewById(R.id.tvClickYes).performClick();
        assertFalse(CacheUtils.isLogin());
        assertEquals("", CacheUtils.getToken());
        // The settings page switches back to the logged-out label and row.
        assertEquals("登录/注册", settings.viewBinding.tvUserName.getText().toString());
        assertEquals(View.VISIBLE, settings.viewBinding.layoutLogin.getVisibility());
    }

    @Test
    public void deleteAccountFromSettings() {
        SettingFragment settings = loggedInSettings();
        String user = CacheUtils.getUserPassword().getUserName();
        settings.viewBinding.btnCancelAccount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.password)).setText("pw1234");
        // The first dialog takes the password; the second, shown after idling, is the final
        // confirmation.
        cancel.findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        waitFor("deletion", () -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server no longer holds amounts for the user, so the account is gone on the server as
        // well as locally.
        assertNull(server.getUserAmounts(user));
        assertFalse(CacheUtils.isLogin());
    }

    @Test
    public void loginDialogRefusesMistakes() {
        LoginDialog login = openLogin(settings(main()));
        // Each click fails on the first missing piece in this order: user name, password,
        // agreement, and then the server's own refusal.
        login.binding.tvRegister.performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login.binding.etUser.setText(fresh("nobody"));
        login.binding.tvRegister.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        login.binding.etPassword.setText("pw1234");
        login.binding.tvRegister.performClick();
        assertEquals("请阅读并同意《用户协议》《隐私政策》", ShadowToast.getTextOfLatestToast());
        login.binding.cbAgreement.setChecked(true);
        login.binding.tvRegister.performClick();
        waitFor("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the dialog open for another try.
        assertTrue(login.isShowing());
        assertFalse(CacheUtils.isLogin());
    }

    private static String fresh(String prefix) {
        // Produces names like "u1700000000000_3"; the counter keeps names made in the same
        // millisecond apart.
        return prefix + System.currentTimeMillis() + "_" + counter++;
    }

    private <T extends Activity> T start(Class<T> type) {
        // Both flags are stored before the activity is built, so it starts with them already set.
        AppStartupHelper.put("isReadPrivacy", true);
        AppStartupHelper.put("RiskTip", true);
        // setup() takes the activity through create, start and resume, and idling then runs
        // whatever those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private MainActivity main() {
        return start(MainActivity.class);
    }

    private static SettingFragment settings(MainActivity main) {
        // The third tab shows SettingFragment, which is then found among the fragments by its
        // type.
        main.viewBinding.tab3.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get();
    }

    /** Taps the Settings login row, which opens the login dialog while logged out. */
    private static LoginDialog openLogin(SettingFragment settings) {
        settings.viewBinding.layoutLogin.performClick();
        LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        return login;
    }

    /** A new account registered (and so logged in) through the net layer. */
    private static String registered(Activity activity, String password) {
        String user = fresh("acc");
        String[] done = new String[1];
        // The callback fires with the new name once registration succeeds, and registration also
        // logs the user in.
        NetManager.registerByUserName(user, password, (name, pwd) -> done[0] = name, activity);
        waitFor("registration", () -> user.equals(done[0]));
        return user;
    }

    private SettingFragment loggedInSettings() {
        MainActivity main = main();
        registered(main, "pw1234");
        SettingFragment settings = settings(main);
        // Refreshed by hand so the views reflect the new login before the test taps them.
        SettingFragment.refreshSettingViews(settings);
        return settings;
    }
}
