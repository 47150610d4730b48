/*
 * Request body with a feature name and an int amount; amount is always written, including 0.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class CutdownFeatureAmountDto extends BaseDto {
    private String feature;
    private int amount;

    public CutdownFeatureAmountDto(String feature, int amount) {
        this.feature = feature;
        this.amount = amount;
    }
}
