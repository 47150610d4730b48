/*
 * Carries a single integer count in a public field that the constructor sets.
 */
package com.cynemex.aimusic403.bean;

public class UseCountEventbus {
    public int count;

    public UseCountEventbus(int count) {
        this.count = count;
    }
}
