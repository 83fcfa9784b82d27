/*
 * Both fields and every accessor give the single AppPreferences instance, fetched once when this
 * class is loaded. They differ only in name.
 */
package app.settings;

/** The settings callers' names for the one key/value store, {@link app.prefs.AppPreferences}. */
public final class AppSettings {
    public static final app.prefs.AppPreferences AppPreferences = app.prefs.AppPreferences.getInstance();
    public static final app.prefs.AppPreferences instance = AppPreferences;

    private AppSettings() {
    }

    public static app.prefs.AppPreferences getInstance() {
        return AppPreferences;
    }

    public static app.prefs.AppPreferences preference() {
        return AppPreferences;
    }

    public static app.prefs.AppPreferences preferences() {
        return AppPreferences;
    }
}
