package com.cynemex.aimusic403.net.common.vo;

/**
 * Empty type; any reply mapped to it keeps no data.
 */
public class OssTokenVO {
}
