/*
 * Each constant pairs a server config key with a fallback string, and two getters parse that
 * fallback for numeric and boolean settings.
 */
package com.cynemex.aimusic403.net.constants;

/**
 * Keys of the server's config map (/config/configs), each with the value used when the map lacks it.
 */
public enum SysConfigEnum {
    AITOOL_BLACK_WORDS("AITOOL_BLACK_WORDS", ""),
    AITOOL_IMAGE_CENSOR("AITOOL_IMAGE_CENSOR", "false"),
    AITOOL_MUSIC_APPID("AITOOL_MUSIC_APPID", ""),
    AITOOL_MUSIC_SECRET("AITOOL_MUSIC_SECRET", ""),
    AITOOL_MUSIC_SYSTEM_TIPS("AITOOL_MUSIC_SYSTEM_TIPS", ""),
    AITOOL_MUSIC_VERSION("AITOOL_MUSIC_VERSION", ""),
    AITOOL_SUNO_APPID("AITOOL_SUNO_APPID", ""),
    AITOOL_SUNO_SECRET("AITOOL_SUNO_SECRET", ""),
    AITOOL_TEXT_CENSOR("AITOOL_TEXT_CENSOR", "true"),
    AMOUNT_USE_LYRICS("AMOUNT_USE_LYRICS", "1"),
    AMOUNT_USE_MUSIC("AMOUNT_USE_MUSIC", "10"),
    FREE_TRIALS("FREE_TRIALS", "0"),
    /**
     * This is the only key that differs from its constant's name, so lookups must use getKeyName()
     * rather than name().
     */
    IS_CHARGE("ischarge", "true"),
    MUSIC_USE_MAX_TASK("MUSIC_USE_MAX_TASK", "3"),
    NEED_SMS_VERIFICATION_CODE("NEED_SMS_VERIFICATION_CODE", "false"),
    USE_PHONE_ONEKEY_LOGIN("USE_PHONE_ONEKEY_LOGIN", "false");

    private final String keyName;
    private final String value;

    SysConfigEnum(String keyName, String value) {
        this.keyName = keyName;
        this.value = value;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getValue() {
        return value;
    }

    /**
     * Parses only the built-in fallback, so AMOUNT_USE_MUSIC gives 10, while a non-numeric
     * fallback throws NumberFormatException.
     */
    public int getValueInt() {
        return Integer.parseInt(value);
    }

    /**
     * Returns true only for "true" in any case and false for any other text, so AITOOL_TEXT_CENSOR
     * gives true and AITOOL_IMAGE_CENSOR gives false.
     */
    public boolean getValueBoolean() {
        return Boolean.parseBoolean(value);
    }
}
