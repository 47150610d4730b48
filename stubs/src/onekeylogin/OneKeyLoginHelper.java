// Stand-in for the carrier one-key sign-in SDK (Aliyun number auth, com.mobile.auth), which needs a
// carrier network and cannot run here. Like the SDK, startLogin obtains a sign-in token for this device
// and hands it to the app's own NetManager.loginOneClick; the token is "local-" plus a random id made
// once per install and kept in the app's preferences.
package onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.cynemex.aimusic403.net.NetManager;

import java.util.UUID;

public class OneKeyLoginHelper {
    private static final String PREFS = "onekey_login";
    private static final String KEY_DEVICE_ID = "device_id";
    private static OneKeyLoginHelper instance;

    public static synchronized OneKeyLoginHelper getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginHelper();
        }
        return instance;
    }

    public void init(Activity activity) {
        getToken(activity);
    }

    public void startLogin(int timeoutMs, FragmentActivity activity) {
        NetManager.loginOneClick(getToken(activity), activity);
    }

    private String getToken(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return "local-" + id;
    }
}
