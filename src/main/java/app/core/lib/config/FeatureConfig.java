/*
 * Build switches of the old screens: shareEnabled shows the row of share buttons on the invite
 * reward screen (InviteRewardActivtiy).
 */
package app.core.lib.config;

public class FeatureConfig {
    public static boolean shareEnabled = true;
}
