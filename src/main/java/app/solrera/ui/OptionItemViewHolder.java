/*
 * Binds one selectable option row from a CalreDexViewerOptionItem. It sets the title with an
 * optional trailing drawable, shows or hides the description and sizes the row to match, and
 * reflects the selected flag on both the check icon and the row view. The three child views are
 * found once in the constructor and reused on every bind.
 */
package app.solrera.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;

import java.util.List;

import app.extensions.NumberExtKt;
import app.extensions.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import go.AppResources;

public final class OptionItemViewHolder extends OptionViewHolder {
    @NotNull
    private final TextView titleText;
    @NotNull
    private final TextView descriptionText;
    @NotNull
    private final ImageView selectedIcon;

    public OptionItemViewHolder(@NotNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View titleView = view.findViewById(AppResources.id.tv_option_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.tv_option_title)");
        titleText = (TextView) titleView;
        View descriptionView = view.findViewById(AppResources.id.tv_option_description);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.tv_option_description)");
        descriptionText = (TextView) descriptionView;
        View selectedView = view.findViewById(AppResources.id.iv_option_selected);
        Intrinsics.checkNotNullExpressionValue(selectedView, "view.findViewById(R.id.iv_option_selected)");
        selectedIcon = (ImageView) selectedView;
    }

    @Override
    public void bind(@NotNull OptionViewHolder holder, int position, @NotNull List<CalreDexViewerOptionItem> items) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(items, "items");
        // An out-of-range position leaves the row exactly as it was last bound.
        CalreDexViewerOptionItem item = (CalreDexViewerOptionItem) CollectionsKt.getOrNull(items, position);
        if (item == null) {
            return;
        }
        TextView title = titleText;
        title.setText(item.getTitle());
        int imageResId = item.getImageResIdOrZero();
        boolean hasDescription = false;
        // The drawable goes in the end (right) slot. A 0 id from getImageResIdOrZero clears any
        // drawable left by an earlier bind, and the padding is 0 in that case too.
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageResId, 0);
        title.setCompoundDrawablePadding(item.getDrawablePadding());
        TextView description = descriptionText;
        CharSequence sequence = item.getDescription();
        // An empty description hides the view. For example, "" hides it and gives a 52dp row,
        // while "HDR" shows it and gives a 72dp row.
        if (sequence.length() > 0) {
            hasDescription = true;
        }
        description.setText(sequence);
        ViewUtils.setVisible(description, hasDescription);
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // 설명이 있으면 항목 높이를 72dp, 없으면 52dp
        ViewUtils.setHeight(itemView, NumberExtKt.dpToPx(hasDescription ? 72 : 52));
        ImageView selected = selectedIcon;
        ViewUtils.setVisible(selected, item.getSelected());
        // The check drawable comes from the shared SDK UI config on every bind, but the icon is
        // only visible for selected items.
        selected.setImageResource(CalreDexViewerSdkUiConfigsManager.INSTANCE.getOptionSelectResId());
        // Setting selected on the row view lets its selector-based backgrounds follow the item's
        // state.
        this.itemView.setSelected(item.getSelected());
    }

    @NotNull
    public final ImageView getSelectedIcon() {
        return selectedIcon;
    }

    @NotNull
    public final TextView getTitleText() {
        return titleText;
    }
}
