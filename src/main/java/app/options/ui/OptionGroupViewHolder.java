/*
 * Draws one option group row: a header with title, subtitle, state icon and star mark, plus a
 * nested list of the group's options that is visible only while the group is selected. Each bind
 * call runs three steps in turn: it fills the nested list and header, toggles section visibility,
 * then installs the row click. A recycled holder is therefore redrawn from the new
 * OptionGroupInfo. The divider decoration is built once per holder and reused across binds.
 */
package app.options.ui;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.navercorp.android.selective.livecommerceviewer.R;
import app.extensions.RecyclerViewExtensionsKt;
import app.extensions.ViewUtils;
import app.options.model.OptionGroupInfo;
import app.options.model.OptionGroupRules;
import app.options.model.OptionInfo;
import app.ui.binding.RecyclerGroupBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OptionGroupViewHolder extends RecyclerView.ViewHolder {

    public OptionGroupViewHolder(@NotNull RecyclerGroupBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws lines between stacked
        // option rows. If the divider drawable cannot be resolved, the decoration keeps its
        // default drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.rvOptionList.getContext(), 1);
        Drawable resDrawable = ContextCompat.getDrawable(binding.rvOptionList.getContext(), R.drawable.divider);
        if (null != resDrawable) {
            dividerItemDecoration.setDrawable(resDrawable);
        }
        divider = dividerItemDecoration;
    }

    /**
     * Mask bit 2 nulls onOptionClick and bit 4 nulls onIndexClick before delegating to bind. For
     * example, mask 4 keeps the option callback but makes the row click a no-op.
     */
    public static void bind$default(
            OptionGroupViewHolder optionGroupViewHolder,
            OptionGroupInfo optionGroupInfo,
            Function1 onOptionClick,
            Function1 onIndexClick, int i, Object obj) {
        if ((i & 2) != 0) {
            onOptionClick = null;
        }
        if ((i & 4) != 0) {
            onIndexClick = null;
        }
        optionGroupViewHolder.bind(optionGroupInfo, onOptionClick, onIndexClick);
    }

    @NotNull
    private final RecyclerGroupBinding binding;

    @NotNull
    private final DividerItemDecoration divider;

    private final void bindGroupVisibility(@NotNull OptionGroupInfo optionGroupInfo) {
        Group group = binding.groupOptionList;
        Intrinsics.checkNotNullExpressionValue(group, "binding.groupOptionList");
        // The nested option list group is visible only while the group is selected.
        ViewUtils.setVisible(group, optionGroupInfo.isSelected());
        Group group2 = binding.groupRequiredValue;
        Intrinsics.checkNotNullExpressionValue(group2, "binding.groupRequiredValue");
        ViewUtils.setVisible(group2, OptionGroupRules.isRequired(optionGroupInfo));
        AppCompatImageView imageView = binding.ivOptionStarMark;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivOptionStarMark");
        ViewUtils.setVisible(imageView, optionGroupInfo.isStarMarked());
    }

    private final void bindOptionList(@NotNull OptionGroupInfo optionGroupInfo, @Nullable Function1<? super OptionInfo, Unit> onOptionClick) {
        if (!optionGroupInfo.getOptions().isEmpty()) {
            // A new OptionAdapter is created on each bind because its click callback is fixed at
            // construction. An empty option list sets no adapter, which clears rows left over from
            // a previously bound group.
            OptionAdapter optionAdapter = new OptionAdapter(onOptionClick);
            binding.rvOptionList.setAdapter(optionAdapter);
            optionAdapter.submitList(optionGroupInfo.getOptions());
        } else {
            binding.rvOptionList.setAdapter(null);
        }
        // Setting a null item animator turns off change animations for the nested list.
        binding.rvOptionList.setItemAnimator(null);
        RecyclerView recyclerView = binding.rvOptionList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvOptionList");
        // Existing decorations are cleared before the shared divider is added, so rebinding a
        // recycled holder does not stack the same divider again.
        RecyclerViewExtensionsKt.removeAllItemDecorations(recyclerView);
        binding.rvOptionList.addItemDecoration(divider);
        binding.ivOptionState.setImageDrawable(resolveStateDrawable(optionGroupInfo));
        binding.tvOptionTitle.setText(optionGroupInfo.getTitle());
        binding.tvOptionSubtitle.setText(optionGroupInfo.getSubtitle());
        binding.tvOptionTitle.setEnabled(optionGroupInfo.isEnabled());
        binding.getRoot().setEnabled(optionGroupInfo.isEnabled());
        binding.getRoot().setSelected(optionGroupInfo.isSelected());
    }

    private final void bindRootClick(@Nullable final Function1<? super Integer, Unit> onIndexClick, @NotNull final OptionGroupInfo optionGroupInfo) {
        ConstraintLayout constraintLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        // Reports the index stored in OptionGroupInfo, not the adapter position. With a null
        // callback the listener is still installed but does nothing.
        ViewUtils.setOnClick(constraintLayout, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                if (null != onIndexClick) {
                    onIndexClick.invoke(optionGroupInfo.getIndex());
                }
            }
        });
    }

    private final Drawable resolveStateDrawable(OptionGroupInfo optionGroupInfo) {
        // Disabled outranks selected: a disabled group gets optionDisabled even when it is
        // selected. An enabled group gets optionSelected or optionNormal depending on its
        // selection.
        int i = !optionGroupInfo.isEnabled() ? R.drawable.optionDisabled : !optionGroupInfo.isSelected() ? R.drawable.optionNormal : R.drawable.optionSelected;
        return ContextCompat.getDrawable(binding.ivOptionState.getContext(), i);
    }

    public final void bind(@NotNull OptionGroupInfo optionGroupInfo, @Nullable Function1<? super OptionInfo, Unit> onOptionClick, @Nullable Function1<? super Integer, Unit> onIndexClick) {
        Intrinsics.checkNotNullParameter(optionGroupInfo, "optionGroupInfo");
        bindOptionList(optionGroupInfo, onOptionClick);
        bindGroupVisibility(optionGroupInfo);
        bindRootClick(onIndexClick, optionGroupInfo);
    }
}
