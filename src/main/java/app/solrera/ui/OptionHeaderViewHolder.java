/*
 * Binds a header row by showing the title of the list item at its position. The text view is
 * looked up once when the holder is created.
 */
package app.solrera.ui;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import go.AppResources;

final class OptionHeaderViewHolder extends OptionViewHolder {
    @NotNull
    private final TextView headerText;

    public OptionHeaderViewHolder(@NotNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View headerView = view.findViewById(AppResources.id.tv_option_header);
        Intrinsics.checkNotNullExpressionValue(headerView, "view.findViewById(R.id.tv_option_header)");
        headerText = (TextView) headerView;
    }

    @Override
    public void bind(@NotNull OptionViewHolder holder, int position, @NotNull List<CalreDexViewerOptionItem> items) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(items, "items");
        // An out-of-range position gives null here, so the previous text stays. For example,
        // position 5 in a 3-item list changes nothing.
        CalreDexViewerOptionItem item = (CalreDexViewerOptionItem) CollectionsKt.getOrNull(items, position);
        if (item == null) {
            return;
        }
        headerText.setText(item.getTitle());
    }

    @NotNull
    public final TextView getHeaderText() {
        return headerText;
    }
}
