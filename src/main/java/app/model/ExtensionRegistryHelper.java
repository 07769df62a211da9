package app.model;

import com.google.protobuf.ExtensionRegistryLite;

/** Helper class to register extensions. */
public final class ExtensionRegistryHelper {
  /**
   * Private so the class is never instantiated; registerAll is static.
   */
  private ExtensionRegistryHelper() {}

  /** There are no extensions to register. */
  public static void registerAll(ExtensionRegistryLite registry) {}
}
