/*
 * Base of the data blocks nested in a pay reply (the WeChat, cashier, mini-program and UnionPay
 * parameters, the charter items): serializable, so they can travel in intents and bundles.
 */
package app.base.common.result;

import java.io.Serializable;

public class ResultBean implements Serializable {
}
