/*
 * Checks the app's AI calls against ReplacementServer: text review, called directly and through
 * the generate screens' audit, image review, a streamed chat reply and fetching an auth token.
 * Every test except the token one first registers a fresh user through login(). Asynchronous calls
 * report through callbacks into AtomicReferences, and AppTestSupport.waitFor runs the main looper
 * until the callback has fired.
 */
package com.cynemex.aimusic403;

import static com.cynemex.aimusic403.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.cynemex.aimusic403.net.BaiduChatAPI;
import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.NetManager;
import com.cynemex.aimusic403.net.ai.AiInterface;
import com.cynemex.aimusic403.net.ai.AuthService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The AI service entries against the replacement server: text and image review, chat, OAuth. */
@RunWith(RobolectricTestRunner.class)
public class AiServicesTest {
    /**
     * Appended to user names so that two logins in the same millisecond still differ; it is
     * static, so it keeps counting across tests.
     */
    private static int seq;

    private void login() {
        AppTestSupport.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Example: a clock ending in 4123456 with seq 0 gives ai123456x0, since the modulo keeps
        // at most six digits of the time.
        String user = "ai" + System.currentTimeMillis() % 1000000 + "x" + (seq++);
        // The callback is empty, so the only sign of a successful login is the user name stored in
        // CacheUtils.
        NetManager.registerByUserName(user, "pw123456", (name, password) -> {
        }, activity);
        waitFor("the login", () -> user.equals(CacheUtils.getUserPassword().getUserName()));
    }

    @Test
    public void textReviewPassesPlainWordsAndRefusesListedOnes() throws Exception {
        login();
        // textCheck returns the review as JSON text on the calling thread; conclusionType 1 marks
        // a pass and any other value a refusal.
        assertEquals(1, new JSONObject(BaiduChatAPI.textCheck("春天的花")).optInt("conclusionType"));
        assertTrue(new JSONObject(BaiduChatAPI.textCheck("这里有暴恐内容")).optInt("conclusionType") != 1);
    }

    @Test
    public void textReviewOfTheGenerateScreensSendsTheWholeText() {
        login();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Integer> review = new AtomicReference<>();
        // The result comes only through the callback, so the test waits for the code to be set
        // before reading it.
        AiInterface.contextAuditThread(activity, "&夏天的海", (code, msg) -> review.set(code));
        waitFor("the text review", () -> review.get() != null);
        assertEquals(1, (int) review.get());
    }

    @Test
    public void imageReviewAndChatAnswerALoggedInUser() throws Exception {
        login();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a few bytes so the review has a real file at the path.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        AtomicReference<Integer> review = new AtomicReference<>();
        AiInterface.contextImage(image.getPath(), (code, msg) -> review.set(code));
        waitFor("the image review", () -> review.get() != null);
        assertEquals(1, (int) review.get());

        StringBuilder reply = new StringBuilder();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        AiInterface.requestChat(RuntimeEnvironment.getApplication(), "写一句关于大海的歌词", "", new AiInterface.Listener4() {
            public void onComplete() {
                done.set(true);
            }

            public void onError(int code, String message) {
                reply.append("error:").append(message);
            }

            public void onSucceed(int stage, String text) {
                // Stage 2 clears what earlier calls appended, so the reply keeps only text from
                // the latest stage 2 onward.
                if (stage == 2) reply.setLength(0);
                reply.append(text);
            }

            public void onToLongError() {
                reply.append("too long");
            }
        });
        waitFor("the chat reply", done::get);
        // The reply itself is the failure message, so a failing run shows what came back.
        assertFalse(reply.toString(), reply.length() == 0 || reply.toString().startsWith("error"));
    }

    @Test
    public void directOauthGivesAToken() {
        AppTestSupport.server();
        // No login is needed here: only the server is started.
        assertFalse(AuthService.getAuth(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
