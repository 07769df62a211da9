/*
 * Registration hook for protobuf extensions; register adds nothing to the given registry.
 */
package app.bloom;

import com.google.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistryHelper
{
  private ExtensionRegistryHelper() {}

  public static void register(ExtensionRegistryLite registry) {}
}
