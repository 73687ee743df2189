/*
 * Receives results from the WeChat SDK and builds share requests for web pages and images.
 * onCreate builds an IWXAPI from the app id in UserInfoManager's AppConfig and passes it the
 * launching intent. onNewIntent does the same for later intents, so the SDK calls back onResp,
 * which shows a toast for mini-program and share results and then closes the activity. The two
 * AsyncTask inner classes use that same wxApi, so they depend on onCreate having run. Each decodes
 * and shrinks a thumbnail off the main thread, sends a SendMessageToWX.Req with a timestamped
 * transaction, then finishes the activity in onPostExecute.
 */
package com.module.old.activity;

import lib.core.base.config.AppConfig;
import app.core.common.util.AppLogger;
import app.core.common.util.ImageUtils;
import app.core.lib.util.StringUtils;
import lib.core.support.util.ToastUtil;
import lib.common.io.file.FileUriUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.module.common.base.BaseActivity;
import com.module.common.user.UserInfoManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Edge length in pixels for thumbnails: web page and network image thumbnails become 150x150
     * squares, while local image thumbnails keep their aspect ratio with the longer side at 150.
     */
    public static final int THUMB_SIZE = 150;

    /**
     * Created and registered in onCreate and null before that, so onNewIntent and both tasks rely
     * on onCreate having run first.
     */
    public IWXAPI wxApi;

    /**
     * Written by ShareWebpageTask's constructor and read in its doInBackground, so the URL shared
     * is the one from the most recently constructed task.
     */
    public String shareUrl;

    /**
     * Set by share screens built on this one (CommShareActivity): coming back to the screen from
     * the app shared to (after it was stopped) closes it.
     */
    public boolean canShareToFinish;

    @Override
    public void onRestart() {
        super.onRestart();
        if (canShareToFinish) {
            finish();
        }
    }

    /**
     * Encodes a bitmap into bytes for WXMediaMessage.thumbData. The format is chosen only from the
     * path's ending: "a/b.jpg" gives JPEG, while "a/b.jpeg" or "a/b.png" give PNG, which ignores
     * the quality value. When isRecycleBitmap is true the bitmap is recycled after compressing, so
     * the caller must not touch it again; imagePath must not be null.
     */
    public byte[] bitmapToBytes(Bitmap bitmap, boolean isRecycleBitmap, String imagePath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        if (imagePath.endsWith("jpg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        // 将位图资源回收处理
        if (isRecycleBitmap)
            bitmap.recycle();
        // 将字节数组输出流转化为字节数组byte[]
        byte[] resultBytes = baos.toByteArray();
        // The bytes were already copied out by toByteArray, so a failure while closing is only
        // printed and the result is still returned.
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBytes;
    }

    /**
     * registerApp must come before handleIntent, which parses the intent WeChat started this
     * activity with and calls back onReq or onResp on this object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig config = UserInfoManager.getInstance().getAppCnf();
        wxApi = WXAPIFactory.createWXAPI(this, config.getWxAppId(), false);
        wxApi.registerApp(config.getWxAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A new result can arrive at an existing instance; setIntent keeps getIntent() current, and
     * handleIntent routes the new result to onResp.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 处理微信返回的结果
     */
    @Override
    public void onResp(BaseResp resp) {

        // Authorization responses (COMMAND_SENDAUTH) and unknown types get no toast, but they
        // still reach finish() below.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                // Mini-program results with any error code other than ERR_OK show nothing.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String extraData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
                    AppLogger.log("mini pay", extraData);

                    // Only an extMsg of exactly "1" counts as paid; null, empty or any other
                    // value, such as "0", shows the cancel toast.
                    if (!StringUtils.isEmpty(extraData) && extraData.equals("1")) {
                        ToastUtil.show("支付成功");
                    } else {
                        ToastUtil.show("取消支付");
                    }
                }
            } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                AppLogger.info("goToShowMsg successful");
                // ERR_OK and ERR_USER_CANCEL each get their own toast, and every other code falls
                // through to the generic failure toast.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        ToastUtil.show("分享成功");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtil.show("分享已取消");
                        break;
                    default:
                        ToastUtil.show("分享失败");
                        break;
                }
            }
        }
        // The activity exists only to receive the callback, so it closes after every response.
        finish();
    }


    /**
     * Shares a web page link. execute must receive exactly one Boolean: true sends to the timeline
     * and false sends to a one-to-one chat.
     */
    public class ShareWebpageTask extends AsyncTask<Boolean, Void, Void> {
        public String title;
        private String description;
        private boolean isLocalThumb;
        private String thumbUrl;

        /**
         * url is stored in the outer shareUrl field, not in the task. thumbUrl may be null for no
         * thumbnail, and isLocalThumb says whether it is a file path or a network URL.
         */
        public ShareWebpageTask(String title, String url, String description, String thumbUrl, boolean isLocalThumb) {
            this.title = title;
            WXEntryActivity.this.shareUrl = url;
            this.description = description;
            this.thumbUrl = thumbUrl;
            this.isLocalThumb = isLocalThumb;
        }

        /**
         * 提前处理的工作
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * 执行具体要做的工作
         */
        @Override
        public Void doInBackground(Boolean... params) {

            // Returns without sending when WeChat is not installed; onPostExecute still finishes
            // the activity.
            if (!wxApi.isWXAppInstalled()) {//判断是否安装微信
                ToastUtil.show("你还没有安装微信客户端，请安装微信后再分享。");
                return null;
            }

            // A timeline share also needs getWXAppSupportAPI() to be at least
            // TIMELINE_SUPPORTED_VERSION; chat shares have no such check.
            int targetScene = params[0] ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            if (targetScene == SendMessageToWX.Req.WXSceneTimeline &&
                    wxApi.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
                ToastUtil.show("当前微信版本不支持分享到好友圈");
                return null;
            }


            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);

            // For the timeline, title and description are both set to the description; chats get
            // the real title.
            if (params[0]) {
                msg.title = msg.description = description;
            } else {
                msg.title = title;
                msg.description = description;
            }

            // Any failure while building the thumbnail, such as a network error, is swallowed and
            // leaves thumbData unset. A missing local file also leaves it unset, so the page is
            // still shared without a picture.
            if (thumbUrl != null) {
                try {
                    if (isLocalThumb) {
                        // 缩放图片
                        File file = new File(thumbUrl);
                        if (file.exists()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha.
                            options.inPreferredConfig = Bitmap.Config.RGB_565; //默认是Bitmap.Config.ARGB_8888
                            long length = file.length();
                            // Files under 3200 bytes decode at full size; larger ones use
                            // inSampleSize 2, halving width and height (a 1200x800 image decodes
                            // as 600x400) before the final scale.
                            if (length < 3200)
                                options.inSampleSize = 1;
                            else options.inSampleSize = 2;

                            Bitmap thumbBmp = BitmapFactory.decodeFile(thumbUrl, options);
                            // Scaling to a fixed square ignores aspect ratio. The decoded bitmap
                            // is recycled right away because only the scaled copy is used.
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
                            thumbBmp.recycle();
                            msg.thumbData = bitmapToBytes(scaledBitmap, true, thumbUrl);
                        }
                    } else {
                        // The download blocks this background thread until the stream is decoded.
                        Bitmap bitmap = ImageUtils.downloadBitmap(thumbUrl);
                        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                        bitmap.recycle();
                        msg.thumbData = bitmapToBytes(bmp, true, thumbUrl);
                    }
                } catch (Exception e) {
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is "webpage" followed by the current millisecond count, e.g.
            // "webpage" + 123456 gives "webpage123456".
            req.transaction = createTransaction(WXEntryActivity.this, "webpage");
            req.message = msg;
            // Derives the same scene as targetScene above, again from params[0].
            req.scene = params[0] ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            // 调用api接口发送数据到微信
            wxApi.sendReq(req);

            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Runs on the main thread after doInBackground returns, whether or not a request was
            // sent.
            WXEntryActivity.this.finish();
        }

    }

    /**
     * Shares an image from a URL or from a local file. The String result is an error message, or
     * null on success, but onPostExecute only finishes the activity and does not display it.
     */
    public class ShareImageTask extends AsyncTask<Boolean, Void, String> {

        public boolean isLocalFile;
        private String imagePath;//图片的URL或本地文件路径

        /**
         * imagePath is a URL when isLocalFile is false and a file path otherwise.
         */
        public ShareImageTask(String imagePath, boolean isLocalFile) {
            this.imagePath = imagePath;
            this.isLocalFile = isLocalFile;
        }

        /**
         * 提前处理的工作
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * 执行具体要做的工作
         */
        @Override
        public String doInBackground(Boolean... params) {
            // For a network image, the downloaded bitmap is set as the image data and a 150x150
            // thumbnail is made from it. Any exception aborts the send and returns "分享失败" plus
            // the exception message, if there is one.
            if (!isLocalFile) {
                try {
                    Bitmap bmp = ImageUtils.downloadBitmap(imagePath);
                    //设置网络图
                    WXImageObject imageObj = new WXImageObject(bmp);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObj;
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                    msg.thumbData = bitmapToBytes(thumbBmp, true, imagePath);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransaction(WXEntryActivity.this, "img");
                    req.message = msg;
                    req.scene = params[0] ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                    // 调用api接口发送数据到微信
                    wxApi.sendReq(req);
                } catch (Exception e) {
                    return "分享失败" + (e.getMessage() != null ? e.getMessage() : "");
                }

            } else {//本地文件，生成压缩后的缩略图
                WXImageObject imgObj = new WXImageObject();

                //设置本地路径图片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    imgObj.setImagePath(FileUriUtil.getShareablePath(WXEntryActivity.this, imagePath));
                } else {
                    imgObj.setImagePath(imagePath);
                }
                WXMediaMessage msg = new WXMediaMessage();

                msg.mediaObject = imgObj;

                try {
                    File imageFile = new File(imagePath);
                    // A missing file returns an error string before anything is decoded or sent.
                    if (!imageFile.exists()) {
                        return "图片路径不存在";
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    //Bitmap.Config.ARGB_8888品质更好，占用内存更多
                    //Bitmap.Config.RGB_565，占用内存更少
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // Same size rule as the web page thumbnail: files under 3200 bytes decode at
                    // full size, larger ones at half width and height.
                    if (imageFile.length() < 3200)
                        options.inSampleSize = 1;
                    else options.inSampleSize = 2;

                    Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();
                    int w, h;
                    // Keeps the aspect ratio with the longer side at THUMB_SIZE, using integer
                    // division. A 600x400 bitmap gives w=150 and h=400*150/600=100; a 300x900
                    // bitmap gives h=150 and w=300*150/900=50.
                    if (width > height) {
                        w = THUMB_SIZE;
                        h = height * w / width;
                    } else if (width == height) {
                        w = h = THUMB_SIZE;
                    } else {
                        h = THUMB_SIZE;
                        w = width * h / height;
                    }

                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, w, h, true);
                    bmp.recycle();
                    msg.thumbData = bitmapToBytes(thumbBmp, true, imagePath);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransaction(WXEntryActivity.this, "img");
                    req.message = msg;
                    req.scene = params[0] ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                    // 调用api接口发送数据到微信
                    wxApi.sendReq(req);
                } catch (Exception e) {
                    // Any failure while decoding, scaling or sending ends with this fixed message;
                    // the exception's detail is dropped.
                    return "分享失败--图片处理出错";
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closes the activity on the main thread whatever doInBackground returned.
            WXEntryActivity.this.finish();
        }

    }

    /**
     * Minimum value of getWXAppSupportAPI() required before a timeline share is sent.
     */
    public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * Builds a request's transaction string as the type followed by System.currentTimeMillis().
     * Two requests of the same type in the same millisecond therefore get identical values.
     */
    public static String createTransaction(WXEntryActivity activity, String type) {
        return activity.appendTimestamp(type);
    }

    private String appendTimestamp(String str) {
        // A null type yields only the millisecond count.
        return str == null ? String.valueOf(System.currentTimeMillis()) : str + System.currentTimeMillis();
    }

}
