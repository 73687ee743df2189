/*
 * Switches for parts of the Me tab that a build can turn off: the unread badge of the chat
 * (customer service) entry and the count badge of the system messages. Both are on in this app.
 */
package lib.core.app;

public final class FeatureFlags {

    /** Show the unread count on the chat entry. */
    public static boolean serviceBadgeEnabled = true;
    /** Show the unread count on the system-message entry. */
    public static boolean messageBadgeEnabled = true;

    private FeatureFlags() {
    }
}
