/*
 * Reply of the config call (api/appcnf/list): the server config in data. CommonApplication
 * posts it on EventBus once the start-up config is loaded (SplashActivity waits for it);
 * LoginModel gets it from its own config request.
 */
package com.module.common.app;

import com.module.common.base.RequestBean;

import lib.core.base.config.AppConfig;

public class AppCfgResult extends RequestBean {
    public AppConfig data;
}
