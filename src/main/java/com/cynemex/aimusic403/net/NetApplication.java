package com.cynemex.aimusic403.net;

import android.app.Application;

/**
 * Base class of MyApplication. Preferences are initialised by UtilInitial.
 */
public class NetApplication extends Application {
}
