/*
 * Request body with category, content and contact strings. Gson leaves out any that is null, so a
 * null contact is simply absent from the JSON.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class FeedbackDto extends BaseDto {
    private String category;
    private String content;
    private String contact;

    public FeedbackDto(String category, String content, String contact) {
        this.category = category;
        this.content = content;
        this.contact = contact;
    }
}
