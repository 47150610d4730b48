/*
 * Gates paid AI requests and syncs free-use counts. getTag lets a request through when the app is
 * free, a free trial is left, or the point balance covers one use after subtracting points held by
 * submitted tasks; otherwise it sends the user to log in or to buy points. getTagCountJava copies
 * the server's used-trial counts into local preferences, so the local counts never fall below the
 * server's.
 */
package com.cynemex.aimusic403.util

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import app.login.dialog.LoginDialog
import com.cynemex.aimusic403.bean.IDialogCallBack
import com.cynemex.aimusic403.dialog.PublicDialog
import com.cynemex.aimusic403.ext.PayUtil
import com.cynemex.aimusic403.net.BaseDto
import com.cynemex.aimusic403.net.CacheUtils
import com.cynemex.aimusic403.net.HttpUtils
import com.cynemex.aimusic403.net.common.CommonApiService
import com.cynemex.aimusic403.net.constants.FeatureEnum
import com.cynemex.aimusic403.net.constants.SysConfigEnum
import com.cynemex.aimusic403.ui.VipGoldActivity

object KotlinUtils {

    /**
     * 生成前的付费检查：免费模式、还有免费体验次数、或积分（扣除进行中任务预留的 SUBMIT_AMOUNT 后）够一次消耗，
     * 才回调 callBack.ok(featureName)；否则未登录先去登录，已登录提示积分不足并打开积分充值页。
     * 歌词（AI_SUNO_LYRIC）按 AMOUNT_USE_LYRICS 计，其余按 AMOUNT_USE_MUSIC 计。
     */
    @JvmStatic
    fun getTag(activity: FragmentActivity, callBack: IDialogCallBack, featureName: String) {
        // The checks run in this order and stop at the first true one, so a free app or a
        // remaining trial never reaches the point balance.
        if (CacheUtils.isFree() || PayUtil.isTrials(featureName) || canUseAmount(featureName)) {
            callBack.ok(featureName)
            return
        }
        if (!CacheUtils.isLogin()) {
            val publicDialog = PublicDialog.newInstance(7)
            // The prompt's callback opens the login dialog, and that dialog's listener opens the
            // points page. callBack itself is never called on this path.
            publicDialog.setCallback {
                LoginDialog(activity).setListener { activity.startActivity(Intent(activity, VipGoldActivity::class.java)) }.show()
            }
            publicDialog.show(activity.supportFragmentManager, "p7")
            return
        }
        // The user is logged in but short of points. callBack is not called, so the caller's
        // request never starts.
        ToastUtils2.showToast(activity, "积分不足")
        activity.startActivity(Intent(activity, VipGoldActivity::class.java))
    }

    private fun canUseAmount(featureName: String): Boolean {
        // Lyrics have their own price; any other feature name, such as AI_SUNO_QUERY, is priced as
        // music.
        val useNumber = if (featureName == FeatureEnum.AI_SUNO_LYRIC.name) SysConfigEnum.AMOUNT_USE_LYRICS else SysConfigEnum.AMOUNT_USE_MUSIC
        // Points held by tasks already submitted. The value must have been stored as an Integer,
        // as the cast expects, and it is 0 when unset.
        val submitAmount = AppStartupHelper.get("SUBMIT_AMOUNT", 0) as Int
        // Both conditions must hold. For example, a balance of 25, SUBMIT_AMOUNT of 10 and a
        // once-need of 10 gives 15 >= 10, which is allowed; with SUBMIT_AMOUNT at 20 the result is
        // 5, which is refused.
        return CacheUtils.canUseAmount(FeatureEnum.AI_TOOL_AMOUNT, useNumber)
                && CacheUtils.getUserFreeAmount(FeatureEnum.AI_TOOL_AMOUNT) - submitAmount >= CacheUtils.getOnceNeedAmount(useNumber)
    }

    /**
     * 登录成功后在网络线程上调用：从 /user/free_use_count 取该用户各功能已用的免费次数，
     * 存成 MusicHelper.getFeatureUsageCount 读取的本地计数（用户名 + 小写功能名）。本地计数更大时保留本地的。
     */
    @JvmStatic
    fun getTagCountJava(activity: Activity) {
        try {
            // A blocking call that returns the response directly, so this method must not run on
            // the main thread.
            val response = HttpUtils.getInstance().getService(CommonApiService::class.java).getUseCount(BaseDto())
            if (response.success() && response.data != null) {
                val userName = CacheUtils.getUserPassword().userName
                for (item in response.data) {
                    // For example, user "u1" and feature "AI_SUNO_LYRIC" give the key
                    // "u1ai_suno_lyric".
                    val key = userName + item.feature.lowercase()
                    val localCount = AppStartupHelper.get(key, 0) as Int
                    // Keeps the larger count: local 3 with server 2 stays 3, and local 1 with
                    // server 2 becomes 2.
                    AppStartupHelper.put(key, maxOf(localCount, item.count))
                }
            }
        } catch (e: Exception) {
            // Any network or parse failure leaves every local count as it was.
            e.printStackTrace()
        }
    }
}
