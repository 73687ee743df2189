/*
 * Receives callbacks from the WeChat open SDK and offers two background share tasks. onCreate and
 * onNewIntent build IWXAPI from the app id in AppConfig and pass the current intent to
 * handleIntent, which calls back onReq or onResp; onResp reacts by response type and then finishes
 * the activity. ShareWebpageTask and ShareImageTask need wxApi to be set first. Each builds a
 * WXMediaMessage, turns an image into a thumbnail through compressBitmap, sends it with sendReq
 * under a buildTransaction id, and finishes the activity in onPostExecute.
 */
package com.telvavik.app.wxapi;

import app.core.lib.util.StringUtils;
import lib.core.support.util.ToastUtil;
import app.core.common.util.AppLogger;
import app.core.common.util.ImageUtils;
import lib.core.base.config.AppConfig;
import model.result.WxAuthResult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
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

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public IWXAPI wxApi;
    /**
     * Set by ShareWebpageTask's constructor and read in its doInBackground; every task of this
     * activity shares it, so the URL sent is the one from the most recently constructed task.
     */
    public String webpageUrl;

    /**
     * Edge length in pixels of the thumbnail: it is square for webpage shares and URL images, and
     * is the longer side for local images.
     */
    public static final int THUMB_SIZE = 150;
    /**
     * Timeline shares are refused when getWXAppSupportAPI() reports a lower value.
     */
    public static final int TIMELINE_SUPPORT_VERSION = 0x21020001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        wxApi = WXAPIFactory.createWXAPI(this, appCnf.getWxAppId(), false);
        wxApi.registerApp(appCnf.getWxAppId());
        // Passing this as the handler routes the result to onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //第三方应用发送请求信息到微信，微信处理完成后，会回调该方法
    @Override
    public void onResp(BaseResp baseResp) {

        // Auth responses are forwarded as a WxAuthResult to EventBus.getDefault().post whatever
        // their errCode.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // 授权返回
            EventBus.getDefault().post(WxAuthResult.fromResp(baseResp));
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // 小程序支付返回
            if (baseResp.errCode == 0) {
                // The cast holds because the type check above selected the mini-program launch
                // response.
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                String extraData = launchMiniProgramResp.extMsg;
                AppLogger.log("mini pay", extraData);
                // Only an extMsg of exactly "1" counts as paid; null, empty or any other text
                // shows the cancel toast. A non-zero errCode shows no toast at all.
                if (!StringUtils.isEmpty(extraData) && extraData.equals("1")) {
                    ToastUtil.show("支付成功");
                } else {
                    ToastUtil.show("取消支付");
                }
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // 分享返回
            AppLogger.info("goToShowMsg successful");
            // ERR_OK and ERR_USER_CANCEL get their own toasts, and every other code is reported as
            // a failed share.
            switch (baseResp.errCode) {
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
        // Runs for every response type, including ones that match no branch, so this activity
        // closes after each callback.
        finish();
    }

    /**
     * params[0] picks the scene: true shares to the timeline and false to a chat session. The
     * title, description and thumbnail come from the constructor.
     */
    public class ShareWebpageTask extends AsyncTask<Boolean, Void, Void> {

        public String title;
        private String description;
        private String thumbUrl;
        //是否是本地缩略图
        private boolean isLocalThumb;

        public ShareWebpageTask(String title, String webpageUrl, String description, String thumbUrl, boolean isLocalThumb) {
            this.title = title;
            WXEntryActivity.this.webpageUrl = webpageUrl;
            this.description = description;
            this.thumbUrl = thumbUrl;
            this.isLocalThumb = isLocalThumb;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Boolean... params) {

            // Returning null here still reaches onPostExecute, so the activity finishes without
            // sending.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.show("你还没有安装微信客户端，请安装微信后再分享。");
                return null;
            }

            int scene = params[0] ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            // Only timeline shares are version-checked; session shares skip this.
            if (scene == SendMessageToWX.Req.WXSceneTimeline && wxApi.getWXAppSupportAPI() < TIMELINE_SUPPORT_VERSION) {
                ToastUtil.show("当前微信版本不支持分享到好友圈");
                return null;
            }

            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webpageUrl;

            // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            // Timeline shares use the description as both title and description, so the
            // constructor's title is used only for session shares.
            if (scene == SendMessageToWX.Req.WXSceneTimeline) {
                msg.title = description;
                msg.description = description;
            } else {
                msg.title = title;
                msg.description = description;
            }

            // Without a thumbUrl, or when anything below throws or a local file is missing, the
            // message is sent without thumbData.
            if (thumbUrl != null) {
                try {
                    if (isLocalThumb) {
                        File thumbFile = new File(thumbUrl);
                        if (thumbFile.exists()) {
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inPreferredConfig = Bitmap.Config.RGB_565;
                            // Files under 800 * 4 = 3200 bytes decode at full size; larger ones
                            // decode at half width and half height before scaling.
                            if (thumbFile.length() < 800 * 4) {
                                opts.inSampleSize = 1;
                            } else {
                                opts.inSampleSize = 2;
                            }
                            Bitmap bmp = BitmapFactory.decodeFile(thumbUrl, opts);
                            // Scaled to 150 by 150 regardless of the source's aspect ratio.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                            // The source is recycled once scaled, and compressBitmap recycles the
                            // scaled copy after encoding.
                            bmp.recycle();
                            msg.thumbData = compressBitmap(thumbBmp, true, thumbUrl);
                        }
                    } else {
                        // A remote thumbnail is downloaded synchronously on this background
                        // thread.
                        Bitmap bmp = ImageUtils.downloadBitmap(thumbUrl);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                        bmp.recycle();
                        msg.thumbData = compressBitmap(thumbBmp, true, thumbUrl);
                    }
                } catch (Exception e) {
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Transaction ids are the text webpage followed by the current millisecond count.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            finish();
        }
    }

    /**
     * With isImage true, imagePath is treated as a local file passed to setImagePath; with false,
     * it is treated as a URL whose downloaded image is sent as data and thumbnail. The returned
     * text is an error message or null, and onPostExecute finishes the activity either way without
     * using it.
     */
    public class ShareImageTask extends AsyncTask<Boolean, Void, String> {

        private String imagePath;
        public boolean isImage;

        public ShareImageTask(String imagePath, boolean isImage) {
            this.imagePath = imagePath;
            this.isImage = isImage;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(Boolean... params) {
            // true sends to the timeline, false to a chat session.
            boolean timeline = params[0];

            if (isImage) {
                WXImageObject imageObj = new WXImageObject();
                imageObj.setImagePath(imagePath);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObj;

                try {
                    Bitmap thumbBmp;

                    File imgFile = new File(imagePath);
                    if (imgFile.exists()) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        if (imgFile.length() < 800 * 4) {
                            opts.inSampleSize = 1;
                        } else {
                            opts.inSampleSize = 2;
                        }
                        Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts);
                        int width = bmp.getWidth();
                        int height = bmp.getHeight();
                        // Keeps the aspect ratio with the longer side at 150: 600x300 gives
                        // 150x75, 300x600 gives 75x150, and a square gives 150x150.
                        if (width > height) {
                            thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, height * THUMB_SIZE / width, true);
                        } else if (width == height) {
                            thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                        } else {
                            thumbBmp = Bitmap.createScaledBitmap(bmp, width * THUMB_SIZE / height, THUMB_SIZE, true);
                        }
                        bmp.recycle();
                        msg.thumbData = compressBitmap(thumbBmp, true, imagePath);
                    } else {
                        // A missing file returns this message without sending anything.
                        return "图片路径不存在";
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                } catch (Exception e) {
                    // Any decoding, scaling or sending exception ends the task with this message
                    // instead of a share.
                    return "分享失败--图片处理出错";
                }
            } else {
                try {

                    WXImageObject imageObj = new WXImageObject();

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObj;

                    Bitmap thumbBmp;

                    Bitmap bmp = ImageUtils.downloadBitmap(imagePath);
                    imageObj.imageData = compressBitmap(bmp, false, imagePath);
                    // URL images get a square 150 by 150 thumbnail, unlike the local path, which
                    // keeps the aspect ratio.
                    thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                    msg.thumbData = compressBitmap(thumbBmp, true, imagePath);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);

                } catch (Exception e) {
                    // The exception message, when present, is appended to the failure text.
                    return "分享失败" + (e.getMessage() != null ? e.getMessage() : "");
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            finish();
        }
    }

    /**
     * Appends System.currentTimeMillis() to the type; for example, img with 12345 gives img12345,
     * and a null type yields the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes at quality 100: JPEG when the path ends in jpg and PNG otherwise, so .jpeg paths are
     * stored as PNG. With needRecycled true, the passed bitmap is recycled and must not be used
     * afterwards; the encoded bytes are returned.
     */
    public byte[] compressBitmap(Bitmap bitmap, boolean needRecycled, String imagePath) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (imagePath.endsWith("jpg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        if (needRecycled) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
