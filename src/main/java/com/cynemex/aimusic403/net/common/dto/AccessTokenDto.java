/*
 * Request body with a product and a feature string. Gson serialises both alongside the inherited
 * application field, and the getters let callers read them back.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class AccessTokenDto extends BaseDto {
    private String product;
    private String feature;

    public AccessTokenDto(String product, String feature) {
        this.product = product;
        this.feature = feature;
    }

    public String getProduct() {
        return product;
    }

    public String getFeature() {
        return feature;
    }
}
