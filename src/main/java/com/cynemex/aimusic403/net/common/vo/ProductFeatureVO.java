/*
 * Gson-filled feature entry: amount, expireLength with its TimeUnitEnum unit, and the limitAmount
 * and limitExpireTime flags. Keys missing from the JSON leave 0, false or null, and an unknown
 * unit name gives a null expireUnit.
 */
package com.cynemex.aimusic403.net.common.vo;

import com.cynemex.aimusic403.net.TimeUnitEnum;

public class ProductFeatureVO {
    private int amount;
    private boolean limitAmount;
    private boolean limitExpireTime;
    private int expireLength;
    private TimeUnitEnum expireUnit;

    public int getAmount() {
        return amount;
    }

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public TimeUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
