/*
 * Works out which vendor ROM the device runs and its version by testing Build fields and system
 * properties, and also checks whether packages are installed, activities exported and components
 * enabled in secure settings, and whether external storage can be written. getRomInfo calls the
 * boolean detectors in a fixed order and takes the first that matches; most of them, and
 * getRomInfo itself, read properties through getSystemProperty. That reflective lookup returns
 * null when it fails, so callers must handle null. No state is kept between calls, and each method
 * can be used on its own.
 */
package app.device;

import app.log.Logger;
import app.provider.ContextHolder;
import app.text.StringConcat;
import app.util2.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class RomDetector {

    /**
     * Returns true only when the package manager knows the name; null or empty names are rejected
     * before the lookup.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }

        try {
            context.getPackageManager().getApplicationInfo(packageName, 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tests write access by creating a file in the external storage root, writing a text, reading
     * it back and comparing. The name and content are both the current time in milliseconds, so
     * the check succeeds only if the first line read equals what was written.
     */
    public static boolean isExternalStorageWritable() {
        BufferedReader reader = null;
        OutputStreamWriter writer = null;
        String content = String.valueOf(System.currentTimeMillis());
        File file = new File(StringConcat.concat(new StringBuilder()
                .append(Environment.getExternalStorageDirectory().getPath()), File.separator, content));
        // Removes any file left over with the same name so that createNewFile and the comparison
        // start from an empty file.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();

            writer = new OutputStreamWriter(new FileOutputStream(file));
            writer.write(content);
            // The writer must be closed before reading, so the content is flushed to the file
            // before the reader opens it.
            writer.close();

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line = reader.readLine();
            if (content.equals(line)) {
                if (file.exists()) {
                    file.delete();
                }
                return true;
            }
        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }

        // Reached on a mismatch or any I/O error; the probe file is deleted here as well, so a
        // failed test leaves nothing behind.
        if (file.exists()) {
            file.delete();
        }
        return false;
    }

    /**
     * Tries the detectors in order and uses the first one that matches, so a device that matches
     * several is reported by the earliest. Each branch sets a vendor label and reads a version
     * from a property or from Build.DISPLAY. A failure inside a branch clears only the version,
     * and a failure outside one clears both. When nothing matches, both stay empty and the
     * returned pair is ("", "").
     */
    public static Pair<String, String> getRomInfo() {
        String factory = "";
        String version = "";
        try {
            if (isFingerprintSuspicious()) {
                factory = StringDecoder.decode("", "");
                try {
                    // Drops the first character of the property. A null property throws here and
                    // leaves version empty.
                    version = getSystemProperty(StringDecoder.decode("", "")).substring(1);
                } catch (Exception e) {
                    version = "";
                }
            } else if (isBuildTypeMatch()) {
                factory = StringDecoder.decode("", "");
                try {
                    version = getSystemProperty(StringDecoder.decode("", ""));
                } catch (Exception e) {
                    version = "";
                }
            } else if (hasSystemProperty()) {
                // The direct property takes priority. The raw one is used only when the direct one
                // is empty; it is then split, and its first piece becomes the vendor label.
                String rawVersion = getSystemProperty(StringDecoder.decode("", ""));
                String directVersion = getSystemProperty(StringDecoder.decode("", ""));
                if (!TextUtils.isEmpty(directVersion)) {
                    factory = StringDecoder.decode("", "");
                    version = directVersion;
                } else if (!TextUtils.isEmpty(rawVersion)) {
                    String[] arr = rawVersion.split(StringDecoder.decode("", ""));
                    // If the split yields no pieces, this index throws and the outer catch clears
                    // both values.
                    factory = arr[0];
                    try {
                        if (arr.length > 1) {
                            version = rawVersion.split(StringDecoder.decode("", ""))[1];
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (isPropertyContains()) {
                factory = getSystemProperty(StringDecoder.decode("", ""));
                try {
                    version = getSystemProperty(StringDecoder.decode("", ""));
                    // a failure here keeps the value read so far
                    try {
                        if (!TextUtils.isEmpty(version)) {
                            // Keeps the second piece after splitting. With no separator this index
                            // throws, and the catch below keeps the unsplit value.
                            version = version.split(StringDecoder.decode("", ""))[1];
                        } else {
                            version = getSystemProperty(StringDecoder.decode("", ""));
                        }
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    version = "";
                }
            } else if (isBrandOrManufacturerMatch()) {
                factory = StringDecoder.decode("", "") + Build.MODEL;
                try {
                    String prop = getSystemProperty(StringDecoder.decode("", ""));
                    // Uses the property only if it is longer than six characters and drops its
                    // first five, so an eight-character value leaves a three-character version.
                    if (prop.length() > 6) {
                        version = prop.substring(5);
                    }
                } catch (Exception e) {
                    version = "";
                }
            } else if (isSpecialRomOne()) {
                factory = StringDecoder.decode("", "");
                try {
                    String prop = getSystemProperty(StringDecoder.decode("", ""));
                    // Needs more than two characters and drops the first one, so "A12" becomes
                    // "12".
                    if (prop.length() > 2) {
                        version = prop.substring(1);
                    }
                } catch (Exception e) {
                    version = "";
                }
            } else if (isDisplayMatchAlt()) {
                factory = StringDecoder.decode("", "");
                try {
                    String prop = getSystemProperty(StringDecoder.decode("", ""));
                    // Takes the second space-separated token, so "ABC 1.2 beta" gives "1.2".
                    if (prop.contains(" ")) {
                        String[] arr = prop.split(" ");
                        if (arr.length >= 2) {
                            version = arr[1];
                        }
                    }
                } catch (Exception e) {
                    version = "";
                }
            } else if (isCustomDisplayBuild()) {
                factory = StringDecoder.decode("", "");
                try {
                    String display = Build.DISPLAY;
                    if (display.contains(StringDecoder.decode("", ""))) {
                        // Cuts off as many leading characters as the marker has, so the result is
                        // the rest of DISPLAY only when the marker begins the string.
                        version = display.substring(StringDecoder.decode("", "").length(), display.length());
                    } else if (display.contains(StringDecoder.decode("", ""))) {
                        version = display.substring(StringDecoder.decode("", "").length(), display.length());
                    }
                } catch (Exception e) {
                    version = "";
                }
            } else if (hasRomPropertyOrValue()) {
                factory = StringDecoder.decode("", "");
                try {
                    version = getSystemProperty(StringDecoder.decode("", ""));
                } catch (Exception e) {
                    version = "";
                }
            } else if (hasPropertyMismatch()) {
                factory = StringDecoder.decode("", "");
                try {
                    version = getSystemProperty(StringDecoder.decode("", ""));
                } catch (Exception e) {
                    version = "";
                }
            } else if (hasPropertyEquals()) {
                factory = StringDecoder.decode("", "");
                try {
                    String prop = getSystemProperty(StringDecoder.decode("", ""));
                    String[] arr;
                    // Sets a version only when the property has the separator and splits into at
                    // least two pieces; otherwise the version is empty.
                    if (!TextUtils.isEmpty(prop)
                            && prop.contains(StringDecoder.decode("", ""))
                            && (arr = prop.split(StringDecoder.decode("", ""))).length >= 2) {
                        version = arr[1];
                    } else {
                        version = "";
                    }
                } catch (Exception e) {
                    version = "";
                }
            } else if (isBrandMatch()) {
                factory = StringDecoder.decode("", "");
                try {
                    version = getSystemProperty(StringDecoder.decode("", ""));
                } catch (Exception e) {
                    version = "";
                }
            }
        } catch (Exception e) {
            factory = "";
            version = "";
        }

        try {
            Logger.log(StringDecoder.decode("", "") + factory + StringDecoder.decode("", "") + version);
            // Both parts are trimmed, so whitespace around property values never reaches callers.
            return new Pair<>(factory.trim(), version.trim());
        } catch (Exception e) {
            return new Pair<>("", "");
        }
    }

    /**
     * Returns null when the class or method can't be found, when invoke throws, or when the result
     * isn't a String. Callers must check for null or empty before using the value.
     */
    public static String getSystemProperty(String key) {
        String value = null;
        try {
            // reflective lookup of a system property
            Class<?> c = Class.forName(StringDecoder.decode("", ""));
            Method get = c.getMethod(StringDecoder.decode("", ""), String.class);
            // The method is invoked with the Class object as receiver. For a static method that
            // receiver is ignored, so only the key argument matters.
            Object retObj = get.invoke(c, new Object[]{key});
            if (((retObj != null) && (retObj instanceof String))) {
                value = (String) retObj;
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    public static boolean isCustomDisplayBuild() {
        String display = Build.DISPLAY;
        return display.contains(StringDecoder.decode("", "")) || display.contains(StringDecoder.decode("", ""));
    }

    /**
     * True when the first property, compared in lower case, equals the expected name and either a
     * second property is non-empty or a third contains a marker. A null third property counts as
     * no match.
     */
    public static boolean isSpecialRomOne() {
        String specialRom = getSystemProperty(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(specialRom)) {
            return false;
        }
        if (StringDecoder.decode("", "").equals(specialRom.toLowerCase())) {
            if (!TextUtils.isEmpty(getSystemProperty(StringDecoder.decode("", "")))) {
                return true;
            }
            String otherProp = getSystemProperty(StringDecoder.decode("", ""));
            if (otherProp != null && otherProp.contains(StringDecoder.decode("", ""))) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when one property, lowercased, equals an expected value and a second property,
     * lowercased, starts with an expected prefix. An empty property at either step gives false.
     */
    public static boolean hasOsPrefixProp() {
        String osPrefixProp = getSystemProperty(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(osPrefixProp)) {
            if (StringDecoder.decode("", "").equals(osPrefixProp.toLowerCase())) {
                String prefixProp = getSystemProperty(StringDecoder.decode("", ""));
                if (!TextUtils.isEmpty(prefixProp)) {
                    if (prefixProp.toLowerCase().startsWith(StringDecoder.decode("", ""))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same two-step test as hasOsPrefixProp, but each step has its own key and constants.
     */
    public static boolean hasOsPrefixPropAlt() {
        String osPrefixProp = getSystemProperty(StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(osPrefixProp)) {
            if (StringDecoder.decode("", "").equals(osPrefixProp.toLowerCase())) {
                String prefixProp = getSystemProperty(StringDecoder.decode("", ""));
                if (!TextUtils.isEmpty(prefixProp)) {
                    if (prefixProp.toLowerCase().startsWith(StringDecoder.decode("", ""))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasSystemProperty() {
        String osVersionProp = getSystemProperty(StringDecoder.decode("", ""));
        return !TextUtils.isEmpty(osVersionProp);
    }

    /**
     * Looks only at the text before the first occurrence of the flag. For example, a value "XY_Z"
     * with flag "_" is tested as "XY" against two possible endings. A value without the flag gives
     * false.
     */
    public static boolean hasVersionSuffix() {
        String osVersionProp = getSystemProperty(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(osVersionProp)) {
            return false;
        }

        String flag = StringDecoder.decode("", "");
        if (!osVersionProp.contains(flag)) {
            return false;
        }
        String propKey = osVersionProp.substring(0, osVersionProp.indexOf(flag));
        if (propKey.endsWith(StringDecoder.decode("", "")) || propKey.endsWith(StringDecoder.decode("", ""))) {
            return true;
        }

        return false;
    }

    public static boolean isDisplayMatchAlt() {
        String display = Build.DISPLAY;
        return display.contains(StringDecoder.decode("", "")) || display.contains(StringDecoder.decode("", ""));
    }

    public static boolean isPropertyContains() {
        String osVersionProp = getSystemProperty(StringDecoder.decode("", ""));
        return osVersionProp != null && osVersionProp.toLowerCase().contains(StringDecoder.decode("", ""));
    }

    /**
     * Calls a no-argument static method by reflection and compares its text without case. Any
     * Throwable, including a null result reaching toString, gives false.
     */
    public static boolean isBuildTypeMatch() {
        boolean matches = false;
        try {
            Class<?> c = Class.forName(StringDecoder.decode("", ""));
            Method getter = c.getMethod(StringDecoder.decode("", ""));
            Object result = getter.invoke(c);
            matches = StringDecoder.decode("", "").equalsIgnoreCase(result.toString());
        } catch (Throwable e1) {
            matches = false;
        }
        return matches;
    }

    /**
     * True only when both properties equal their expected values; a missing property fails the
     * equality and gives false.
     */
    public static boolean hasPropertyPair() {
        try {
            String markProp = getSystemProperty(StringDecoder.decode("", ""));
            String osVersionProp = getSystemProperty(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(markProp) && markProp.equals(StringDecoder.decode("", ""))) {
                if (!TextUtils.isEmpty(osVersionProp) && osVersionProp.equals(StringDecoder.decode("", ""))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * True when the first property equals its expected value and the second is empty or differs
     * from its own expected value.
     */
    public static boolean hasPropertyMismatch() {
        try {
            String markProp = getSystemProperty(StringDecoder.decode("", ""));
            String osVersionProp = getSystemProperty(StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(markProp) || !markProp.equals(StringDecoder.decode("", ""))) {
                return false;
            }
            return TextUtils.isEmpty(osVersionProp) || !osVersionProp.equals(StringDecoder.decode("", ""));
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Resolves an explicit intent for the named class. The result is true only when that activity
     * is exported and its application declares no permission; unresolvable components give false.
     */
    public static boolean isActivityExported(String pkgName, String className) {
        if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(className)) {
            PackageManager pm = ContextHolder.Companion.getInstance().requireContext().getPackageManager();
            Intent intet = new Intent();
            intet.setClassName(pkgName, className);
            ResolveInfo resInfo = pm.resolveActivity(intet, 0);

            if (resInfo != null) {
                ActivityInfo info = resInfo.activityInfo;
                boolean exported = info.exported;
                boolean pemission = info.applicationInfo.permission == null;
                if (exported && pemission) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True if the first property contains either of two markers, or the second property is
     * non-empty on its own.
     */
    public static boolean hasRomPropertyOrValue() {
        String romExpect = getSystemProperty(StringDecoder.decode("", ""));
        String otherExpect = getSystemProperty(StringDecoder.decode("", ""));
        return (romExpect != null && (romExpect.contains(StringDecoder.decode("", "")) || romExpect.contains(StringDecoder.decode("", "")))) || otherExpect != null && otherExpect.length() > 0;
    }

    /**
     * Parses the whole property as an integer, so "12" passes. Null, empty or non-integer text
     * such as "9.1" throws, which gives false.
     */
    public static boolean isVersionAtLeast10() {
        try {
            String osVersionProp = getSystemProperty(StringDecoder.decode("", ""));
            int versionCode = Integer.valueOf(osVersionProp);
            if (versionCode >= 10) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * The property check only gates the fingerprint test. An empty or missing property sets 0 and
     * still lets the test run, while text after the first character that isn't an integer leaves
     * -1 and returns false. The fingerprint is lowercased and must contain any one of three
     * markers.
     */
    public static boolean isFingerprintSuspicious() {
        int propVersion = -1;

        try {
            String osVersionProp = getSystemProperty(StringDecoder.decode("", ""));

            if (!TextUtils.isEmpty(osVersionProp)) {
                String versionStr = osVersionProp.substring(1);
                propVersion = Integer.parseInt(versionStr);
            } else {
                propVersion = 0;
            }
        } catch (Exception e) {
        }

        if (propVersion == -1) {
            return false;
        }

        String fingerPrint = Build.FINGERPRINT;
        return fingerPrint.toLowerCase().contains(StringDecoder.decode("", ""))
                || fingerPrint.toLowerCase().contains(StringDecoder.decode("", ""))
                || fingerPrint.toLowerCase().contains(StringDecoder.decode("", ""));
    }

    /**
     * Same parsing as isVersionAtLeast10 with a threshold of 5, so unparsable values again give
     * false.
     */
    public static boolean isVersionAtLeast5() {
        try {
            String osVersionProp = getSystemProperty(StringDecoder.decode("", ""));
            int versionCode = Integer.valueOf(osVersionProp);
            if (versionCode >= 5) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Case-sensitive substring test on Build.BRAND.
     */
    public static boolean isBrandMatch() {
        String knownBrand = StringDecoder.decode("", "");
        return Build.BRAND.contains(knownBrand);
    }

    /**
     * The package name and svrName are joined with no separator, so svrName must carry whatever
     * separator the stored entries use.
     */
    public static boolean isServiceEnabled(Context context, String svrName) {
        if (!TextUtils.isEmpty(svrName)) {
            String key = StringDecoder.decode("", "");
            return isComponentEnabledInSettings(context, key, context.getPackageName() + svrName);
        } else {
            return false;
        }
    }

    public static boolean isPropertyContainsLower() {
        String property = getSystemProperty(StringDecoder.decode("", ""));
        return property != null && property.toLowerCase().contains(StringDecoder.decode("", ""));
    }

    public static boolean hasPropertyEquals() {
        try {
            String osVersionProp = getSystemProperty(StringDecoder.decode("", ""));
            return !TextUtils.isEmpty(osVersionProp) && osVersionProp.equals(StringDecoder.decode("", ""));
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Brand and manufacturer are compared without case; the fingerprint is lowercased before its
     * substring test.
     */
    public static boolean isBrandOrManufacturerMatch() {
        return Build.BRAND.equalsIgnoreCase(StringDecoder.decode("", ""))
                || Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode("", ""))
                || Build.FINGERPRINT.toLowerCase().contains(StringDecoder.decode("", ""));
    }

    /**
     * Splits the secure setting and needs an exact, case-sensitive match of one entry. An unset or
     * empty setting gives false.
     */
    public static boolean isComponentEnabledInSettings(Context context, String key, String name) {
        String components = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), key);

        if (!TextUtils.isEmpty(components)) {
            String[] componentArray = components.split(StringDecoder.decode("", ""));

            for (String component : componentArray) {
                if (component.equals(name)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares the pieces in pairs with String.compareTo, which is lexicographic, so "2" against
     * "1" gives true. The first unequal pair decides the result. If all the compared pieces are
     * equal, including when one array is a prefix of the other, the result is false.
     */
    public static boolean isVersionNewer(String src, String dst) {
        String[] srcArr = src.split(StringDecoder.decode("", ""));
        String[] dstArr = dst.split(StringDecoder.decode("", ""));

        for (int i = 0; i < srcArr.length && i < dstArr.length; i++) {
            int compareResult = srcArr[i].compareTo(dstArr[i]);
            if (compareResult != 0) {
                return compareResult > 0;
            }
        }

        return false;
    }

    /**
     * Sizes the buffer from the channel length and fills it with one read. Returns null if the
     * file can't be opened; if a later error occurs, the array already allocated is returned.
     */
    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        FileInputStream fis = null;
        FileChannel fc = null;
        try {
            fis = new FileInputStream(file);
            fc = fis.getChannel();
            bytes = new byte[(int) fc.size()];
            fc.read(ByteBuffer.wrap(bytes));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
        return bytes;
    }

    /**
     * Builds a two-digit number from DISPLAY text that contains the marker, with spaces removed
     * first. For example, pieces "abc7" and "1xyz" give 7 * 10 + 1 = 71. DISPLAY without the
     * marker, or fewer than two pieces, gives -1.
     */
    public static int getRomVersionNumber() {
        String buildId = Build.DISPLAY;
        int versionNumber = -1;
        if (!TextUtils.isEmpty(buildId) && buildId.toLowerCase().contains(StringDecoder.decode("", ""))) {
            buildId = buildId.replaceAll(" ", "");
            try {
                String[] arr = buildId.toLowerCase().split(StringDecoder.decode("", ""));
                if (arr.length < 2) {
                    return -1;
                }
                // last digit of the first part
                String temp = arr[0];
                versionNumber = Integer.valueOf(temp.substring(temp.length() - 1));
                // followed by the first digit of the second part
                versionNumber = versionNumber * 10 + Integer.valueOf(arr[1].substring(0, 1)).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return versionNumber;
        }

        return -1;
    }
}
