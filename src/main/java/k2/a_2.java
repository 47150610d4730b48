package k2;

/**
 * Holder of the API key that net.HttpUtil sends as "Authorization: Bearer"; none is configured,
 * so the caller falls back to its placeholder.
 */
public class a_2 {
    public static String h() {
        return "";
    }
}
