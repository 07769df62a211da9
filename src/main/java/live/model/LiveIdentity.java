/*
 * Describes a live item by six string parts, and LiveIdentityFormatter joins three of them,
 * service name, category and subtype, into string keys.
 */
package live.model;

import org.jetbrains.annotations.NotNull;

public interface LiveIdentity {

    @NotNull
    String getServiceName();

    @NotNull
    String getCategory();

    @NotNull
    String getSection();

    @NotNull
    String getGroup();

    @NotNull
    String getSubtype();

    @NotNull
    String getVariant();

    final class LiveIdentityFormatter {

        @NotNull
        public static String toUnderscoreKey(@NotNull LiveIdentity identity) {
            // Example: service "a", category "b", subtype "c" give "a_b_c"; section, group and
            // variant are not part of the key.
            return identity.getServiceName() + "_" + identity.getCategory() + "_" + identity.getSubtype();
        }

        @NotNull
        public static String toDotKey(@NotNull LiveIdentity identity) {
            // Same three parts joined with dots, "a.b.c" for the example above.
            return identity.getServiceName() + "." + identity.getCategory() + "." + identity.getSubtype();
        }

        @NotNull
        public static String toDotKeyAlt(@NotNull LiveIdentity identity) {
            return identity.getServiceName() + "." + identity.getCategory() + "." + identity.getSubtype();
        }
    }

}
