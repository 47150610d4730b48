package appstate;

/**
 * 进程内共享的状态
 */
public class AppState {
    // 是否已经给过好评，启动页从 "userinfo" 的 ISGiveHaoping 读出
    public static boolean isGiveHaoping = false;
}
