/*
 * Gathers the shared string and number constants for the networking code: an application
 * identifier, the server base URL, key names whose values equal their own text, a paging size, and
 * request codes. Everything here is static, so it is read without creating an instance.
 */
package com.cynemex.aimusic403.net.constants;

public class Constant {
    public static final String APPLICATION_ID = "AI_TOOL";
    /**
     * Read once when the class is first loaded, falling back to the localhost address if the
     * property is unset. Setting the property after that point has no effect.
     */
    public static final String SERVER_URL = System.getProperty("app.server.url", "http://localhost:8765");

    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_ID_NUMBER = "EXTRA_ID_NUMBER";

    public static final String EXTRA_AGE = "EXTRA_AGE";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_FILE = "EXTRA_FILE";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_FEATURE = "EXTRA_FEATURE";
    public static final String DEFAULT_IMAGE_URL = "https://api.musicapp.example/static/mapvr/";


    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_DATA_CHAT_STR = "EXTRA_DATA_CHAT_STR";

    public static final int DATABASE_PAGE_SIZE = 10;

    public static final int REQUEST_COMMON_CODE = 1000;

    public static final int TOKEN_CODE = 900;

    public static final int REQUEST_GAP_CODE = 9000;
    /**
     * Not final, unlike its neighbours, so any code can reassign it at runtime.
     */
    public static String mvVersion = "chirp-bluejay";

    public static final String WXAPPID_KEY = "wxappId";
    public static final String disableAlipay_KEY = "disableAlipay";
}
