/*
 * Creates item rows for the option list: it inflates the option item layout into the given parent
 * and wraps it in an OptionItemViewHolder. The single INSTANCE is the creator stored on
 * OptionViewType.TYPE_ITEM.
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

final class OptionItemHolderCreator extends Lambda<OptionViewHolder> implements Function1<ViewGroup, OptionViewHolder> {
    public static final OptionItemHolderCreator INSTANCE = new OptionItemHolderCreator();

    @Override
    @NotNull
    public final OptionViewHolder invoke(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // With attachToRoot false the parent only supplies layout params, and RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.option_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026tion_item, parent, false)");
        return new OptionItemViewHolder(view);
    }

    OptionItemHolderCreator() {
        super(1);
    }
}
