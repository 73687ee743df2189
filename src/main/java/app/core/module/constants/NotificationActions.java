/*
 * Holds the shared action string used to tag notification clicks.
 */
package app.core.module.constants;

public class NotificationActions {
    public static String clickAction = "notification_click";
}
