/*
 * Enumerates DRM systems, each with a lowercase name and an id string in UUID form, and converts
 * between them. fromName scans the constants in declaration order with a case-insensitive match,
 * and getUuid parses the id string on each call.
 */
package app.media;

import java.util.UUID;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum DrmSystem {
    WIDEVINE("widevine", "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"),
    PLAYREADY("playready", "9a04f079-9840-4286-ab92-e65be0885f95"),
    CLEAR_KEY("clearkey", "e2719d58-a985-b3c9-781a-b030af78d30e"),
    SECURE_VOD("securevod", "00000000-0000-0000-0000-000000000000"),
    NCG("ncg", "00000000-0000-0000-0000-000000000001"),
    PALLYCON("pallycon", "00000000-0000-0000-0000-000000000002"),
    SECURE_LIVE_GDA("akamai-gda", "00000000-0000-0000-0000-000000000003"),
    SECURE_LIVE_SMP("akamai-smp", "00000000-0000-0000-0000-000000000004"),
    COMMON("common", "1077efec-c0b2-4d02-ace3-3c1e52e2fb4b");

    @NotNull
    public static final Companion COMPANION = new Companion(null);
    @NotNull
    private final String systemName;
    @NotNull
    private final String systemId;

    DrmSystem (String systemName, String systemId) {
        this.systemName = systemName;
        this.systemId = systemId;
    }

    @NotNull
    public final String getSystemName() {
        return this.systemName;
    }

    @NotNull
    public final String getSystemId(){
        return this.systemId;
    }

    @NotNull
    public final UUID getUuid(){
        // A new UUID is parsed from systemId on every call; nothing is cached.
        UUID uuid = UUID.fromString(this.systemId);
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.fromString(systemId)");
        return uuid;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Finds the system whose name matches, ignoring case; null for a null, empty or unknown name. */
        @Nullable
        public final DrmSystem fromName(@Nullable String name) {
            if ((name == null) || (name.length() == 0)) return null;
            // All nine names differ, so at most one constant can match. For example, "Common" and
            // "COMMON" both give COMMON.
            for (DrmSystem value : DrmSystem.values()) {
                if (StringsKt.equals(value.getSystemName(), name, true)) {
                    return value;
                }
            }
            return null;
        }

        /**
         * The marker argument is ignored; it only gives the outer enum an accessible way to reach
         * the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
