/*
 * Tests playback of the Home samples and My works through MainActivity's static player and the
 * player page, and the save, share and delete actions, against the replacement server's audio.
 * setUp clears MainActivity's static song, playing flag and player, starts MainActivity and waits
 * until the Home rows are bound and the player holds more than one item, so every test begins with
 * a loaded playlist. ShadowRealTimeAudioTrack makes the audio advance in real time, so positions,
 * repeats and transitions can be seen by polling. Helpers find Home and My works as fragments f0
 * and f1 and confirm dialogs through their tvClickYes button.
 */
package com.cynemex.aimusic403;

import static com.cynemex.aimusic403.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.media.AudioTrack;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.cynemex.aimusic403.MyApplication;
import com.cynemex.aimusic403.bean.DataDTO;
import com.cynemex.aimusic403.bean.MusicBean;
import com.cynemex.aimusic403.db.FavoriteMusicStore;
import com.cynemex.aimusic403.dialog.DialogCancel;
import com.cynemex.aimusic403.dialog.LyricDialog;
import com.cynemex.aimusic403.dialog.PublicDialog;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.ui.HomeFragment;
import com.cynemex.aimusic403.ui.MainActivity;
import com.cynemex.aimusic403.ui.MusicRecordFragment;
import com.cynemex.aimusic403.ui.PlayingFragment;
import com.cynemex.aimusic403.ui.adapter.StringAdapter;
import com.cynemex.aimusic403.util.FullyStaggeredGridLayoutManager;
import com.cynemex.aimusic403.util.SpaceItemDecoration;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hongcaob.yinyue.R;
import com.wx.ovalimageview.RoundImageView;
import com.wx.ovalimageview.drawable.RoundDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** Playing the Home samples and My works on the replacement server's audio; save, share and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.ShadowRealTimeAudioTrack.class)
public class PlayerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Makes sure the replacement server is running before the app asks it for anything.
        AppTestSupport.server();
        // Process-wide state that a freshly started app has; the JVM keeps it between tests.
        MainActivity.setMMusicBean(null);
        MainActivity.setMIsPlaying(false);
        MainActivity.setMPlayer(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Row 1 being bound means at least two samples are listed; the player must also hold more
        // than one item.
        waitFor("the Home samples in list and player", () -> homeRow(1) != null
                && MainActivity.getMPlayer() != null && MainActivity.getMPlayer().getMediaItemCount() > 1);
    }

    @After
    public void tearDown() {
        // Skipped when the test has already destroyed the activity itself.
        if (!main.isDestroyed()) controller.pause().stop().destroy();
    }

    @Test
    public void homeSamplePlaysAndShowsTheMiniPanel() {
        MusicBean sample = home().musicAdapter.getMusicList().get(0);
        homeRow(0).itemView.performClick();
        ExoPlayer player = MainActivity.getPlayer();
        // Waits for READY and playing, so the item is loaded and the clock is running.
        waitFor("the sample to play", () -> player.getPlaybackState() == Player.STATE_READY && player.isPlaying());
        assertEquals(sample.getAudioUrl(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        long start = player.getCurrentPosition();
        // The position must move 300 ms past its start while still on item 0; this only happens
        // with the real-time AudioTrack shadow.
        waitFor("the position to advance", () -> player.getCurrentMediaItemIndex() == 0
                && player.getCurrentPosition() > start + 300);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llPlayPanel).getVisibility());
    }

    @Test
    public void closingAsTheSongStartsLeavesNothingToRunLate() {
        homeRow(0).itemView.performClick();
        waitFor("the sample to play", () -> MainActivity.getPlayer().isPlaying());
        controller.pause().stop().destroy(); // within the 200 ms after READY
        // Runs half a second of main-looper work after the destroy; the test passes if nothing
        // scheduled for later throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void homeAndMyWorksPagesShownAfterARotationGetTheLists() {
        // recreate goes through a configuration change, so the Home and My works fragments are
        // restored by the fragment manager and must still get their lists.
        controller.recreate();
        main = controller.get();
        waitFor("the Home samples after the rotation", () -> homeRow(1) != null);
        main.findViewById(R.id.rlTab2).performClick();
        // With no user logged in, My works is expected to be empty and to show its empty view.
        waitFor("My works after the rotation", () -> records().musicAdapter.getItemCount() == 0
                && records().viewBinding.emptyLayout.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void playerPageRepeatToggleAndPlaylistDriveThePlayer() {
        PlayingFragment page = openPlayerPage();
        ExoPlayer player = MainActivity.getPlayer();
        List<Integer> transitions = new ArrayList<>();
        // Records the reason of every item transition, so the repeat can be recognised.
        player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                transitions.add(reason);
            }
        });
        // One tap on the repeat button gives REPEAT_MODE_ONE.
        page.requireView().findViewById(R.id.exoRepeat).performClick();
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        // A repeat restarts the same item, so the index stays 0.
        waitFor("the song to start again", () -> transitions.contains(Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT));
        assertEquals(0, player.getCurrentMediaItemIndex());

        page.requireView().findViewById(R.id.ivPlayList).performClick();
        assertEquals(View.VISIBLE, page.viewBinding.frameLayoutContent.getVisibility());
        RecyclerView list = page.viewBinding.layoutPlayList.recyclerView;
        waitFor("the playlist rows", () -> list.findViewHolderForAdapterPosition(2) != null);
        // The playlist shows the same number of songs as the Home list.
        assertEquals(home().musicAdapter.getItemCount(), list.getAdapter().getItemCount());
        MusicBean third = home().musicAdapter.getMusicList().get(2);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("the third song to play", () -> player.getCurrentMediaItemIndex() == 2
                && player.getPlaybackState() == Player.STATE_READY && player.isPlaying());
        assertEquals(third.getAudioUrl(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        // assertSame: the current song must be the very object from the Home list, not a copy.
        assertSame(third, MainActivity.getMMusicBean());
    }

    @Test
    public void songWhoseClipListIsMissingIsLeftOutOfThePlaylist() {
        // A song at status 30 whose DataDTO has no clip list set.
        MusicBean pending = new MusicBean();
        pending.setStatus(30);
        pending.setDataDTO(new DataDTO());
        MusicBean sample = home().musicAdapter.getMusicList().get(0);
        List<MusicBean> beans = Arrays.asList(pending, sample);
        // Only the sample becomes a media item, so the sample is expected at media index 0 and
        // media index 0 must map back to the sample.
        assertEquals(1, MyApplication.toMediaItems(beans).size());
        assertEquals(0, MyApplication.indexOfAudio(beans, sample, 1));
        assertSame(sample, MyApplication.getPlayableBean(beans, 0));
    }

    /** A dialog that Android restores, e.g. after a rotation, comes back without the callback its caller set. */
    @Test
    public void restoredDialogsWithoutTheirCallbackCloseOnTheirButtons() {
        // Shown by shown() with no callback set, as after a restore; each button must still close
        // its dialog.
        DialogCancel cancel = DialogCancel.newInstance(0);
        ((EditText) shown(cancel, R.id.password)).setText("pw1234");
        shown(cancel, R.id.bt_ok).performClick();
        LyricDialog lyric = LyricDialog.newInstance("词");
        shown(lyric, R.id.imgCLoses).performClick();
        PublicDialog save = PublicDialog.newInstance(32);
        shown(save, R.id.tvClickYes).performClick();
        // Runs the posted dismissals before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancel.isAdded() || lyric.isAdded() || save.isAdded());
    }

    @Test
    public void listsMeasureToTheirContentWithSpacingAndRoundImagesTakeAnyDrawable() {
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new FullyStaggeredGridLayoutManager(main, null, 0, 0));
        list.setAdapter(new StringAdapter(main, Arrays.asList("a", "b"), 0));
        // A height spec of 0 is UNSPECIFIED with size 0, so the measured height comes only from
        // the two items.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        assertTrue(list.getMeasuredHeight() > 0);
        Rect offsets = new Rect();
        // With spacing 8 and the second argument -1, the offsets are 8 on the left and 8 at the
        // bottom.
        new SpaceItemDecoration(8, -1).getItemOffsets(offsets, list, list, null);
        assertEquals(new Rect(8, 0, 0, 8), offsets);
        RoundImageView panel = main.findViewById(R.id.ivPanelImage);
        panel.setImageDrawable(new ColorDrawable(Color.RED));
        // setImageDrawable wraps even a plain ColorDrawable into a RoundDrawable.
        assertTrue(panel.getDrawable() instanceof RoundDrawable);
    }

    @Test
    public void savedSongGetsTheTailAndTheAigcMarkInTheMusicFolder() throws Exception {
        allFilesAccessUnset();
        // The permission is granted while the app-op stays at its default.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PlayingFragment page = openPlayerPage();
        String clipUrl = MainActivity.getMMusicBean().getDataDTO().getList().get(0).getAudioUrl();
        page.requireView().findViewById(R.id.tvSave).performClick();
        // Saving asks first through the dialog tagged p32.
        confirm(page, "p32");
        waitFor("the save toast", () -> toastText().startsWith("保存成功："));
        // The toast text after its prefix is the saved file's path.
        File saved = new File(toastText().substring("保存成功：".length()));
        assertTrue(saved.exists());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), saved.getParentFile());
        byte[] file = Files.readAllBytes(saved.toPath());
        // The saved file's sound must be longer than the downloaded clip's; the "AIGC" bytes must
        // appear in it. ISO_8859_1 maps each byte to one char, so the search sees the raw bytes.
        assertTrue(dataSize(file) > dataSize(download(clipUrl)));
        assertTrue(new String(file, StandardCharsets.ISO_8859_1).contains("AIGC"));
    }

    @Test
    public void sharedSongGoesToTheChooserAsTheAigcFileThroughTheFileProvider() throws Exception {
        allFilesAccessUnset();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Shared storage as on a device: the public Music folder lies inside the external storage directory.
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // The external storage directory is set to the Music folder's parent, so the Music folder
        // lies inside it.
        ShadowEnvironment.setExternalStorageDirectory(music.getParentFile().toPath());
        PlayingFragment page = openPlayerPage();
        String clipUrl = MainActivity.getMMusicBean().getDataDTO().getList().get(0).getAudioUrl();
        page.requireView().findViewById(R.id.tvShare).performClick();
        // peek waits without consuming; get then takes the chooser intent off the queue.
        waitFor("the chooser", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        File[] shared = music.listFiles((dir, name) -> name.endsWith("AIGC.wav"));
        assertEquals(1, shared.length);
        // The shared stream must be the FileProvider URI of the single AIGC file in Music.
        assertEquals(FileProvider.getUriForFile(main, "com.hongcaob.yinyue.fileprovider", shared[0]),
                send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        // As with saving, the shared file must be longer than the clip the server sent.
        assertTrue(dataSize(Files.readAllBytes(shared[0].toPath())) > dataSize(download(clipUrl)));
    }

    @Test
    public void oneClipSongPlaysAndSavesAfterTheSecondClipTabWasChosen() {
        allFilesAccessUnset();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PlayingFragment page = openPlayerPage();
        MyApplication.getContext().playIndex = 1; // the second tab of a two-clip song; the samples have one clip
        page.requireView().findViewById(R.id.ivPlayList).performClick();
        RecyclerView list = page.viewBinding.layoutPlayList.recyclerView;
        waitFor("the playlist rows", () -> list.findViewHolderForAdapterPosition(1) != null);
        MusicBean second = home().musicAdapter.getMusicList().get(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits until the player has moved to media item 1.
        waitFor("the second song", () -> MainActivity.getPlayer().getCurrentMediaItemIndex() == 1);
        playerPagePlaying().requireView().findViewById(R.id.tvSave).performClick();
        confirm(page, "p32");
        waitFor("the save toast", () -> toastText().startsWith("保存成功："));
        // The saved file name carries the second song's title, so saving used that song and not
        // the chosen clip tab.
        assertTrue(toastText().contains(second.getTitle()));
    }

    @Test
    public void saveWithoutStorageAccessOnlyAsksForIt() {
        // No permission is granted, so saving can only ask for access.
        allFilesAccessUnset();
        PlayingFragment page = openPlayerPage();
        page.requireView().findViewById(R.id.tvSave).performClick();
        // Confirming the dialog tagged dialog25 opens the system settings for all-files access.
        confirm(page, "dialog25");
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The settings screen comes back cancelled; no save dialog may follow and no file may be
        // written.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(page.getChildFragmentManager().findFragmentByTag("p32"));
        File[] music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        assertTrue(music == null || music.length == 0);
    }

    @Test
    public void deletedSongLeavesMyWorks() {
        // The first eight characters of a random UUID make the user name unique.
        String user = "pl" + UUID.randomUUID().toString().substring(0, 8);
        NetManager.registerByUserName(user, "pw123456", (name, pwd) -> { }, main);
        waitFor("the login", CacheUtils::isLogin);
        // A finished song as generation stores it: status 30, clips on the server's audio.
        List<MusicBean> samples = new Gson().fromJson(ResourceUtils.readAssets2String("musicBean.txt"),
                new TypeToken<List<MusicBean>>() { }.getType());
        // The third sample from the app's assets, made the logged-in user's own.
        MusicBean song = samples.get(2);
        song.setTaskId("task-" + user);
        song.setUserName(user);
        song.setSame(false);
        song.setStatus(30);
        // Stored directly in My works instead of being generated.
        FavoriteMusicStore.addFavorite(song);

        main.findViewById(R.id.rlTab2).performClick();
        // Waits for the adapter, exactly one item and a bound first row before the row is tapped.
        waitFor("My works to list the song", () -> records().musicAdapter != null
                && records().musicAdapter.getItemCount() == 1
                && records().viewBinding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        records().viewBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayingFragment page = playerPagePlaying();
        page.requireView().findViewById(R.id.tvDelete).performClick();
        // Deletion is confirmed through the dialog tagged p9.
        confirm(page, "p9");
        waitFor("My works to drop the song", () -> records().musicAdapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, records().viewBinding.emptyLayout.emptyView.getVisibility());
        assertTrue(FavoriteMusicStore.getFavorites().isEmpty());
        // The player page (content) closes after the song is deleted.
        assertEquals(View.GONE, main.findViewById(R.id.content).getVisibility());
    }

    private HomeFragment home() {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private MusicRecordFragment records() {
        return (MusicRecordFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
    }

    private RecyclerView.ViewHolder homeRow(int position) {
        HomeFragment home = home();
        // Gives null while Home or its adapter does not exist yet, so waitFor conditions can call
        // it before the list loads.
        return home == null || home.musicAdapter == null ? null
                : home.viewBinding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps the first Home row, which plays the sample and slides the player page in. */
    private PlayingFragment openPlayerPage() {
        homeRow(0).itemView.performClick();
        return playerPagePlaying();
    }

    /** The player page once its song plays, and a user's moment later (the page refreshes 200 ms after READY). */
    private PlayingFragment playerPagePlaying() {
        waitFor("the player page playing", () -> MainActivity.getPlayer().isPlaying()
                && main.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main.getPlayingFragment();
    }

    /** The view with this id in the dialog, shown on the main screen with no callback set. */
    private View shown(DialogFragment dialog, int id) {
        // The dialog is shown only if it is not already added. idle() runs the show transaction,
        // so requireDialog works.
        if (!dialog.isAdded()) dialog.show(main.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireDialog().findViewById(id);
    }

    private static void confirm(Fragment host, String tag) {
        // Waits until the dialog fragment exists and has created its Dialog, whose tvClickYes is
        // then tapped.
        waitFor("dialog " + tag, () -> host.getChildFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog()
                .findViewById(R.id.tvClickYes).performClick();
    }

    /** Shared storage as on a device where the user has not switched all-files access on: the app-op at its default. */
    private static void allFilesAccessUnset() {
        // Adds an external storage directory under "emulated/0" for the files to go to.
        ShadowEnvironment.addExternalDir("emulated/0");
        Application app = RuntimeEnvironment.getApplication();
        // Sets the all-files app-op to MODE_DEFAULT, so the tests that also grant
        // MANAGE_EXTERNAL_STORAGE differ from saveWithoutStorageAccessOnlyAsksForIt only by that
        // grant.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole clip from the server's URL for comparison with the saved file.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Length of a WAV file's sound, from its data chunk. */
    private static int dataSize(byte[] wav) {
        // Finds the first "data" tag; the four bytes after it hold the chunk size, little-endian,
        // so bytes 00 10 00 00 give 4096.
        int at = new String(wav, StandardCharsets.ISO_8859_1).indexOf("data") + 4;
        return (wav[at] & 0xFF) | (wav[at + 1] & 0xFF) << 8 | (wav[at + 2] & 0xFF) << 16 | (wav[at + 3] & 0xFF) << 24;
    }

    private static String toastText() {
        // An empty string when no toast has been shown, so startsWith checks can poll before the
        // toast appears.
        if (ShadowToast.getLatestToast() == null) return "";
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no text of its own, so the text is read from the view's
        // message TextView.
        if (text == null || text.length() == 0) {
            View view = ShadowToast.getLatestToast().getView();
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            text = message == null ? "" : message.getText();
        }
        return text.toString();
    }

    /**
     * The device's audio output. Robolectric's AudioTrack counts each written frame as played at once, so
     * ExoPlayer would finish a clip as soon as it is buffered; this one plays what was written at its sample
     * rate in real time (the clock ExoPlayer's position tracker reads), and stops while paused or out of data.
     */
    @Implements(AudioTrack.class)
    public static class ShadowRealTimeAudioTrack extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        /**
         * Frames counted as played up to playingSinceNanos; -1 in playingSinceNanos means the
         * track is not playing.
         */
        private long playedFrames;
        private long playingSinceNanos = -1;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            // The parent's head position is the number of frames written so far, which caps the
            // real-time head.
            long written = super.getPlaybackHeadPosition();
            long now = System.nanoTime();
            // Adds the frames played since the clock started; 0.5 s at 44100 Hz adds 22050 frames.
            long head = playedFrames + (playingSinceNanos < 0 ? 0
                    : (now - playingSinceNanos) * track.getSampleRate() / 1_000_000_000L);
            // Once the head reaches the written frames, it stops there and the clock restarts from
            // now, so a gap with no data is not counted as played.
            if (head >= written) {
                playedFrames = written;
                playingSinceNanos = playingSinceNanos < 0 ? -1 : now;
                return (int) written;
            }
            return (int) head;
        }

        @Implementation
        @Override
        protected void play() {
            super.play();
            // The clock starts only after the parent has started playing.
            playingSinceNanos = System.nanoTime();
        }

        @Implementation
        protected void pause() {
            // The head is fixed before the clock is cleared, since getPlaybackHeadPosition still
            // reads the running clock.
            playedFrames = getPlaybackHeadPosition();
            playingSinceNanos = -1;
            // Calls the framework's own AudioTrack.pause through Robolectric's @Direct reflector.
            reflector(AudioTrackReflector.class, track).pause();
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            // Flushed data is dropped, so the played count restarts at 0, and the clock restarts
            // only if the track was playing.
            playedFrames = 0;
            playingSinceNanos = playingSinceNanos < 0 ? -1 : System.nanoTime();
        }

        /**
         * Reflector interface that pause uses to reach AudioTrack's own pause method.
         */
        @ForType(AudioTrack.class)
        interface AudioTrackReflector {
            @Direct
            void pause();
        }
    }
}
