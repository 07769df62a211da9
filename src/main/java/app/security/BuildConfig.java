package app.security;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aheaditec.talsec_security";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "basic";
  public static final String FLAVOR_NONE = "null";
  public static final boolean FLAG_ENABLED = true;
  public static final int LEVEL_ZERO = 0;
  public static final int LEVEL_ONE = 1;
  public static final int LEVEL_TWO = 2;
  public static final int LEVEL_THREE = 3;
  public static final Integer OPTION_1 = null;
  public static final Integer OPTION_2 = null;
  public static final Integer OPTION_3 = null;
  public static final Integer OPTION_4 = null;
  public static final Integer OPTION_5 = null;
  public static final Integer OPTION_6 = null;
  public static final Integer OPTION_7 = null;
  public static final Integer OPTION_8 = null;
  public static final String FRAMEWORK = "Flutter";
  public static final boolean FLAG_DISABLED = false;
  public static final String VERSION_NAME = "9.0.0";
}
