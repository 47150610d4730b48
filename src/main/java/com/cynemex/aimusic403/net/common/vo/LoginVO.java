/*
 * Gson fills it from the login reply, and the same object can be written back out as cached login
 * data. getConfig looks up the configs map and falls back to a default, which for a SysConfigEnum
 * is that enum's own value; getConfigBoolean builds on that lookup.
 */
package com.cynemex.aimusic403.net.common.vo;

import com.cynemex.aimusic403.net.constants.SysConfigEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply of login, one-key login and token refresh; also the cached login data with the configs.
 */
public class LoginVO {
    private String userName;
    private String userId;
    private String token;
    private String encryptedRefreshToken;
    /**
     * Starts empty, but Gson or setConfigs can replace it with null, which getConfig guards
     * against.
     */
    private Map<String, String> configs = new HashMap<>();
    private List<UserFeatureVO> userFeatures;

    public String getConfig(SysConfigEnum sysConfigEnum) {
        return getConfig(sysConfigEnum.getKeyName(), sysConfigEnum.getValue());
    }

    public String getConfig(String key, String defVal) {
        if (configs != null && configs.containsKey(key)) {
            // A key that is present with a null value returns null, not defVal.
            return configs.get(key);
        }
        return defVal;
    }

    public boolean getConfigBoolean(String key, boolean defVal) {
        // Only "true", in any letter case, gives true: "TRUE" gives true, "yes" or "1" give false,
        // and a missing key with defVal true gives true.
        return Boolean.parseBoolean(getConfig(key, String.valueOf(defVal)));
    }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEncryptedRefreshToken() {
        return encryptedRefreshToken;
    }

    public void setEncryptedRefreshToken(String encryptedRefreshToken) {
        this.encryptedRefreshToken = encryptedRefreshToken;
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
