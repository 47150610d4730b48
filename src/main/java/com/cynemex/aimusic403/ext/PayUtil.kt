/*
 * Decides whether a feature still has free trials by comparing the configured trial total with the
 * local usage count.
 */
package com.cynemex.aimusic403.ext

import com.cynemex.aimusic403.net.CacheUtils
import com.cynemex.aimusic403.net.constants.FeatureEnum
import com.cynemex.aimusic403.net.constants.SysConfigEnum
import com.cynemex.aimusic403.util.MusicHelper

class PayUtil {
    companion object {
        /**
         * 当前用户该功能是否还有免费体验次数：配置 FREE_TRIALS 大于已用次数。
         * 已用次数是 MusicHelper.recordFeatureUse(AI_TOOL_AMOUNT, featureName) 记下的本地计数，登录后由 KotlinUtils.getTagCountJava 与服务端同步。
         */
        @JvmStatic
        fun isTrials(featureName: String): Boolean {
            val totalTrials = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS)
            // The comparison is strict: with FREE_TRIALS at 3, a count of 2 gives true and a count
            // of 3 gives false, and a total of 0 gives false for any count of 0 or more.
            return totalTrials > MusicHelper.getFeatureUsageCount(FeatureEnum.AI_TOOL_AMOUNT, featureName)
        }
    }
}
