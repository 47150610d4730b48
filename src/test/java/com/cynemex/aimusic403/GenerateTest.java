/*
 * Drives the app's song-generation screens end to end under Robolectric against the replacement
 * server. Each test starts real activities, registers a fresh user through login(), fills the
 * fields and taps generate. It then waits in finished() until the first entry of
 * FavoriteMusicStore reaches status 30 with its clips on disk and its pending-task row gone.
 * Controllers opened through controller() are kept in started so tearDown can destroy them newest
 * first, and the server's FREE_TRIALS and new-user amount are put back after every test. Helpers
 * poll through waitFor instead of asserting at once, because the app's network and database work
 * completes on other threads.
 */
package com.cynemex.aimusic403;

import static com.cynemex.aimusic403.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynemex.aimusic403.bean.ListDTO;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.db.DatabaseSingle;
import com.cynemex.aimusic403.db.FavoriteMusicStore;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.net.constants.FeatureEnum;
import com.cynemex.aimusic403.ui.CreationActivity;
import com.cynemex.aimusic403.ui.Generate1Fragment;
import com.cynemex.aimusic403.ui.Generate2Fragment;
import com.cynemex.aimusic403.ui.Generate2Next1Activity;
import com.cynemex.aimusic403.ui.Generate2Next2Activity;
import com.cynemex.aimusic403.ui.Generate3Fragment;
import com.cynemex.aimusic403.ui.GenerateMainActivity;
import com.cynemex.aimusic403.ui.GenreOrStyleActivity;
import com.cynemex.aimusic403.ui.HomeFragment;
import com.cynemex.aimusic403.ui.MainActivity;
import com.cynemex.aimusic403.ui.SameMusicActivity;
import com.cynemex.aimusic403.ui.VipGoldActivity;
import com.cynemex.aimusic403.ui.adapter.GenrerOrStyleAdapter;
import com.cynemex.aimusic403.util.MusicHelper;
import com.hongcaob.yinyue.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import stubs.server.ReplacementServer;

