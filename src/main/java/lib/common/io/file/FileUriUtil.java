/*
 * File hand-over to WeChat on Android 11 and later, where WeChat cannot read the app's files by
 * path: getShareablePath turns a file of the share-image folder into a content:// URI of the app's
 * FileProvider (authority <package>.fileprovider, paths in res/xml/share_file_paths.xml) and lets
 * WeChat read it. Used by WXEntryActivity.ShareImageTask.
 */
package lib.common.io.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static String getShareablePath(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        context.grantUriPermission(WECHAT_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }
}
