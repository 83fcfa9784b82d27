package ad.feed;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;

  public static final String PACKAGE_NAME = "com.b.w.ad.gromore";

  public static final String BUILD_TYPE = "release";
}
