/*
 * Each typed get and put maps onto the matching MMKV decode or encode call, so the put used
 * decides the type a key holds. The wrapped MMKV is fixed at construction, and every call works on
 * it.
 */
package app.prefs;

import com.tencent.mmkv.MMKV;

/** The store behind {@link AppPreferences}: one MMKV instance, as AppInitializer.start opens it. */
public class MmkvStorage {
    private final MMKV mmkv;

    public MmkvStorage(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // decodeBool answers defaultValue when the key is absent; the other decode calls do the
        // same.
        return mmkv.decodeBool(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        mmkv.encode(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    public String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public void putString(String key, String value) {
        mmkv.encode(key, value);
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        return mmkv.decodeBytes(key, defaultValue);
    }

    public void putBytes(String key, byte[] value) {
        mmkv.encode(key, value);
    }

    public boolean contains(String key) {
        return mmkv.containsKey(key);
    }

    public void remove(String key) {
        mmkv.removeValueForKey(key);
    }

    public void clear() {
        // This wipes every key of the wrapped MMKV instance, including keys written through other
        // wrappers of the same instance.
        mmkv.clearAll();
    }
}
