/*
 * Base holder for option list rows. Each row type implements bind to fill itself from the shared
 * item list.
 */
package app.solrera.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class OptionViewHolder extends RecyclerView.ViewHolder {
    public OptionViewHolder(@NotNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Receives the whole list plus a position, so implementations handle out-of-range positions
     * themselves.
     */
    public abstract void bind(@NotNull OptionViewHolder holder, int position, @NotNull List<CalreDexViewerOptionItem> items);
}
