/*
 * Gathers screen geometry for an Android activity and resizes or detaches views. Size helpers read
 * either real display metrics through the WindowManager or the application's resource metrics, and
 * convert between px and dp using the display density. getUsableHeightDp is the main path: it
 * switches the activity to immersive layout, takes the real height, and subtracts the status bar
 * only when isNotchScreen reports a notch. isNotchScreen runs a chain of probes, several through
 * reflection on classes and methods named by decoded strings, stopping at the first that answers
 * true.
 */
package ad.feed.cache;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util2.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {
    /**
     * Bit value 0x0020, which is 32 in decimal, passed as the only argument of the reflective call
     * in hasFlag32.
     */
    public static final int FLAG_MASK_LARGE = 0x0020;
    public static final int FLAG_MASK_SMALL = 0x0008;

    /**
     * Divides pixels by density and rounds half up by adding 0.5 before truncation, e.g. 100px at
     * density 3.0 gives 33.83 and returns 33; a non-positive density falls back to 1.0 so the
     * division never uses zero.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        float fontScale = scale > 0 ? scale : 1.0f;
        return (int) (pxValue / fontScale + 0.5f);
    }
    /**
     * Immersive mode is applied first, then the real display height is converted to dp and reduced
     * by the status bar only on notch screens, e.g. 2340px minus 80px at density 3.0 gives 2260 /
     * 3 + 0.5 and returns 753.
     */
    public static float getUsableHeightDp(Activity activity) {
        // 沉浸式模式
        enableImmersiveMode(activity);

        // 屏幕真实高度
        int heightPx = getRealScreenHeight(activity);
        float h;
        // 刘海屏
        if (isNotchScreen(activity)) {
            float statusHeightPx = getStatusBarHeight(activity);
            h = pxToDp(activity, heightPx - statusHeightPx);
        } else { // 不是刘海屏
            h = pxToDp(activity, heightPx);
        }
        return h;
    }

    /**
     * Returns 0 when isClassAvailable is false or one of the caught reflective exceptions occurs,
     * so the check against 1 in isNotchScreen then fails; the class is loaded through the
     * activity's class loader.
     */
    public static int readSystemInt(String key, Activity activity) {
        int value = 0;
        if (isClassAvailable()) {
            try {
                final Class<?> cls = activity.getClassLoader().loadClass(StringDecoder.decode("",""));
                final Class[] argClasses = new Class[]{String.class, int.class};
                final Method method = cls.getMethod(StringDecoder.decode("",""), argClasses);
                // Passing the Class object as the target works because reflection ignores the
                // target for static methods; the Integer result is unboxed into value.
                value = (Integer) method.invoke(cls, new String(key), new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Guard for readSystemInt that resolves the decoded name through Class.forName with the
     * default loader; any exception yields false.
     */
    public static boolean isClassAvailable() {
        boolean flag = true;
        try {
            Class.forName(StringDecoder.decode("",""));
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Null or empty input returns an empty string; otherwise the two decoded markers are checked
     * in order and only the first match is replaced, while input matching neither marker also
     * returns an empty string rather than the input.
     */
    public static String normalizeManufacturer(String mi) {
        String manufacturer = "";
        if (TextUtils.isEmpty(mi)) {
            return manufacturer;
        }
        String notchScreenSeniorManufacturer = StringDecoder.decode("","");
        String notchScreenSeniorBrand = StringDecoder.decode("","");

        if (mi.contains(StringDecoder.decode("",""))) {
            manufacturer = mi.replace(StringDecoder.decode("",""), notchScreenSeniorManufacturer);
        } else if (mi.contains(StringDecoder.decode("",""))) {
            manufacturer = mi.replace(StringDecoder.decode("",""), notchScreenSeniorBrand);
        }

        return manufacturer;
    }

    /**
     * The feature name comes from a decoded constant passed through normalizeManufacturer; unlike
     * the reflective probes, this PackageManager query has no exception handling around it.
     */
    public static boolean hasSystemFeatureCompat(Context context) {
        String feature = normalizeManufacturer(StringDecoder.decode("",""));
        return context.getPackageManager().hasSystemFeature(feature);
    }

    /**
     * Calls a no-argument static method on a reflectively loaded class and casts its result to
     * boolean; any Throwable, including a missing class or non-boolean result, yields false.
     */
    public static boolean hasRemoteFlag(Context context) {
        try {
            final Class cls = context.getClassLoader().loadClass(StringDecoder.decode("",""));
            final Method method = cls.getMethod(StringDecoder.decode("",""));
            return (boolean) method.invoke(cls);
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Same pattern as hasRemoteFlag, but the method looked up takes one int and receives
     * FLAG_MASK_LARGE.
     */
    public static boolean hasFlag32(Context context) {
        try {
            final Class cls = context.getClassLoader().loadClass(StringDecoder.decode("",""));
            final Method method = cls.getMethod(StringDecoder.decode("",""), int.class);
            return (boolean) method.invoke(cls, FLAG_MASK_LARGE);
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Probes run in a fixed order and the first true skips the rest; the platform cutout check on
     * Android P and later goes first, and hasFlag32 decides the result when all earlier probes
     * report false.
     */
    public static boolean isNotchScreen(Activity activity) {
        // Android P+
        if (hasDisplayCutout(activity)) {
            return true;
        }
        if (readSystemInt(StringDecoder.decode("",""), activity) == 1) {
            return true;
        }
        if (hasRemoteFlag(activity)) {
            return true;
        }
        // 系统特征值
        if (hasSystemFeatureCompat(activity)) {
            return true;
        }
        return hasFlag32(activity);
    }

    /**
     * A null activity is a no-op; setSystemUiVisibility replaces the decor view's whole flag set
     * rather than adding to it, and translucent navigation is added as a window flag; exceptions
     * are printed, not rethrown.
     */
    public static void enableImmersiveMode(Activity activity){
        if (activity == null) {
            return;
        }
        try {
            int immersiveFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
            activity.getWindow().getDecorView().setSystemUiVisibility(immersiveFlags);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Before Android P the cutout API does not exist, so false is returned; root insets are null
     * while the decor view is not attached, which also gives false.
     */
    public static boolean hasDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        boolean hasCutout = false;
        try {
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout displayCutout = windowInsets != null ? windowInsets.getDisplayCutout() : null;
            hasCutout = displayCutout != null ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasCutout;
    }

    /**
     * getRealMetrics reports the full physical display including system bar areas, unlike
     * getAppScreenHeight which reads the application's resource metrics.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode("",""));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Inverse of pxToDp with the same half-up rounding, e.g. 10dp at density 2.75 gives 27.5 + 0.5
     * and returns 28.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Detaches the view only when its parent is a ViewGroup; a null or detached view is left
     * alone.
     */
    public static void removeFromParent(View view) {
        if (null != view) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }

        }
    }

    /**
     * Overwrites width and height in the view's existing layout params, cast to the parent's type,
     * then reapplies them; any other parent type, or no parent, leaves the view untouched, and the
     * view itself must not be null.
     */
    public static void resizeView(View view, int targetWidth, int targetHeight) {
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }

    /**
     * App-area height plus status bar height, truncated to int, e.g. 2200px plus 80px returns
     * 2280.
     */
    public static int getFullScreenHeight(Context context) {
        int full = (int) (getAppScreenHeight(context) + getStatusBarHeight(context));
        return full;
    }

    /**
     * 获取应用显示区域的高度（像素）
     */
    public static int getAppScreenHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取手机屏幕的真实大小
     */
    public static int[] getRealScreenSize(Context context) {
        // Index 0 holds the width and index 1 the height; a null context returns both as 0.
        int[] size = new int[]{0, 0};
        if (context == null) {
            return size;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode("",""));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    /**
     * 以dp为单位的屏幕宽度
     */
    public static float getScreenWidthDp(Context context){
        // The 0.5 is added but the result is not truncated, so 1080px at density 2.75 returns
        // about 393.23 rather than a whole number.
        float density = context.getResources().getDisplayMetrics().density;
        float fontScale = (density > 0 ? density : 1.0f);
        float screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        float widthDpi = screenWidth / fontScale + 0.5f;
        return widthDpi;

    }

    /**
     * 获取以像素为单位的屏幕宽度
     */
    public static int getScreenWidth(Context context){
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取系统状态栏高度
     */
    public static float getStatusBarHeight(Context context){
        int result = 0;
        // getIdentifier returns 0 when the named resource is not found, so the height then stays
        // 0.
        int resourceId = context.getApplicationContext().getResources()
                .getIdentifier(StringDecoder.decode("",""),
                StringDecoder.decode("",""), StringDecoder.decode("",""));
        if (resourceId > 0) {
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
