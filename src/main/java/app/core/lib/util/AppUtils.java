/*
 * Static helpers that each take a Context to reach a system service (input method, clipboard,
 * connectivity) or read global state (external storage) and return at once, keeping nothing
 * between calls. formatException turns a throwable's stack trace into a string, optionally cut to
 * its first lines.
 */
package app.core.lib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Soft keyboard, clipboard, network state, external storage and exception text. */
public class AppUtils {

    public static void showKeyboard(Context context, View view) {
        // Focus comes first so the input method attaches to this view before it is asked to show;
        // with SHOW_IMPLICIT the system may still decline to show the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides by the view's window token, so the view passed only has to belong to that window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Puts the view's text on the clipboard. */
    public static void copyText(Context context, TextView view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", view.getText().toString()));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The throwable's stack trace as text; maxLines > 0 keeps only that many lines, -1 all. */
    public static String formatException(Throwable e, int maxLines) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String text = writer.toString();
        // Zero and every negative value return the whole trace, not only -1.
        if (maxLines <= 0) {
            return text;
        }
        String[] lines = text.split("\n");
        StringBuilder sb = new StringBuilder();
        // Each kept line gets its newline back, so maxLines 3 on a ten-line trace returns its
        // first three lines, each ending with a newline.
        for (int i = 0; i < lines.length && i < maxLines; i++) {
            sb.append(lines[i]).append('\n');
        }
        return sb.toString();
    }
}
