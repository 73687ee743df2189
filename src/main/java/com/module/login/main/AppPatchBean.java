/*
 * Reply of the hot-patch check (UserApi.checkPatch): patch is the number of the patch to install,
 * 0 for none.
 */
package com.module.login.main;

import com.module.common.base.RequestBean;

public class AppPatchBean extends RequestBean {
    public int patch;
}
