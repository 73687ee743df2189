/*
 * Base of the message records the chat API returns (ChatHistoryMsg): they travel in replies,
 * through Gson, and in intents, so they are Serializable.
 */
package app.core.common.bean;

import java.io.Serializable;

public class BaseMsg implements Serializable {
}
