/*
 * Reply of the tab-update request (api/user/tab/update): the envelope plus data.tagH, whose lowest
 * bit tells the app to hide parts of the UI (AppConfig.needHide). Read by the splash, the login
 * and main models and the tab screens, which also receive it as an EventBus event.
 */
package com.module.common.bean;

import com.module.common.base.RequestBean;

public class TabUpdateBean extends RequestBean {
    public Data data;

    public static class Data implements java.io.Serializable {
        public int tagH;
    }
}
