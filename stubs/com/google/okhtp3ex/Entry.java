// Stand-in for the native signing library com.google.okhtp3ex.Entry (its .so cannot be had here).
// decode(): the AES key of the server's encrypted answers; HeartBeat(): the request signature, an HMAC-SHA256
// under that key over the parameters sorted by name ("k=v" joined by "&"), as lower-case hex.
package com.google.okhtp3ex;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Entry {
    private static final byte[] KEY = "stand-in-aes-key".getBytes(StandardCharsets.US_ASCII);

    private Entry() {
    }

    public static byte[] decode() {
        return KEY.clone();
    }

    public static String HeartBeat(Context context, Map<String, ?> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
