package app.descriptors;

public final class ExtensionRegistries {
  /**
   * Private so this holder of static methods is never instantiated.
   */
  private ExtensionRegistries() {
  }

  /**
   * Registers no extensions; the registry is left unchanged.
   */
  public static void registerAll(com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
