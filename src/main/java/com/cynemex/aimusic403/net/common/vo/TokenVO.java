/*
 * Holds an access token, its lifetime and the client time it was made, so a caller can work out
 * when it lapses. For example, an object created at T ms with expireTime 7200 lapses at T +
 * 7,200,000 ms.
 */
package com.cynemex.aimusic403.net.common.vo;

/**
 * expireTime is in seconds from creation. createTimeMillis is not sent by the server: it is the
 * moment the client made the object, and it is kept when the token is cached as JSON.
 */
public class TokenVO {
    private String token;
    private long expireTime;
    private long createTimeMillis = System.currentTimeMillis();

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }
}