/** The generate screens, from the user's taps to the finished song in My works. */
@RunWith(RobolectricTestRunner.class)
public class GenerateTest {
    /**
     * Counter appended to each generated user name so two registrations in the same millisecond
     * still get different names. It is static, so it keeps counting across the fresh instance
     * JUnit makes for every test.
     */
    private static int seq;
    /**
     * Time of the last tap() in milliseconds. It is static so the one-second spacing also holds
     * between one test's last tap and the next test's first.
     */
    private static long lastTap;
    private ReplacementServer server;
    /**
     * Every controller this test started, in start order; tearDown walks it backwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Fetches the replacement server handle that the tests configure and query for user
        // amounts.
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() {
        // Destroys the newest activity first, so activities started on top of earlier ones go down
        // before them.
        for (int i = started.size() - 1; i >= 0; i--) {
            // A RuntimeException from one controller is ignored so the remaining controllers are
            // still torn down.
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        // Puts back the values that customSongTakesPointsWhenNoTrialIsLeft and
        // refusalsShowTheCodesMessagesAndLetNobodyThrough change, so every test starts with
        // FREE_TRIALS "1" and 20 points for new users.
        server.putConfig("FREE_TRIALS", "1");
        server.setNewUserAmount(20);
    }

    @Test
    public void inspirationSongLandsInMyWorksOnTheFreeTrial() {
        // With the one free trial the song is made without payment: the usage count becomes 1,
        // while the server still holds the full 20 AI_TOOL_AMOUNT points.
        String user = login(start(MainActivity.class, null));
        Generate1Fragment page = page(open(0), 0);
        page.viewBinding.etInput.setText("夏日海边的晚风");
        tap(page.viewBinding.btnGenerate);
        MusicBean song = finished();
        assertEquals("夏日海边的晚风", song.getIdea());
        assertEquals("3.0", song.getClipDuration()); // the server's 2 s and the AIGC tail's 1 s
        assertEquals(1, MusicHelper.getFeatureUsageCount(FeatureEnum.AI_TOOL_AMOUNT, "AI_TOOL_AMOUNT"));
        assertEquals(20, (int) server.getUserAmounts(user).get("AI_TOOL_AMOUNT"));
    }

    @Test
    public void customSongTakesPointsWhenNoTrialIsLeft() {
        // With no trial left the song is paid for; the last check expects the user's
        // AI_TOOL_AMOUNT to fall from the new-user 20 to 10.
        server.putConfig("FREE_TRIALS", "0");
        String user = login(start(MainActivity.class, null));
        Generate2Fragment page = page(open(1), 1);
        // performClick instead of tap(), since only the generate buttons need the spacing.
        page.viewBinding.nextButton.performClick();
        // next() takes the intent that the fragment started and builds that activity itself,
        // because Robolectric does not launch activities from startActivity.
        Generate2Next1Activity step1 = next(Generate2Next1Activity.class);
        step1.viewBinding.etGenre.setText("流行");
        step1.viewBinding.etStyle.setText("轻快");
        step1.viewBinding.tvNext.performClick();
        Generate2Next2Activity step2 = next(Generate2Next2Activity.class);
        step2.viewBinding.etLyric.setText("风吹过山岗\n我们一起唱");
        step2.viewBinding.etTitle.setText("山岗");
        tap(step2.viewBinding.btnGenerate);
        MusicBean song = finished();
        assertEquals("山岗", song.getTitle());
        // Genre and style come back joined by a full-width comma.
        assertEquals("流行，轻快", song.getStyle());
        assertEquals("风吹过山岗\n我们一起唱", song.getLyric());
        // Polled instead of asserted once, because the amount is read back from the server.
        waitFor("the points taken", () -> server.getUserAmounts(user).get("AI_TOOL_AMOUNT") == 10);
    }

    @Test
    public void instrumentalSongLandsInMyWorks() {
        login(start(MainActivity.class, null));
        // Tab 2 of GenerateMainActivity, looked up as page fragment f2.
        Generate3Fragment page = page(open(2), 2);
        page.viewBinding.etTitle.setText("晨光");
        // Picks row 1 of the voice list; the style assertion below expects that row to be "male
        // voice".
        row(page.viewBinding.recyclerVoice, 1).performClick();
        tap(page.viewBinding.btnGenerate);
        MusicBean song = finished();
        assertEquals(1L, song.getMakeInstrumental());
        assertEquals("晨光", song.getTitle());
        // The instrumental song is stored with an empty lyric and makeInstrumental 1.
        assertEquals("", song.getLyric());
        assertEquals("male voice", song.getStyle());
    }

    @Test
    public void sameStyleSongFromHomeWithAWrittenLyric() {
        MainActivity main = start(MainActivity.class, null);
        login(main);
        // The Home page is the fragment tagged f0 in MainActivity's manager; fragment() also waits
        // for its view.
        HomeFragment home = (HomeFragment) fragment(main.getSupportFragmentManager(), "f0");
        RecyclerView rows = home.requireView().findViewById(R.id.recyclerView);
        // The sample rows load asynchronously, so the first row's holder must be bound before its
        // tvSame button is tapped.
        waitFor("the sample songs", () -> rows.findViewHolderForAdapterPosition(0) != null);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSame));
        SameMusicActivity same = next(SameMusicActivity.class);
        // The same-style page arrives with a lyric already filled in, which writeLyric must then
        // replace.
        assertFalse(same.viewBinding.etLyric.getText().toString().isEmpty());
        same.viewBinding.tvCreation.performClick();
        // Opens CreationActivity from tvCreation and brings back the written lyric and title,
        // which must land in this page's fields.
        String[] written = writeLyric("雨后的彩虹");
        assertEquals(written[0], same.viewBinding.etLyric.getText().toString());
        assertEquals(written[1], same.viewBinding.etTitle.getText().toString());
        tap(same.viewBinding.btnGenerate);
        MusicBean song = finished();
        assertEquals(written[0], song.getLyric());
    }

    @Test
    public void writtenLyricComesBackIntoTheLyricField() {
        // Started directly with type and type2 extras instead of being reached through step 1.
        Generate2Next2Activity step2 = start(Generate2Next2Activity.class,
                new Intent().putExtra("type", "流行").putExtra("type2", ""));
        login(step2);
        step2.viewBinding.tvCreation.performClick();
        String[] written = writeLyric("星空下的约定");
        assertTrue(written[0].contains("星空下的约定"));
        assertEquals(written[0], step2.viewBinding.etLyric.getText().toString());
        assertEquals(written[1], step2.viewBinding.etTitle.getText().toString());
        // Writing a lyric is counted under the AI_SUNO_LYRIC key of the AI_TOOL_AMOUNT feature.
        assertEquals(1, MusicHelper.getFeatureUsageCount(FeatureEnum.AI_TOOL_AMOUNT, "AI_SUNO_LYRIC"));
    }

    @Test
    public void genrePickerFillsTheAskingField() {
        // No login is needed for picking tags.
        Generate2Next1Activity step1 = start(Generate2Next1Activity.class, null);
        step1.viewBinding.tvGenrePick.performClick();
        GenreOrStyleActivity picker = next(GenreOrStyleActivity.class);
        RecyclerView grid = picker.viewBinding.recyclerRight;
        row(grid, 0).performClick();
        row(grid, 1).performClick();
        picker.viewBinding.linNext.performClick();
        List<String> tags = MusicHelper.getStyleTags(0);
        // The two tapped tags are joined by a full-width comma; tags "a" and "b" give "a，b".
        assertEquals(tags.get(0) + "，" + tags.get(1), step1.viewBinding.etGenre.getText().toString());
        // The picker finishes itself once the choice is confirmed.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void moodTabCategoryFillsTheGridWithItsVibeTags() {
        // Opened with type 1 and type2 5; tapping left category 1 must fill the right grid with
        // exactly getVibeTags(1).
        GenreOrStyleActivity picker = start(GenreOrStyleActivity.class, new Intent().putExtra("type", 1).putExtra("type2", 5));
        row(picker.viewBinding.recyclerLeft, 1).performClick();
        assertEquals(MusicHelper.getVibeTags(1), ((GenrerOrStyleAdapter) picker.viewBinding.recyclerRight.getAdapter()).getItems());
    }

    @Test
    public void pendingTaskResumesAfterARestart() {
        // Kept as a controller so the test can destroy this MainActivity itself partway through.
        ActivityController<MainActivity> first = controller(MainActivity.class, null);
        String user = login(first.get());
        Generate1Fragment page = page(open(0), 0);
        page.viewBinding.etInput.setText("重启之后继续生成");
        tap(page.viewBinding.btnGenerate);
        // Waits for status 20, which the wait names as the task in progress, before the app is
        // closed.
        waitFor("the task in progress", () -> status() == 20);
        String taskId = FavoriteMusicStore.getFavorites().get(0).getTaskId();
        first.pause().stop().destroy();
        // Taken out of started so tearDown does not destroy it a second time.
        started.remove(first);
        // Waits three seconds with no activity alive. The song must still be at status 20 with its
        // pending row in place, so nothing finished it meanwhile.
        long end = System.currentTimeMillis() + 3000;
        waitFor("the app gone for a while", () -> System.currentTimeMillis() > end);
        assertEquals(20, status());
        assertEquals(1, pendingRows(user));
        // A new MainActivity must pick up the pending row and finish the same taskId.
        start(MainActivity.class, null);
        MusicBean song = finished();
        assertEquals(taskId, song.getTaskId());
    }

    @Test
    public void refusalsShowTheCodesMessagesAndLetNobodyThrough() {
        // No user is logged in yet, so the first tap must be refused with the dialog tagged p7.
        start(MainActivity.class, null);
        Generate1Fragment page = page(open(0), 0);
        FragmentManager dialogs = page.getChildFragmentManager();
        page.viewBinding.etInput.setText("夏天");
        tap(page.viewBinding.btnGenerate);
        assertTrue(fragment(dialogs, "p7") instanceof PublicDialog);
        ((DialogFragment) fragment(dialogs, "p7")).dismissNow();

        login(page.requireActivity());
        page.viewBinding.etInput.setText("");
        tap(page.viewBinding.btnGenerate);
        // An empty idea is refused with a toast and no dialog.
        waitFor("the empty-idea toast", () -> "请输入描述".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Both inputs must be refused with the same sensitive-word tip in the DialogTipAi2 dialog.
        for (String refused : new String[]{"一首色情的歌", "关于赌博的歌"}) {
            page.viewBinding.etInput.setText(refused);
            tap(page.viewBinding.btnGenerate);
            DialogFragment tip = (DialogFragment) fragment(dialogs, "DialogTipAi2");
            assertEquals("输入描述检测存在敏感词，\n请修改描述后重试",
                    ((TextView) tip.requireView().findViewById(R.id.tvContext)).getText().toString());
            // Dismissed now, so the next pass's lookup by tag finds a fresh dialog and not this
            // one.
            tip.dismissNow();
        }

        // No trial and zero starting points, so the next new user cannot pay.
        server.putConfig("FREE_TRIALS", "0");
        server.setNewUserAmount(0);
        // A second login replaces the first user, who had the default points.
        String poor = login(page.requireActivity());
        page.viewBinding.etInput.setText("夏天");
        tap(page.viewBinding.btnGenerate);
        // The refusal opens VipGoldActivity; nothing is stored in My works or as a pending row for
        // this user.
        nextIntent(VipGoldActivity.class);
        assertEquals("积分不足", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(FavoriteMusicStore.getFavorites().isEmpty());
        assertEquals(0, pendingRows(poor));
    }

    // ---- helpers ----

    /** Registers a fresh user through the app's own call, which logs in at once. */
    private String login(Activity activity) {
        // Uses the last six digits of the current milliseconds plus seq; at ...123456789 ms with
        // seq 3 the name is "gen456789x3".
        String user = "gen" + System.currentTimeMillis() % 1000000 + "x" + (seq++);
        // The callback is left empty; the wait below polls the cached user name instead.
        NetManager.registerByUserName(user, "pw123456", (name, password) -> {
        }, activity);
        waitFor("the login", () -> user.equals(CacheUtils.getUserPassword().getUserName()));
        return user;
    }

