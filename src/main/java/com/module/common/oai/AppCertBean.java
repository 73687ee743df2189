/*
 * Response model whose data carries a PEM certificate text and its expire value.
 */
package com.module.common.oai;

import app.base.core.result.BaseResult;

import com.module.common.base.RequestBean;

public class AppCertBean extends RequestBean {
    public Data data;

    public static class Data extends BaseResult {
        public String expire;
        public String pem;
    }
}
