/*
 * Holds the PayApi obtained from ServiceLocator; loadData only sets the model's int value to 1.
 */
package com.module.pay;

import com.core.api.PayApi;
import app.net.intercept.ServiceLocator;

import com.module.common.model.BaseModel;

public class PayModel extends BaseModel {

    public PayApi payApi = ServiceLocator.get(PayApi.class);

    public void loadData() {
        setIntValue(1);
    }
}
