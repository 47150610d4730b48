/*
 * Request body with the feature filter, which PayInterface fills from a FeatureEnum name.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class ProductListDto extends BaseDto {
    private String feature;

    public ProductListDto(String feature) {
        this.feature = feature;
    }
}
