/*
 * Contract for any type that exposes a non-null string label.
 */
package live.model;

import org.jetbrains.annotations.NotNull;

public interface LiveLabeled {

    @NotNull
    String getLabel();
}
