/*
 * Listener for the result of a network request made for a screen: the old module's BaseActivity
 * is one, so every old screen can be handed to a request as its callback. The results arrive as
 * HandlerCallback's onSuccess/onFailure.
 */
package app.lib.core.http.api;

import shared.lib.app.net.api.HandlerCallback;

public interface NetCallback extends HandlerCallback {
}
