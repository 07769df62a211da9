/*
 * Creates header rows for the option list: it inflates the header layout into the given parent and
 * wraps it in an OptionHeaderViewHolder. The single INSTANCE is the creator stored on
 * OptionViewType.TYPE_HEADER.
 */
package app.solrera.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import go.AppResources;

final class OptionHeaderHolderCreator extends Lambda<OptionViewHolder> implements Function1<ViewGroup, OptionViewHolder> {
    public static final OptionHeaderHolderCreator INSTANCE = new OptionHeaderHolderCreator();

    @Override
    @NotNull
    public final OptionViewHolder invoke(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // With attachToRoot false the parent only supplies layout params, and RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.option_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026on_header, parent, false)");
        return new OptionHeaderViewHolder(view);
    }

    OptionHeaderHolderCreator() {
        super(1);
    }
}
