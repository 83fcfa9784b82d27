/*
 * Stand-in for MMKV (com.tencent:mmkv): the served AAR needs its native library, which does not load on the JVM.
 * Called members only. Each mmkv id keeps its values in the app's SharedPreferences file "mmkv_<id>", each under
 * its own type (bytes as a one-element set of Base64 text), so a read under another type answers the default.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context, String rootDir) {
        appContext = context.getApplicationContext();
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    /**
     * The mode is ignored: every id maps to one private SharedPreferences file, with none of real
     * MMKV's sharing and locking across processes.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    /**
     * Always answers true, where real MMKV answers false when a write fails; apply() also writes
     * to disk later, not at once.
     */
    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        if (value == null) removeValueForKey(key);
        else prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, byte[] value) {
        if (value == null) removeValueForKey(key);
        else prefs.edit().putStringSet(key, Collections.singleton(Base64.encodeToString(value, Base64.NO_WRAP))).apply();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        try {
            Set<String> value = prefs.getStringSet(key, null);
            return value == null ? defaultValue : Base64.decode(value.iterator().next(), Base64.NO_WRAP);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    /**
     * Answers every stored entry here, while real MMKV throws UnsupportedOperationException from
     * getAll.
     */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }
}
