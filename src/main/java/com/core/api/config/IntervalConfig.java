/*
 * Time units the app's periodic checks are counted in: a re-check interval is written as a
 * multiple of BASE_INTERVAL (GooglePayActivity re-checks its purchase every 90 units).
 */
package com.core.api.config;

public class IntervalConfig {
    /** One second, in milliseconds. */
    public static final long BASE_INTERVAL = 1000L;
}