    private <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        // A null intent is replaced by a new one; a given intent is changed in place by setClass.
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        started.add(c);
        return c;
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    private GenerateMainActivity open(int tab) {
        return start(GenerateMainActivity.class, new Intent().putExtra("type", tab));
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(FragmentActivity activity, int position) {
        // Looks up the tag "f" + position, so tab 1 is "f1". The cast is unchecked, so a wrong T
        // fails at the caller's assignment.
        return (T) fragment(activity.getSupportFragmentManager(), "f" + position);
    }

    private Fragment fragment(FragmentManager fm, String tag) {
        // Waits for the view as well as the fragment, because callers reach into viewBinding right
        // away.
        waitFor("fragment " + tag, () -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return fm.findFragmentByTag(tag);
    }

    /** The next started activity of that class (earlier ones of other classes are passed over). */
    private Intent nextIntent(Class<?> cls) {
        Intent[] hit = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            // Drains Robolectric's queue of started activities. Intents for other classes are
            // consumed on the way, so a later call cannot find them.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Never null here, since waitFor returns only after hit[0] was set.
        return hit[0];
    }

    private <T extends Activity> T next(Class<T> cls) {
        return start(cls, nextIntent(cls));
    }

    /** A row of a list of names (StringAdapter, GenrerOrStyleAdapter), once laid out. */
    private static View row(RecyclerView list, int at) {
        waitFor("row " + at, () -> list.findViewHolderForAdapterPosition(at) != null);
        // Returns the row's llRootLayout, which carries the click, not the itemView itself.
        return list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.llRootLayout);
    }

    /** The generate buttons drop taps within a second of the last one (ClickThrottle). */
    private static void tap(View view) {
        // If the last tap was at 1000 ms and now is 1400 ms, it sleeps 650 ms; 1050 leaves 50 ms
        // over the one-second throttle.
        long wait = lastTap + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // An interrupted sleep is turned into a test failure.
                throw new AssertionError(e);
            }
        }
        // Recorded before the click, so the time the click takes counts toward the next gap.
        lastTap = System.currentTimeMillis();
        view.performClick();
    }

    /** In CreationActivity, just opened: writes a lyric on the idea and uses it; returns {lyric, title}. */
    private String[] writeLyric(String idea) {
        CreationActivity creation = next(CreationActivity.class);
        ((EditText) creation.findViewById(R.id.etIdea)).setText(idea);
        creation.findViewById(R.id.tvCreate).performClick();
        // tvUse being found is taken as the sign that the lyric has been written.
        waitFor("the written lyric", () -> creation.findViewById(R.id.tvUse) != null);
        // Lyric and title are read before tvUse is tapped, since using them finishes the activity.
        String[] written = {((TextView) creation.findViewById(R.id.tvLyricResult)).getText().toString(),
                ((TextView) creation.findViewById(R.id.tvLyricTitle)).getText().toString()};
        creation.findViewById(R.id.tvUse).performClick();
        assertTrue(creation.isFinishing());
        assertFalse(written[0].isEmpty());
        return written;
    }

    /** The user's rows in the pending-task table (Room refuses the main thread). */
    private static int pendingRows(String user) {
        // get() blocks the test thread until the count comes back; any failure inside is rethrown
        // as an AssertionError.
        FutureTask<Integer> rows = new FutureTask<>(() -> DatabaseSingle.getInstance().db.videoTaskInfoDao().getCountOfUser(user));
        new Thread(rows).start();
        try {
            return rows.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int status() {
        List<MusicBean> works = FavoriteMusicStore.getFavorites();
        // Reads only the first entry of My works and gives 0 when the list is empty.
        return works.isEmpty() ? 0 : works.get(0).getStatus();
    }

    /** Waits for the newest of My works to finish; its clips are downloaded and AIGC-marked. */
    private MusicBean finished() {
        waitFor("the finished song in My works", () -> status() == 30);
        MusicBean song = FavoriteMusicStore.getFavorites().get(0);
        // Exactly one entry, so a song left over from earlier cannot pass the test.
        assertEquals(1, FavoriteMusicStore.getFavorites().size());
        for (ListDTO clip : song.getDataDTO().getList()) {
            File file = new File(clip.getPath());
            // Every clip file must end in AIGC.wav and be non-empty; its path is the failure
            // message.
            assertTrue(file.getPath(), file.getName().endsWith("AIGC.wav") && file.length() > 0);
        }
        // Settled: points taken or trial kept, and the pending row gone.
        waitFor("the task settled", () -> pendingRows(song.getUserName()) == 0);
        return song;
    }
}
