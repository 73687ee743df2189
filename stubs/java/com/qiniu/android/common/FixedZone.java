/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android.common.FixedZone): the storage region an
 * upload goes to. Here every region is the stand-in storage, reached at the game server's base
 * URL (the server config's "http.api") under "qiniu/upload".
 */
package com.qiniu.android.common;

public class FixedZone {
    public static final FixedZone zone0 = new FixedZone("qiniu/upload");

    final String uploadPath;

    public FixedZone(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getUploadPath() {
        return uploadPath;
    }
}
