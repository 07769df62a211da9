package security.checker;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.pravera.flutter_security_checker";
    public static final String BUILD_TYPE = "release";
}
