/*
 * Keeps a user name and password together; both fields are set only through the two-argument
 * constructor.
 */
package com.cynemex.aimusic403.net.common.vo;

public class UserPassword {
    private String userName;
    private String password;

    /**
     * Leaves both fields null.
     */
    public UserPassword() {
    }

    public UserPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
