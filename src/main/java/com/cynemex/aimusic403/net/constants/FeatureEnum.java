/*
 * Features that amounts and counts are keyed by; KotlinUtils lowercases these names for local
 * count keys.
 */
package com.cynemex.aimusic403.net.constants;

/**
 * Feature names as the server knows them; the name() is what goes over the wire.
 */
public enum FeatureEnum {
    AI_TOOL_AMOUNT,
    AI_SUNO_LYRIC,
    AI_SUNO_QUERY
}
