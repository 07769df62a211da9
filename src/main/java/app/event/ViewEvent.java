/*
 * Immutable record of a notification from a view: the source view, an integer kind and an optional
 * payload of any type. PlayerListenerSet.notifyView creates it, and listeners read it through the
 * getters. The kind is not validated, so any int is accepted. The Companion holds no members.
 */
package app.event;

import android.view.View;

import kotlin.jvm.JvmOverloads;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ViewEvent {
    private final int kind;
    @NotNull private final View view;
    @Nullable private final Object payload;

    /**
     * Sixteen consecutive negative constants, from -1 to -16; nothing in this class checks kind
     * against them.
     */
    public static final int CODE_1 = -1;
    public static final int CODE_2 = -2;
    public static final int CODE_3 = -3;
    public static final int CODE_4 = -4;
    public static final int CODE_5 = -5;
    public static final int CODE_6 = -6;
    public static final int CODE_7 = -7;
    public static final int CODE_8 = -8;
    public static final int CODE_9 = -9;
    public static final int CODE_10 = -10;
    public static final int CODE_11 = -11;
    public static final int CODE_12 = -12;
    public static final int CODE_13 = -13;
    public static final int CODE_14 = -14;
    public static final int CODE_15 = -15;
    public static final int CODE_16 = -16;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @JvmOverloads
    public ViewEvent(@NotNull View view, int kind) {
        this(view, kind, null);
    }

    @JvmOverloads
    public ViewEvent(@NotNull View view, int kind, @Nullable Object payload) {
        // The view must be non-null. The payload may be null, and it is stored as passed, not
        // copied.
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.kind = kind;
        this.payload = payload;
    }

    // Default-argument bridge: bit 4 of the mask means the payload was omitted.
    public ViewEvent(View view, int kind, Object payload, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 gives a null payload whatever was passed, and mask 0 keeps it; the
        // marker is not read.
        this(view, kind, (mask & 4) != 0 ? null : payload);
    }

    @Nullable
    public final Object getPayload() {
        return this.payload;
    }

    public final int getKind() {
        return this.kind;
    }

    @NotNull
    public final View getView() {
        return this.view;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker is ignored; it only gives this constructor a signature distinct from the
         * private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
