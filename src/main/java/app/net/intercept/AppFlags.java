/*
 * Process-wide static settings for log level and debugging, changed by direct assignment.
 */
package app.net.intercept;

public class AppFlags {
    /**
     * 日志级别
     */
    public static int logLevel = 0;
    /**
     * 是否启用调试
     */
    public static boolean debugEnabled;
}
