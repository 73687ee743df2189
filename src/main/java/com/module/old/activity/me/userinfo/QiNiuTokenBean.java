/*
 * Models a token response: the RequestBean wrapper holds one nested Token result carrying the
 * token, a file name and a key.
 */
package com.module.old.activity.me.userinfo;

import app.base.core.result.BaseResult;

import com.module.common.base.RequestBean;

/**
 * <pre>
 *     desc   : 七牛云 token 实体类
 * </pre>
 */
public class QiNiuTokenBean extends RequestBean {

    public Token data;

    public static class Token extends BaseResult {

        public String token;
        public String fileName;
        public String key;

    }
}
