/*
 * Binds the tab pager layout: a ViewPager2 with its TabLayout, logo and banner images, and a panel
 * group. inflate builds the tree and defers to bind, which finds the children by ID and throws a
 * NullPointerException naming the first missing one. Four fields repeat others under second names.
 * Both logoGroup and layoutTop hold the root ConstraintLayout itself, so they are the same object
 * getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import go.AppResources;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ConstraintLayout logoGroup;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ConstraintLayout panelLayout;

    @NonNull
    public final TabLayout tabLayout;

    private TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
            @NonNull ImageView logo, @NonNull ConstraintLayout logoGroup,
            @NonNull ViewPager2 pager, @NonNull ConstraintLayout panelLayout,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.banner = banner;
        this.logo = logo;
        this.logoGroup = logoGroup;
        this.pager = pager;
        this.panelLayout = panelLayout;
        this.tabLayout = tabLayout;
        // The alias fields are assigned here rather than in their own declarations; being final,
        // each must be set exactly once in this constructor.
        this.viewPager = pager;
        this.tabs = tabLayout;
        this.ivClose = banner;
        this.layoutTop = logoGroup;
    }

    /** The pager, its tabs, its close button (the top image) and its top bar under ModalPagerFragment's names. */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabs;

    /**
     * Same ImageView as banner.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Same object as logoGroup, which bind sets to the root.
     */
    @NonNull
    public final ConstraintLayout layoutTop;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only shapes layout parameters; the manual addView
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is logo, banner, panel layout, tab layout, pager, so with several
            // absent the earliest of these is reported.
            id = AppResources.Id.tab_pager_logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = AppResources.Id.tab_pager_banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // Cast after the two image lookups, so a missing logo or banner is reported before a
            // wrong root type.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;
            id = AppResources.Id.tab_pager_panel_layout;
            ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = AppResources.Id.tab_pager_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = AppResources.Id.tab_pager_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root view itself serves as the logo group.
            return new TabPagerBinding(rootView2, banner, logo, rootView2, pager, panelLayout, tabLayout);
        }
        // id still holds the ID of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
