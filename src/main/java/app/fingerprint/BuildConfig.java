package app.fingerprint;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.fingerprintjs.android.fingerprint";

  public static final String BUILD_TYPE = "release";
}
