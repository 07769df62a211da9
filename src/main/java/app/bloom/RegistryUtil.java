package app.bloom;

/**
 * Static-only holder; the private constructor keeps it from being instantiated.
 */
public final class RegistryUtil {
  private RegistryUtil() {}

  // No extensions to register.
  public static void register(com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
