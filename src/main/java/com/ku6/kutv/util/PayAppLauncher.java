/*
 * Starts the external pay app through implicit intents that carry the hall login token as the
 * payload extra, and both public entry points funnel into start with a different action. No result
 * is awaited. When no activity answers the action the failure is only logged, so the caller sees
 * no error and nothing else changes.
 */
package com.ku6.kutv.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.ku6.kutv.client.HallClient;

/**
 * Hands recharge and token verification over to the pay companion app (the one behind
 * content://com.quararex.tt.PayProvider, see pay/PayUtil), with the signed payload the pay side
 * gets elsewhere. The billing itself is not part of this app: without the companion nothing
 * starts and the account stays as it is.
 */
public class PayAppLauncher {
    public static final String ACTION_RECHARGE = "com.quararex.tt.action.RECHARGE";
    public static final String ACTION_VERIFY_TOKEN = "com.quararex.tt.action.VERIFY_TOKEN";
    public static final String EXTRA_PAYLOAD = "payload";

    /** Token verification (dialog 7). */
    public static void startTokenVerification(Activity activity) {
        start(activity, ACTION_VERIFY_TOKEN);
    }

    /** The refill button. */
    public static void startRecharge(Activity activity) {
        start(activity, ACTION_RECHARGE);
    }

    private static void start(Activity activity, String action) {
        Intent intent = new Intent(action);
        // The token is read from HallClient at the moment of the call, so it follows HallClient's
        // state at launch time.
        intent.putExtra(EXTRA_PAYLOAD, HallClient.getLoginToken());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("PayAppLauncher", "no pay app for " + action);
        }
    }
}
