/*
 * Turns a WeChat SDK auth response into a result code plus the temporary auth code, logging the
 * SDK's code and message along the way.
 */
package model.result;

import app.core.common.util.AppLogger;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

//微信登录结果
public class WxAuthResult {
    public static final int CODE_ERROR = 3;//错误
    public static final int CODE_CANCEL = 1;//取消
    public static final int CODE_DENIED = 2;//拒绝
    public static final int CODE_SUCCESS = 0;//成功

    public int resultCode;//参考上面常量
    public int errorCode = -1;
    public String authCode;//临时票据 凭这张票据去微信后台获取真正登录信息 很重要

    /**
     * Sets only errorCode; resultCode and authCode stay at 0 and null.
     */
    public WxAuthResult(int errorCode) {
        this.errorCode = errorCode;
    }

    //拿到wx返回的数据
    public static WxAuthResult fromResp(BaseResp resp) {
        // resp must be a SendAuth.Resp, since the code is read through that cast; errorCode keeps
        // its default of -1 because the no-argument constructor is used.
        WxAuthResult result = new WxAuthResult();
        //wx自带的错误码
        int wxCode = resp.errCode;
        //再根据wx错误翻译成自定义错误
        if (wxCode == BaseResp.ErrCode.ERR_OK) {
            result.resultCode = CODE_SUCCESS;
        } else if (wxCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result.resultCode = CODE_CANCEL;
        } else if (wxCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            result.resultCode = CODE_DENIED;
        } else {
            result.resultCode = CODE_ERROR;
        }
        //打印日志
        AppLogger.log("login wx ", wxCode, resp.errStr);
        //设置授权码
        result.authCode = ((SendAuth.Resp) resp).code;
        return result;
    }

    public WxAuthResult() {
    }
}
