/*
 * Base of the data objects carried inside server replies (the nested "data" parts and list
 * entries, e.g. a card, a token, a recharge offer): serializable, so they can travel in intents
 * and bundles.
 */
package app.base.core.result;

import java.io.Serializable;

public class BaseResult implements Serializable {
}
