package option;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Steps of the option sheet's selection.
 */
public final class OptionSelectHelper {
    private OptionSelectHelper() {
    }

    /**
     * The value chosen at depth replaces the one there, the values of later levels are cleared
     * (they depend on it), and the next level's step opens.
     */
    @NotNull
    public static OptionSelectState selectOption(@NotNull OptionSelectState state, int depth, @NotNull String value) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(value, "value");
        List<String> values = new ArrayList<>(state.getValues());
        for (int i = 0; i < values.size(); i++) {
            if (i == depth) {
                values.set(i, value);
            } else if (i > depth) {
                values.set(i, null);
            }
        }
        return state.copy(values, depth + 1);
    }

    /**
     * The name of a completed line: the chosen values in level order, joined with " / ".
     */
    @NotNull
    public static String getDisplayName(@NotNull OptionSelectState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        StringBuilder name = new StringBuilder();
        for (String value : state.getValues()) {
            if (value == null || value.length() == 0) {
                continue;
            }
            if (name.length() > 0) {
                name.append(" / ");
            }
            name.append(value);
        }
        return name.toString();
    }
}
