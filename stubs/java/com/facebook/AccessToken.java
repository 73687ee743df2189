/*
 * Stand-in for the Facebook SDK's AccessToken: the token of the stand-in account LoginButton
 * signs in.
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
