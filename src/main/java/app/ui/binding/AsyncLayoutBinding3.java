/*
 * Wraps an inflated async_layout tree whose root is itself an AsyncLayout, so the binding holds
 * one object twice, as getRoot() and as the public asyncLayout field. Both inflate overloads
 * inflate the layout and pass the root to bind, which only checks for null and casts; no child
 * lookups take place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.navercorp.android.selective.livecommerceviewer.R;

import com.naver.prismplayer.ui.component.viewgroup.AsyncLayout;

public final class AsyncLayoutBinding3 implements ViewBinding {
    @NonNull
    private final AsyncLayout rootView;

    @NonNull
    public final AsyncLayout asyncLayout;

    private AsyncLayoutBinding3(@NonNull AsyncLayout rootView, @NonNull AsyncLayout asyncLayout) {
        this.rootView = rootView;
        this.asyncLayout = asyncLayout;
    }

    @Override
    @NonNull
    public AsyncLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsyncLayoutBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AsyncLayoutBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so it only supplies layout params for the
        // root; attaching is left to the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.async_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsyncLayoutBinding3 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an AsyncLayout throws ClassCastException here; otherwise the same
        // reference fills both fields.
        AsyncLayout asyncLayout = (AsyncLayout) rootView;

        return new AsyncLayoutBinding3((AsyncLayout) rootView, asyncLayout);
    }
}
