package adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

/**
 * A row view of BaseAdapter with the binding its item made for it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final ViewBinding binding;

    public BaseViewHolder(@NotNull ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @NotNull
    public final ViewBinding getBinding() {
        return binding;
    }
}
