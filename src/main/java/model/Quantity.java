package model;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A completed option line as its quantity row sees it: the option ids it stands for (its identity
 * in the diff callback) and its quantity. option.CompleteOptionInfo implements it.
 */
public interface Quantity {
    @NotNull
    List<Long> getIds();

    int getQuantity();
}
