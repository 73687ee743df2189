/*
 * Turns type 50 system messages into status-bar notifications. onMessage filters by type, and
 * saveIfNeeded passes on only messages whose needSave is 0. showNotification then assembles the
 * title, text, sound and tap intent. The tap intent comes from DeepLinkRouter using the message's
 * system target, id, url and name, and always carries fromNotification set to true.
 */
package app.core.module.notify;

import app.client.core.db.MessageDbManager;
import app.core.lib.util.DeepLinkRouter;
import app.core.lib.util.StringUtils;
import app.core.module.storage.PreferenceStore;
import app.core.module.storage.NotificationStore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.other.msg.SystemMsgActivity;
import com.module.old.bean.NotificationIQ;

public class NotificationPresenter {

    private Context context;
    private NotificationManager notificationManager;
    private NotificationStore store;
    private PreferenceStore prefs;
    /** Android 8+ shows a notification only in a channel. */
    private static final String CHANNEL_ID = "system_message";

    /**
     * The NotificationManager is fetched once here and reused for every notify call.
     */
    public NotificationPresenter(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "系统消息", NotificationManager.IMPORTANCE_DEFAULT));

        this.store = new NotificationStore(MessageDbManager.getInstance().getDatabase());
        this.prefs = new PreferenceStore(CommonApplication.getInstance());
    }

    public void onMessage(NotificationIQ data) {
        int msgType = data.getMsgType();
        System.out.println("收到消息类型----" + msgType);
        // Every type other than MSG_TYPE_50 is ignored.
        if (MsgTypeCodes.MSG_TYPE_50 == msgType) {
            saveIfNeeded(data);
        }
    }

    private void saveIfNeeded(NotificationIQ data) {
        // Only a needSave of 0 reaches showNotification; a value such as 1 skips it entirely.
        if ((data.getNeedSave() == 0
                )) {
            showNotification(data);
        }
    }

    private String buildText(NotificationIQ data, int msgType) {
        // An empty sender name becomes an empty string, so the default text then begins directly
        // with the fixed suffix.
        String name = StringUtils.isEmpty(data.getFromUsername()) ? "" : data
                .getFromUsername();
        switch (msgType) {
            // A blank system notice falls back to a fixed generic label instead of empty text.
            case MsgTypeCodes.MSG_TYPE_50:
                return StringUtils.isBlank(data.getSystemNotice()) ? "系统消息"
                        : data.getSystemNotice();
            default:
                return name + "有一条新消息";
        }
    }

    private Intent buildIntent(NotificationIQ data) {
        Intent intent;
        if (MsgTypeCodes.MSG_TYPE_50 == data.getMsgType()) {
            DeepLinkRouter router = new DeepLinkRouter();
            intent = router.routeIntent(data.getSystemTarget(), data.getSystemId(), data.getSystemUrl(), data.getSystemName(), "", context);
            // When the router returns null, the system message screen is opened instead.
            if (intent == null) {
                intent = new Intent(context, SystemMsgActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            intent = buildDefaultIntent(data);
        }
        intent.putExtra("fromNotification", true);

        return intent;

    }

    private Intent buildDefaultIntent(NotificationIQ data) {
        return null;
    }

    public void showNotification(NotificationIQ data) {
        Intent intent = buildIntent(data);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by those of the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        StringBuilder builder = new StringBuilder();
        // A blank notice title falls back to a fixed default title.
        String title = StringUtils.isBlank(data.getNoticeTitle()) ? "娃娃多"
                : data.getNoticeTitle();
        builder.append(title);
        String text = buildText(data, data.getMsgType());
        android.app.Notification.Builder mBuilder = new android.app.Notification.Builder(
                context, CHANNEL_ID);
        mBuilder.setContentTitle(builder.toString());
        mBuilder.setContentText(text + "");
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.voice_message_recive));
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        Notification notification = mBuilder.getNotification();
        // The message type serves as the notification id, so a new type 50 message replaces the
        // one already shown instead of adding another.
        notificationManager.notify(data.getMsgType(), notification);

    }

}
