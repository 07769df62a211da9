package app.solrera.ui;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

// 옵션 목록의 뷰 타입별 ViewHolder 생성 함수
public enum OptionViewType {
    /**
     * Each constant's creator inflates its own layout. Creators are shared singletons with no
     * state.
     */
    TYPE_HEADER(OptionHeaderHolderCreator.INSTANCE),
    TYPE_ITEM(OptionItemHolderCreator.INSTANCE);

    @NotNull
    private final Function1<ViewGroup, OptionViewHolder> createViewHolder;

    OptionViewType(Function1<? super ViewGroup, ? extends OptionViewHolder> creator) {
        // The cast narrows the wildcard type and is unchecked.
        createViewHolder = (Function1<ViewGroup, OptionViewHolder>) creator;
    }

    @NotNull
    public final Function1<ViewGroup, OptionViewHolder> getCreateViewHolder() {
        return createViewHolder;
    }

    /** The holder creator ({@link #getCreateViewHolder()}) under the name the adapter calls. */
    @NotNull
    public final Function1<ViewGroup, OptionViewHolder> getFactory() {
        return createViewHolder;
    }
}
