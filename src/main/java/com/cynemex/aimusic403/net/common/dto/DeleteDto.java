/*
 * Declares no fields, so its body carries only the application id.
 */
package com.cynemex.aimusic403.net.common.dto;

import com.cynemex.aimusic403.net.BaseDto;

public class DeleteDto extends BaseDto {
}
