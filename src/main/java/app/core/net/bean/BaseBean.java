/*
 * Base of the plain beans read from server replies (BusInfo, PK join users, feed items): they are
 * Serializable so screens can pass them in intents and bundles.
 */
package app.core.net.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
