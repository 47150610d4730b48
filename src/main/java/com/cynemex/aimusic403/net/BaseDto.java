/*
 * Every request body subclass inherits the public application field, which is set per instance and
 * written by Gson with the other fields.
 */
package com.cynemex.aimusic403.net;

import com.cynemex.aimusic403.net.constants.Constant;

/**
 * Base of every request body. The application id travels in each body; the login token travels
 * in the "token" header that HttpUtils adds.
 */
public class BaseDto {
    public String application = Constant.APPLICATION_ID;
}
