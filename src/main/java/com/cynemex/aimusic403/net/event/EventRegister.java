/*
 * Pairs an account name with its password in public fields filled by the constructor.
 */
package com.cynemex.aimusic403.net.event;

/**
 * 注册帐号事件
 */
public class EventRegister {

    /**帐号*/
    public String name;

    /**密码*/
    public String password;

    public EventRegister(String name, String password) {
        this.name = name;
        this.password = password;
    }

}
