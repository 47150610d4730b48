/*
 * Checks the token rules that start-up relies on by storing a LoginVO through
 * CacheUtils.setLoginData and then asking CacheUtils whether its access or refresh token still
 * counts. The tokens are hand-built JWTs whose only meaningful claim is exp. Each check stores its
 * own LoginVO before asking, so no check reads another's token. A third test seals a token with
 * AesCipher under a freshly generated key and opens it again.
 */
package com.cynemex.aimusic403;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.cynemex.aimusic403.net.CacheUtils;
import com.cynemex.aimusic403.net.common.vo.LoginVO;
import com.cynemex.aimusic403.util.AesCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The session rules that a start-up rests on: when a stored access or refresh token still counts, and the AES round trip. */
@RunWith(RobolectricTestRunner.class)
public class SessionTokenTest {
    /**
     * Builds a three-part token whose middle part is the unpadded, URL-safe Base64 of a JSON
     * payload carrying the given exp in seconds. The outer parts are fixed letters, so only the
     * payload gives the token meaning.
     */
    private static String jwt(long expSeconds) {
        String payload = "{\"sub\":\"u\",\"exp\":" + expSeconds + "}";
        return "h." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".s";
    }

    /**
     * Wraps the token in a new LoginVO as its encrypted refresh token, caches it, and returns what
     * isRefreshTokenValid reports.
     */
    private static boolean refreshTokenValid(String token) {
        LoginVO vo = new LoginVO();
        vo.setEncryptedRefreshToken(token);
        CacheUtils.setLoginData(vo);
        return CacheUtils.isRefreshTokenValid();
    }

    @Test
    public void refreshTokenCountsUntilAMinutePastItsExpiry() {
        // Seconds, matching exp. Expired by 30 seconds still counts, and expired by 120 seconds
        // does not, which brackets a grace of about a minute.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(refreshTokenValid(jwt(now + 3600)));
        assertTrue(refreshTokenValid(jwt(now - 30)));
        assertFalse(refreshTokenValid(jwt(now - 120)));
        // A string with no payload, or an empty one, never counts as valid.
        assertFalse(refreshTokenValid("not-a-jwt"));
        assertFalse(refreshTokenValid(""));
    }

    @Test
    public void accessTokenStopsCountingAtItsExpiry() {
        LoginVO vo = new LoginVO();
        vo.setToken(jwt(System.currentTimeMillis() / 1000 - 3600));
        CacheUtils.setLoginData(vo);
        assertFalse(CacheUtils.isTokenValid());
    }

    @Test
    public void refreshTokenSurvivesTheAesRoundTripUnderAFreshKey() throws Exception {
        String key = AesCipher.generateKey();
        String token = jwt(System.currentTimeMillis() / 1000 + 60);
        String sealed = AesCipher.encrypt(token, key);
        // The sealed text must differ from the token and must decrypt back to it under the same
        // key.
        assertFalse(token.equals(sealed));
        assertEquals(token, AesCipher.decrypt(sealed, key));
    }
}
