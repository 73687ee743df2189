/*
 * What an upload token is asked for (MediaTokenHandler.requestToken): a user avatar (type 0) or a
 * feedback picture (type 1).
 */
package app.core.lib.media;

public enum MediaType {
    userHead,
    feedback
}
