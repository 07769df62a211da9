/*
 * Offers a static hook for adding protobuf lite extensions, but it adds none to the registry.
 */
package app.descriptors;

import com.google.protobuf.ExtensionRegistryLite;

public final class RegistryHelper {
    private RegistryHelper() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
        // No extensions to register.
    }
}
