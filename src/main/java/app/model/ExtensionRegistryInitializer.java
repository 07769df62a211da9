package app.model;

import vj.v0_2;

/**
 * Like ExtensionRegistryHelper, registerAll leaves the given registry unchanged.
 */
public final class ExtensionRegistryInitializer {
  private ExtensionRegistryInitializer() {}

  /** There are no extensions to register. */
  public static void registerAll(v0_2 registry) {}
}
