/*
 * Supplies the plug-in's HTTP retry hint, which is always null.
 */
package com.dataline.util;

public class HttpUtil {

    /** No retry hint is configured for the plug-in's HTTP transfers. */
    public static String getRetryHint() {
        return null;
    }
}
