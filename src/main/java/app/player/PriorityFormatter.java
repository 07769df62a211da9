/*
 * Formats a priority value as a name: three fixed values get fixed labels, values above 2147482647
 * get an offset label, and all others use the name registered in PriorityNameRegistry or else the
 * plain number.
 */
package app.player;

import androidx.annotation.NonNull;

public final class PriorityFormatter {
    @NonNull
    public static final String format(int i) {
        String valueOf;
        if (i != Integer.MIN_VALUE) {
            if (i != 2147482647) {
                if (i != Integer.MAX_VALUE) {
                    if (i > 2147482647) {
                        // Example: 2147482650 gives "MIN_PRIORITY[3]". Integer.MAX_VALUE never
                        // reaches this line because it is matched earlier as "EMPTY".
                        valueOf = "MIN_PRIORITY[" + (i - 2147482647) + ']';
                    } else {
                        valueOf = PriorityNameRegistry.getNames().get(i);
                        valueOf = valueOf != null ? valueOf : String.valueOf(i);
                    }
                } else {
                    valueOf = "EMPTY";
                }
            } else {
                valueOf = "MIN_PRIORITY";
            }
        } else {
            valueOf = "MAX_PRIORITY";
        }
        return valueOf;
    }
}
