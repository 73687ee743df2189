/*
 * Base of the plain data objects the game server sends inside its replies and room messages
 * (status, balance change, sub-channel permission). Serializable so they can travel in intents
 * and events.
 */
package app.core.model.result;

import java.io.Serializable;

public class BaseData implements Serializable {
}
