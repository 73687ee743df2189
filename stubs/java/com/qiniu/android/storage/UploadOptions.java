/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android.storage.UploadOptions): the custom "x:"
 * parameters sent with a file (and the MIME type); progress and cancel handlers are not used.
 */
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         Object progressHandler, Object cancellationSignal) {
        this.params = params == null ? new HashMap<>() : params;
        this.mimeType = mimeType;
    }
}
