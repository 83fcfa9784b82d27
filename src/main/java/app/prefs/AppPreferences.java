/*
 * Every accessor and public field hands out the same single instance. That instance holds no data:
 * each read or write goes straight to the static MmkvStorage given to setStorage. setStorage must
 * run before the first get or put, since until then storage is null and any such call throws a
 * NullPointerException.
 */
package app.prefs;

import com.tencent.mmkv.MMKV;

/**
 * The app's key/value store. AppInitializer.start opens it over MMKV with {@link #setStorage}; callers reach the one
 * store as getInstance(), get(), instance(), instance, prefs or store. A key read under another type than it was
 * written with answers the default.
 */
public final class AppPreferences {
    private static final AppPreferences INSTANCE = new AppPreferences();
    public static final AppPreferences instance = INSTANCE;
    public static final AppPreferences prefs = INSTANCE;
    public static final AppPreferences store = INSTANCE;

    /**
     * This is static, so one setStorage call redirects every alias at once, and it is the only
     * state this class keeps.
     */
    private static MmkvStorage storage;

    private AppPreferences() {
    }

    public static void setStorage(MmkvStorage mmkvStorage) {
        storage = mmkvStorage;
    }

    public static MmkvStorage getStorage() {
        return storage;
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public static AppPreferences get() {
        return INSTANCE;
    }

    public static AppPreferences instance() {
        return INSTANCE;
    }

    public static AppPreferences editor() {
        return INSTANCE;
    }

    /** The separate store of the given MMKV id. */
    public static MMKV get(String name) {
        // This skips storage and setStorage altogether. MMKV itself must already be initialized,
        // and the keys of the returned store are apart from those reached through getInstance().
        return MMKV.mmkvWithID(name);
    }

    public AppPreferences store() {
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return storage.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        storage.putBoolean(key, value);
    }

    /**
     * This is the same write as putBoolean under a second name; setInt mirrors putInt the same
     * way.
     */
    public void setBoolean(String key, boolean value) {
        storage.putBoolean(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return storage.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        storage.putInt(key, value);
    }

    public void setInt(String key, int value) {
        storage.putInt(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return storage.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        storage.putLong(key, value);
    }

    public String getString(String key, String defaultValue) {
        return storage.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        storage.putString(key, value);
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        return storage.getBytes(key, defaultValue);
    }

    public void putBytes(String key, byte[] value) {
        storage.putBytes(key, value);
    }

    public boolean contains(String key) {
        return storage.contains(key);
    }

    /**
     * Removing a key that is absent leaves the store unchanged, and a later get of that key
     * answers its default.
     */
    public void remove(String key) {
        storage.remove(key);
    }
}
