/*
 * Lists the server environments and maps them to and from names, build flavors and host strings.
 * getGroupName sorts the environments into three groups: development, stage and real. Every lookup
 * in the companion falls back to REAL when nothing matches.
 */
package app.calredex.viewer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ServerType {
    DEV,
    QA,
    QA2,
    BETA,
    STAGE,
    REAL;

    @NotNull
    public final String getGroupName() {
        String groupName;
        // QA and QA2 report the group name DEV, and BETA reports STAGE, so callers comparing group
        // names see these environments as their group.
        switch (this) {
            case DEV:
            case QA:
            case QA2:
                groupName = DEV.name();
                break;
            case BETA:
            case STAGE:
                groupName = STAGE.name();
                break;
            default:
                groupName = REAL.name();
        }

        return groupName;
    }

    public final boolean isDevelopment() {
        // The same set that getGroupName puts in the DEV group.
        return this == DEV || this == QA || this == QA2;
    }

    public static final class ServerTypeCompanion {
        private ServerTypeCompanion() {
            // Singleton
        }

        @NotNull
        public final ServerType fromName(@Nullable String name) {
            // Exact, case-sensitive match on the constant names. Null, lowercase input such as
            // dev, or any unknown name all give REAL.
            return Intrinsics.areEqual(name, DEV.name()) ?
                    DEV :
                    (Intrinsics.areEqual(name, QA.name()) ?
                            QA :
                            (Intrinsics.areEqual(name, QA2.name()) ?
                                    QA2 :
                                    (Intrinsics.areEqual(name, BETA.name()) ?
                                            BETA :
                                            (Intrinsics.areEqual(name, STAGE.name()) ?
                                                    STAGE :
                                                    REAL))));
        }

        @NotNull
        public final ServerType fromFlavor(@NotNull BuildFlavor flavor) {
            // Any flavor other than the five listed maps to REAL.
            return flavor == BuildFlavor.DEV ?
                    DEV :
                    (flavor == BuildFlavor.QA ?
                            QA :
                            (flavor == BuildFlavor.QA2 ?
                                    QA2 :
                                    (flavor == BuildFlavor.BETA ?
                                            BETA :
                                            (flavor == BuildFlavor.STAGE ?
                                                    STAGE :
                                                    REAL))));
        }

        @NotNull
        public final String fromHost(@NotNull String host) {
            // Case-insensitive substring match, tested in the order shown, that returns the
            // constant's name rather than the constant. QA2 is tested before QA because a host
            // containing qa2 also contains qa. DEV wins over every other name, so a host
            // containing both dev and stage gives DEV.
            return kotlin.text.StringsKt.contains(host, DEV.name(), true) ?
                    DEV.name() :
                    (kotlin.text.StringsKt.contains(host, QA2.name(), true) ?
                            QA2.name() :
                            (kotlin.text.StringsKt.contains(host, QA.name(), true) ?
                                    QA.name() :
                                    (kotlin.text.StringsKt.contains(host, BETA.name(), true) ?
                                            BETA.name() :
                                            (kotlin.text.StringsKt.contains(host, STAGE.name(), true) ?
                                                    STAGE.name() :
                                                    REAL.name()))));
        }

        public ServerTypeCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final ServerType.ServerTypeCompanion Companion = new ServerType.ServerTypeCompanion((DefaultConstructorMarker) null);
}
