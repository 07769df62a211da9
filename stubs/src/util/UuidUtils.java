// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the crash handler's report message (the title, a new UUID - one per crash - and the crash text) and a
// UUID written with a given separator between its groups (the install id).
package util;

import java.util.UUID;

public final class UuidUtils {
    private UuidUtils() {
    }

    public static String buildMessage(String text, String title) {
        return title + " " + UUID.randomUUID() + ": " + text;
    }

    public static String format(UUID uuid, String separator) {
        return uuid.toString().replace("-", separator);
    }
}
