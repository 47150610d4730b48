/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.cynemex.aimusic403.bean;

public class BACKGROUNDEVENT {
}
