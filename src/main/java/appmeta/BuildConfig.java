package appmeta;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fr.g123k.flutterappbadge.flutterappbadger";
  public static final String BUILD_TYPE = "release";
}
