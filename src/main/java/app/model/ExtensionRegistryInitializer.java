package app.model;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Like ExtensionRegistryHelper, registerAll leaves the given registry unchanged.
 */
public final class ExtensionRegistryInitializer {
  private ExtensionRegistryInitializer() {}

  /** There are no extensions to register. */
  public static void registerAll(ExtensionRegistryLite registry) {}
}
