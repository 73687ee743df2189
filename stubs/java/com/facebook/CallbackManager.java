/*
 * Stand-in for the Facebook SDK's CallbackManager: passes activity results on to the login
 * (none arrive here, since the login never leaves the app).
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
