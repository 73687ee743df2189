/*
 * A small in-memory cache of decoded pictures by URL, holding at most the given number of
 * bitmaps (least recently used go first). DollWinDialog asks it for the QR picture before loading
 * the URL.
 */
package app.main.core.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {

    private final LruCache<String, Bitmap> cache;

    public BitmapCache(int maxCount) {
        cache = new LruCache<>(maxCount);
    }

    /** The bitmap kept for url, or null. */
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }
}
