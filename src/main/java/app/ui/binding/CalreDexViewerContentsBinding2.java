/*
 * Binds fifteen child views of the shopping_live_viewer_contents layout, plus its ConstraintLayout
 * root, to public final fields so callers can reach them without repeated lookups. Callers either
 * pass an already inflated view to bind, or call an inflate overload, which inflates the layout
 * and hands the result to bind. bind looks up each view by ID in a fixed order and builds the
 * holder only when every one is found. The first missing ID stops the lookups and is named in a
 * NullPointerException. The stored references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.ui.common.contents.CalreDexViewerContentsBadge;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Layout: R.layout.shopping_live_viewer_contents
 * 역할: 이미지/텍스트/배지 뷰 바인딩.
 */
public final class CalreDexViewerContentsBinding2 implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the view it received to
     * ConstraintLayout and passes it here, so this is always that same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and set once by the constructor from bind's lookup. It
     * refers to the view that was in the tree at bind time, and replacing that view in the
     * hierarchy later leaves the field pointing at the old one.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView nameText;

    /**
     * The lookup result is assigned to this custom badge type. A view of another class under the
     * contentsBadge ID therefore fails with a ClassCastException, not with the missing-view
     * exception.
     */
    @NonNull
    public final CalreDexViewerContentsBadge contentsBadge;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Typed as a plain View, so any view class carrying the divider ID satisfies it.
     */
    @NonNull
    public final View divider;

    /**
     * Private, so bind is the only way to create an instance. It stores the arguments without
     * checks because bind has already rejected every null lookup.
     */
    private CalreDexViewerContentsBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView priceText, @NonNull TextView countText,
            @NonNull TextView timeText, @NonNull TextView statusText,
            @NonNull TextView nameText, @NonNull CalreDexViewerContentsBadge contentsBadge,
            @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull View divider) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.contentsBadge = contentsBadge;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
    }

    /**
     * The ConstraintLayout return type narrows ViewBinding's View return, so callers need no cast
     * to use layout-specific methods on the root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from the XML are not resolved against
     * any parent. Use the three-argument overload when the parent is known.
     */
    @NonNull
    public static CalreDexViewerContentsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalreDexViewerContentsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params can be resolved, but attach is always
        // false here. That makes inflate return the layout root itself rather than the parent, and
        // the layout root is what bind needs.
        View root = inflater.inflate(R.layout.shopping_live_viewer_contents, parent, false);
        // Attaching is done by hand after inflation. With attachToParent true, parent must be
        // non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree contains these IDs, for example one inflated elsewhere.
     * rootView itself must be a ConstraintLayout, or the cast at construction throws a
     * ClassCastException.
     */
    @NonNull
    public static CalreDexViewerContentsBinding2 bind(@NonNull View rootView) {
        // i always holds the ID of the view currently being looked up, so after a break it names
        // the one that was missing.
        int i;
        // 필수 뷰가 없으면 블록을 빠져나가 누락된 ID로 예외를 던진다.
        missingId: {
        // Lookups run in field order. For example, if titleText is absent, the four image lookups
        // succeed, i is set to R.id.titleText, the break skips every later lookup, and the
        // exception message names titleText's resource.
        i = R.id.firstImage;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, i);
        if (firstImage == null) {
            break missingId;
        }

        i = R.id.secondImage;
        ImageView secondImage = ViewBindings.findChildViewById(rootView, i);
        if (secondImage == null) {
            break missingId;
        }

        i = R.id.thirdImage;
        ImageView thirdImage = ViewBindings.findChildViewById(rootView, i);
        if (thirdImage == null) {
            break missingId;
        }

        i = R.id.fourthImage;
        ImageView fourthImage = ViewBindings.findChildViewById(rootView, i);
        if (fourthImage == null) {
            break missingId;
        }

        i = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, i);
        if (titleText == null) {
            break missingId;
        }

        i = R.id.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
        if (subtitleText == null) {
            break missingId;
        }

        i = R.id.priceText;
        TextView priceText = ViewBindings.findChildViewById(rootView, i);
        if (priceText == null) {
            break missingId;
        }

        i = R.id.countText;
        TextView countText = ViewBindings.findChildViewById(rootView, i);
        if (countText == null) {
            break missingId;
        }

        i = R.id.timeText;
        TextView timeText = ViewBindings.findChildViewById(rootView, i);
        if (timeText == null) {
            break missingId;
        }

        i = R.id.statusText;
        TextView statusText = ViewBindings.findChildViewById(rootView, i);
        if (statusText == null) {
            break missingId;
        }

        i = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, i);
        if (nameText == null) {
            break missingId;
        }

        i = R.id.contentsBadge;
        CalreDexViewerContentsBadge contentsBadge = ViewBindings.findChildViewById(rootView, i);
        if (contentsBadge == null) {
            break missingId;
        }

        i = R.id.topLayout;
        ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, i);
        if (topLayout == null) {
            break missingId;
        }

        i = R.id.bottomLayout;
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, i);
        if (bottomLayout == null) {
            break missingId;
        }

        i = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, i);
        if (divider == null) {
            break missingId;
        }

        // Reached only when all fifteen lookups returned non-null.
        return new CalreDexViewerContentsBinding2((ConstraintLayout) rootView, firstImage, secondImage,
                thirdImage, fourthImage, titleText, subtitleText, priceText,
                countText, timeText, statusText, nameText, contentsBadge,
                topLayout, bottomLayout, divider);
        }

        // getResourceName turns the numeric ID back into its package:type/entry name for the
        // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
