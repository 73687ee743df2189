/*
 * Stand-in for Firebase Auth's FirebaseUser (never signed in here).
 */
package com.google.firebase.auth;

public class FirebaseUser {
}
