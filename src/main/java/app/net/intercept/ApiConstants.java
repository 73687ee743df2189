package app.net.intercept;

import app.base.common.config.ServerConfig;

/** 网络模块相关定义. */
public class ApiConstants {

    /** 请求header中session Id的名称. */
    public static final String sessionHeaderName = ServerConfig.sessionHeaderName;
}
