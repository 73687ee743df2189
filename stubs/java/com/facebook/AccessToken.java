/*
 * Stand-in for the Facebook SDK's AccessToken (never issued here: Facebook login always answers
 * "cancelled").
 */
package com.facebook;

public class AccessToken {
    private final String userId;
    private final String token;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
