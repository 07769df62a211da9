/*
 * Binds a ConstraintLayout-rooted layout with two constraint Groups, three images, a RecyclerView,
 * a Space, two text views and a divider into final fields. inflate reads the layout and passes its
 * root to bind, which finds each child by id in declaration order and throws naming the first one
 * missing. The constructor also fills seven second-name fields from the same arguments, so each
 * alias is the very object held by its first-name field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerGroupBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so setting its visibility also sets it on the views it references
     * in the layout, and hiding it can hide several views at once.
     */
    @NonNull
    public final Group groupFirst;

    @NonNull
    public final Group groupSecond;

    @NonNull
    public final AppCompatImageView recyclerImageFirst;

    @NonNull
    public final ImageView recyclerImageSecond;

    /**
     * recyclerImageThird, spacer and footerDivider get no second name and are reachable only under
     * their own fields.
     */
    @NonNull
    public final AppCompatImageView recyclerImageThird;

    /**
     * Bound only as a view; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView recyclerTitle;

    @NonNull
    public final TextView recyclerSubtitle;

    /**
     * A plain View, so any view class under this id is accepted without a cast.
     */
    @NonNull
    public final View footerDivider;

    /** The groupFirst view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final Group groupOptionList;

    /** The groupSecond view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final Group groupRequiredValue;

    /** The recyclerImageFirst view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final AppCompatImageView ivOptionStarMark;

    /** The recyclerImageSecond view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final ImageView ivOptionState;

    /** The recyclerView view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final RecyclerView rvOptionList;

    /** The recyclerTitle view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final TextView tvOptionTitle;

    /** The recyclerSubtitle view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final TextView tvOptionSubtitle;

    /**
     * The seven alias fields take no parameters; they are copied from groupFirst, groupSecond,
     * recyclerImageFirst, recyclerImageSecond, recyclerView, recyclerTitle and recyclerSubtitle,
     * so both names stay bound to one object for the binding's whole life.
     */
    private RecyclerGroupBinding(
        @NonNull ConstraintLayout rootView, @NonNull Group groupFirst, @NonNull Group groupSecond, @NonNull AppCompatImageView recyclerImageFirst,
        @NonNull ImageView recyclerImageSecond, @NonNull AppCompatImageView recyclerImageThird, @NonNull RecyclerView recyclerView, @NonNull Space spacer,
        @NonNull TextView recyclerTitle, @NonNull TextView recyclerSubtitle, @NonNull View footerDivider
    ) {
        this.rootView = rootView;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.recyclerImageFirst = recyclerImageFirst;
        this.recyclerImageSecond = recyclerImageSecond;
        this.recyclerImageThird = recyclerImageThird;
        this.recyclerView = recyclerView;
        this.spacer = spacer;
        this.recyclerTitle = recyclerTitle;
        this.recyclerSubtitle = recyclerSubtitle;
        this.footerDivider = footerDivider;
        // Assigned from the same locals as the first names, so groupOptionList == groupFirst
        // holds, and a listener or visibility set through one name is seen through the other.
        this.groupOptionList = groupFirst;
        this.groupRequiredValue = groupSecond;
        this.ivOptionStarMark = recyclerImageFirst;
        this.ivOptionState = recyclerImageSecond;
        this.rvOptionList = recyclerView;
        this.tvOptionTitle = recyclerTitle;
        this.tvOptionSubtitle = recyclerSubtitle;
    }

    @NonNull
    public static RecyclerGroupBinding bind(@NonNull View view) {
        // id holds the view id being looked up, so a missing view can be named
        int id = AppResources.Id.groupFirst;
        Group groupFirst;
        Group groupSecond;
        AppCompatImageView recyclerImageFirst;
        ImageView recyclerImageSecond;
        AppCompatImageView recyclerImageThird;
        RecyclerView recyclerView;
        Space spacer;
        TextView recyclerTitle;
        TextView recyclerSubtitle;
        View footerDivider;
        // The chain stops at the first null; e.g. a layout without recyclerView leaves id at
        // AppResources.Id.recyclerView, and spacer, the title views and the divider are never
        // searched.
        if (
            (groupFirst = (Group) ViewBindings.findChildViewById(view, id = AppResources.Id.groupFirst)) != null &&
            (groupSecond = (Group) ViewBindings.findChildViewById(view, id = AppResources.Id.groupSecond)) != null &&
            (recyclerImageFirst = (AppCompatImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.recyclerImageFirst)) != null &&
            (recyclerImageSecond = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.recyclerImageSecond)) != null &&
            (recyclerImageThird = (AppCompatImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.recyclerImageThird)) != null &&
            (recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id = AppResources.Id.recyclerView)) != null &&
            (spacer = (Space) ViewBindings.findChildViewById(view, id = AppResources.Id.spacer)) != null &&
            (recyclerTitle = (TextView) ViewBindings.findChildViewById(view, id = AppResources.Id.recyclerTitle)) != null &&
            (recyclerSubtitle = (TextView) ViewBindings.findChildViewById(view, id = AppResources.Id.recyclerSubtitle)) != null &&
            (footerDivider = ViewBindings.findChildViewById(view, id = AppResources.Id.footerDivider)) != null
        ) {
            // The root cast to ConstraintLayout is checked only here, after all ten children were
            // found.
            return new RecyclerGroupBinding(
                (ConstraintLayout) view,
                groupFirst,
                groupSecond,
                recyclerImageFirst,
                recyclerImageSecond,
                recyclerImageThird,
                recyclerView,
                spacer,
                recyclerTitle,
                recyclerSubtitle,
                footerDivider
            );
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but attachToRoot false gives the root layout params from that
        // parent while still returning the root itself for bind.
        View view = inflater.inflate(AppResources.Layout2.layoutRecyclerGroup, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes get no LayoutParams until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
