/*
 * One feature's remaining amount for the user, with a check against a needed amount.
 */
package com.cynemex.aimusic403.net.common.vo;

import com.cynemex.aimusic403.net.constants.FeatureEnum;

public class UserFeatureVO {
    private FeatureEnum feature;
    private int amount;

    public FeatureEnum getFeature() {
        return feature;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The check is inclusive: amount 10 with need 10 gives true, and need 11 gives false.
     */
    public boolean canUseAmount(int need) {
        return amount >= need;
    }
}
