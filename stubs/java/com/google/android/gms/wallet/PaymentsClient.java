/*
 * Stand-in for Google Pay's PaymentsClient (com.google.android.gms:play-services-wallet). The app
 * only declares a field of this type (GooglePayActivity) and never creates or calls one.
 */
package com.google.android.gms.wallet;

public class PaymentsClient {
}
