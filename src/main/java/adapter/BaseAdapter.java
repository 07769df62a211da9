package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a list of BaseItem rows. A row's view type is its item's layout; the item makes the
 * binding of the inflated view, fills it, and gets the row's click and long click.
 */
public class BaseAdapter extends ListAdapter<BaseItem<?>, BaseViewHolder> {

    public BaseAdapter(@NotNull DiffUtil.ItemCallback<BaseItem<?>> diffCallback) {
        super(diffCallback);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutRes();
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (BaseItem<?> item : getCurrentList()) {
            if (item.getLayoutRes() == viewType) {
                return new BaseViewHolder(item.createBinding(view, viewType));
            }
        }
        throw new IllegalStateException("no item with layout " + viewType);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position) {
        BaseItem item = getItem(position);
        item.bind(holder, holder.getBinding(), position);
        View root = holder.getBinding().getRoot();
        root.setOnClickListener(item.getOnClick() == null ? null : v -> item.getOnClick().invoke(item));
        root.setOnLongClickListener(item.getOnLongClick() == null ? null
                : v -> (Boolean) item.getOnLongClick().invoke(item));
    }
}
