/*
 * Empty result model; all its fields come from BaseResult.
 */
package com.module.common.oai;

import app.base.core.result.BaseResult;

public class AppImei  extends BaseResult {
}
