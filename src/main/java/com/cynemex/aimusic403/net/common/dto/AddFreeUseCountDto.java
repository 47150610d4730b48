/*
 * Request body naming one feature. Gson writes the private field without needing a getter.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class AddFreeUseCountDto extends BaseDto {
    private String feature;

    public AddFreeUseCountDto(String feature) {
        this.feature = feature;
    }
}
