/*
 * Builds an encrypted payload. buildPayload puts a timestamp, a hashed device id, the hall user id
 * and the sndaId into JSON. encryptPayload then encrypts that JSON with RsaCrypto, using a
 * certificate read from a content provider where it is stored Base64-encoded, and Base64-encodes
 * the result. Failures inside encryptPayload end in an empty string rather than an exception.
 */
package com.ku6.kutv.pay;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.util.Base64;
import com.ku6.kutv.util.DeviceInfo;
import com.ku6.kutv.util.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {
    private static final Uri providerUri = Uri.parse("content://com.quararex.tt.PayProvider");
    private static final String[] projection = {"FPFX"};

    public static String buildPayload() {
        JSONObject json = new JSONObject();
        String payload = "";

        try {
            json.put("tp", String.valueOf(System.currentTimeMillis()));
            json.put("deviceId", getDeviceId());
            json.put("telnumber", String.valueOf(HallClient.getHallUserId()));
            json.put("sndaId", String.valueOf(HallClient.getSelfInfo().getSndaId()));

            payload = encryptPayload(json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error yields an empty payload.
            payload = "";
        }

        return payload;

    }

    public static String encryptPayload(String payload) {
        if (payload == null) return "";
        String encrypted = "";
        try {
            String fpfx = queryStoredKey();
            // A missing provider row or an empty stored value gives an empty result before any
            // decoding.
            if (fpfx == null || fpfx.length() == 0) {
                return "";
            }

            // decryptString returns null on bad input; the failure that follows in RsaCrypto is
            // caught below and also yields an empty string.
            fpfx = decryptString(fpfx);
            byte[] buf = RsaCrypto.encrypt(payload.getBytes(), fpfx);
            encrypted = Base64.encodeToString(buf, 2);
            if (encrypted == null) {
                encrypted = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            encrypted = "";
        }
        return encrypted;
    }

    public static String getDeviceId() {
        TelephonyManager TelephonyMgr = (TelephonyManager) HallClient.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            deviceId = Settings.Secure.getString(HallClient.getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception ignore) {
            Log.e("PayUtil", "getDeviceUUID " + ignore);
        }
        String pseudo = DeviceInfo.getMacAddress();
        // Hashes the telephony device id, the MAC address and the Android ID joined as strings. A
        // null part is joined as "null", for example when the Android ID lookup failed.
        return TextUtil.md5OfText(TelephonyMgr.getDeviceId() + pseudo + deviceId);
    }

    public static String decryptString(String encrypted) {
        String plain = null;

        if (encrypted != null) {
            try {
                // Uses flag 2, the same flag encryptPayload uses when encoding.
                plain = new String(Base64.decode(encrypted, 2));
            } catch (Exception ignore) {
            }
        }
        return plain;
    }

    public static String queryStoredKey() {
        Cursor cursor = HallClient.getAppContext().getContentResolver()
                .query(providerUri, projection, null, null, null);

        String key = "";
        if (cursor != null) {
            // Only the first row is read, and its column value may be null, which encryptPayload
            // treats like an empty key.
            if (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("FPFX");
                key = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return key;
    }

}
