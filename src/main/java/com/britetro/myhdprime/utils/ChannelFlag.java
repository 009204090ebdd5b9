/*
 * Two markers a channel can carry: favorite and locked.
 */
package com.britetro.myhdprime.utils;

public enum ChannelFlag {
    FAVORITE,
    LOCK
}
