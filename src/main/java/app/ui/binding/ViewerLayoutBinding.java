/*
 * Holds typed references to every required view in the viewer_layout tree, so screen code can
 * reach images, texts, animation views, stubs and the included icon-text sub-layout without its
 * own id lookups. Either inflate method builds the tree and passes it straight to bind; bind may
 * also be called on a tree inflated elsewhere. bind looks up each id under the root in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. It binds the
 * included sub-layout through IconTextBinding.bind and passes all results in one call to the
 * private constructor. An instance is only created fully populated, and its fields never change
 * afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.view.ShoppingLiveLikeLottieView;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class ViewerLayoutBinding implements ViewBinding {

    /**
     * Root of the tree and the only view not found by id: bind casts rootView itself, and getRoot
     * returns it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Twelve image views, each bound in bind from the id of the same name.
     */
    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final ImageView image6;

    @NonNull
    public final ImageView image7;

    @NonNull
    public final ImageView image8;

    @NonNull
    public final ImageView image9;

    @NonNull
    public final ImageView image10;

    @NonNull
    public final ImageView image11;

    @NonNull
    public final ImageView image12;

    /**
     * Unlike the root, this container is a descendant found by the containerLayout id, so it is a
     * different view from the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final CardView cardView1;

    /**
     * Animation views from the Lottie library, held exactly as found; this class sets no animation
     * on them.
     */
    @NonNull
    public final LottieAnimationView animationView1;

    @NonNull
    public final LottieAnimationView animationView2;

    /**
     * Space views draw nothing; holding them lets callers change the gaps they occupy through
     * layout params or visibility.
     */
    @NonNull
    public final Space space1;

    @NonNull
    public final Space space2;

    @NonNull
    public final Space space3;

    /**
     * Eleven text fields of two declared types: textView2, 4, 7 and 10 are AppCompatTextView and
     * the rest are plain TextView. Each view in the layout must be at least the type declared
     * here, or bind fails with ClassCastException.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final AppCompatTextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    /**
     * textView10 is filled from the view whose id is textView, not textView10; see its lookup in
     * bind.
     */
    @NonNull
    public final AppCompatTextView textView10;

    @NonNull
    public final TextView textView11;

    /**
     * layoutOne to layoutFive are ConstraintLayout groups and, like cardView1 and cardView2, are
     * found by id as descendants of the root.
     */
    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final ConstraintLayout layoutThree;

    /**
     * Plain View fields: bind only checks that the ids exist, with no narrower type, so any view
     * class in the layout fits.
     */
    @NonNull
    public final View viewA;

    @NonNull
    public final View viewB;

    /**
     * Declared with the app's own like-animation view type, so the view under this id must be that
     * class or a subclass.
     */
    @NonNull
    public final ShoppingLiveLikeLottieView likeLottieView;

    @NonNull
    public final ConstraintLayout layoutFour;

    @NonNull
    public final LottieAnimationView animationView3;

    @NonNull
    public final LottieAnimationView animationView4;

    @NonNull
    public final ConstraintLayout layoutFive;

    /**
     * A binding of the included sub-layout, not a view: bind builds it with IconTextBinding.bind
     * from the view found under the includedBinding id.
     */
    @NonNull
    public final IconTextBinding includedBinding;

    /**
     * These are the ViewStub placeholders, not the views they inflate. After a stub inflates, it
     * removes itself from the tree and the field keeps pointing at the detached stub. The inflated
     * view must therefore be taken from the return value of inflate or looked up by its own id.
     */
    @NonNull
    public final ViewStub stubOne;

    @NonNull
    public final ViewStub stubTwo;

    @NonNull
    public final ViewStub stubThree;

    /**
     * Arguments must arrive in exactly the order of the fields. With twelve ImageView and several
     * TextView parameters side by side, two swapped arguments still compile and silently bind the
     * wrong views. Only bind calls this.
     */
    private ViewerLayoutBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ImageView image1,
                                @NonNull ImageView image2,
                                @NonNull ImageView image3,
                                @NonNull ImageView image4,
                                @NonNull ImageView image5,
                                @NonNull ImageView image6,
                                @NonNull ImageView image7,
                                @NonNull ImageView image8,
                                @NonNull ImageView image9,
                                @NonNull ImageView image10,
                                @NonNull ImageView image11,
                                @NonNull ImageView image12,
                                @NonNull ConstraintLayout containerLayout,
                                @NonNull CardView cardView1,
                                @NonNull LottieAnimationView animationView1,
                                @NonNull LottieAnimationView animationView2,
                                @NonNull Space space1,
                                @NonNull Space space2,
                                @NonNull Space space3,
                                @NonNull TextView textView1,
                                @NonNull AppCompatTextView textView2,
                                @NonNull TextView textView3,
                                @NonNull AppCompatTextView textView4,
                                @NonNull TextView textView5,
                                @NonNull TextView textView6,
                                @NonNull AppCompatTextView textView7,
                                @NonNull TextView textView8,
                                @NonNull TextView textView9,
                                @NonNull AppCompatTextView textView10,
                                @NonNull TextView textView11,
                                @NonNull ConstraintLayout layoutOne,
                                @NonNull ConstraintLayout layoutTwo,
                                @NonNull CardView cardView2,
                                @NonNull ConstraintLayout layoutThree,
                                @NonNull View viewA,
                                @NonNull View viewB,
                                @NonNull ShoppingLiveLikeLottieView likeLottieView,
                                @NonNull ConstraintLayout layoutFour,
                                @NonNull LottieAnimationView animationView3,
                                @NonNull LottieAnimationView animationView4,
                                @NonNull ConstraintLayout layoutFive,
                                @NonNull IconTextBinding includedBinding,
                                @NonNull ViewStub stubOne,
                                @NonNull ViewStub stubTwo,
                                @NonNull ViewStub stubThree) {

        // Plain assignments with no null check, because bind throws before reaching the
        // constructor if any view is missing.
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.image10 = image10;
        this.image11 = image11;
        this.image12 = image12;
        this.containerLayout = containerLayout;
        this.cardView1 = cardView1;
        this.animationView1 = animationView1;
        this.animationView2 = animationView2;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.cardView2 = cardView2;
        this.layoutThree = layoutThree;
        this.viewA = viewA;
        this.viewB = viewB;
        this.likeLottieView = likeLottieView;
        this.layoutFour = layoutFour;
        this.animationView3 = animationView3;
        this.animationView4 = animationView4;
        this.layoutFive = layoutFive;
        this.includedBinding = includedBinding;
        this.stubOne = stubOne;
        this.stubTwo = stubTwo;
        this.stubThree = stubThree;
    }

    /**
     * Returns the ConstraintLayout root. This is the view a caller passes on, for example to
     * setContentView, when the tree was inflated unattached.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as the three-argument form with no parent. The inflater then has no parent to build
     * layout params from, so layout_ attributes on the XML root are ignored until the caller
     * attaches the view with its own params.
     */
    @NonNull
    public static ViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {

        // false keeps the inflater from attaching, while a non-null parent still supplies layout
        // params for the root. Attaching, when asked, is done by addView next.
        View view = inflater.inflate(R.layout.viewer_layout, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Lookups run in a fixed order and stop at the first missing id. One failed bind therefore
     * reports only one absent view even if several are missing, and restoring that id may reveal
     * the next.
     */
    @NonNull
    public static ViewerLayoutBinding bind(@NonNull View rootView) {

        int id = R.id.image1;
        // findChildViewById scans the descendants of rootView, not rootView itself. Its generic
        // result is cast to the declared type at this assignment, so a view of the wrong class
        // throws ClassCastException rather than the missing-id error.
        ImageView image1 = ViewBindings.findChildViewById(rootView, id);
        if (image1 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image2;
        ImageView image2 = ViewBindings.findChildViewById(rootView, id);
        if (image2 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image3;
        ImageView image3 = ViewBindings.findChildViewById(rootView, id);
        if (image3 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image4;
        ImageView image4 = ViewBindings.findChildViewById(rootView, id);
        if (image4 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image5;
        ImageView image5 = ViewBindings.findChildViewById(rootView, id);
        if (image5 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image6;
        ImageView image6 = ViewBindings.findChildViewById(rootView, id);
        if (image6 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image7;
        ImageView image7 = ViewBindings.findChildViewById(rootView, id);
        if (image7 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image8;
        ImageView image8 = ViewBindings.findChildViewById(rootView, id);
        if (image8 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image9;
        ImageView image9 = ViewBindings.findChildViewById(rootView, id);
        if (image9 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image10;
        ImageView image10 = ViewBindings.findChildViewById(rootView, id);
        if (image10 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image11;
        ImageView image11 = ViewBindings.findChildViewById(rootView, id);
        if (image11 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.image12;
        ImageView image12 = ViewBindings.findChildViewById(rootView, id);
        if (image12 == null) {
            throw missingId(rootView, id);
        }

        // Found by id among the descendants, so a layout where only the root carries this id would
        // fail here.
        id = R.id.containerLayout;
        ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
        if (containerLayout == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cardView1;
        CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
        if (cardView1 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.animationView1;
        LottieAnimationView animationView1 = ViewBindings.findChildViewById(rootView, id);
        if (animationView1 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.animationView2;
        LottieAnimationView animationView2 = ViewBindings.findChildViewById(rootView, id);
        if (animationView2 == null) {
            throw missingId(rootView, id);
        }

        // Space views may show nothing on screen but must still be in the tree, or bind fails as
        // it does for any other id.
        id = R.id.space1;
        Space space1 = ViewBindings.findChildViewById(rootView, id);
        if (space1 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.space2;
        Space space2 = ViewBindings.findChildViewById(rootView, id);
        if (space2 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.space3;
        Space space3 = ViewBindings.findChildViewById(rootView, id);
        if (space3 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView1;
        TextView textView1 = ViewBindings.findChildViewById(rootView, id);
        if (textView1 == null) {
            throw missingId(rootView, id);
        }

        // First of the AppCompatTextView lookups; a view that is only a plain TextView under this
        // id throws ClassCastException here.
        id = R.id.textView2;
        AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
        if (textView2 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView3;
        TextView textView3 = ViewBindings.findChildViewById(rootView, id);
        if (textView3 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView4;
        AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
        if (textView4 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView5;
        TextView textView5 = ViewBindings.findChildViewById(rootView, id);
        if (textView5 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView6;
        TextView textView6 = ViewBindings.findChildViewById(rootView, id);
        if (textView6 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView7;
        AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
        if (textView7 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView8;
        TextView textView8 = ViewBindings.findChildViewById(rootView, id);
        if (textView8 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView9;
        TextView textView9 = ViewBindings.findChildViewById(rootView, id);
        if (textView9 == null) {
            throw missingId(rootView, id);
        }

        // Uses R.id.textView, not R.id.textView10, so renaming the field or adding a layout id
        // named textView10 leaves this lookup unchanged.
        id = R.id.textView;
        AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
        if (textView10 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.textView11;
        TextView textView11 = ViewBindings.findChildViewById(rootView, id);
        if (textView11 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.layoutOne;
        ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
        if (layoutOne == null) {
            throw missingId(rootView, id);
        }

        id = R.id.layoutTwo;
        ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
        if (layoutTwo == null) {
            throw missingId(rootView, id);
        }

        id = R.id.cardView2;
        CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
        if (cardView2 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.layoutThree;
        ConstraintLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
        if (layoutThree == null) {
            throw missingId(rootView, id);
        }

        id = R.id.viewA;
        View viewA = ViewBindings.findChildViewById(rootView, id);
        if (viewA == null) {
            throw missingId(rootView, id);
        }

        id = R.id.viewB;
        View viewB = ViewBindings.findChildViewById(rootView, id);
        if (viewB == null) {
            throw missingId(rootView, id);
        }

        id = R.id.likeLottieView;
        // The cast here requires the layout to declare this view as the like-animation class or a
        // subclass; any other view under this id throws ClassCastException.
        ShoppingLiveLikeLottieView likeLottieView = ViewBindings.findChildViewById(rootView, id);
        if (likeLottieView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.layoutFour;
        ConstraintLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
        if (layoutFour == null) {
            throw missingId(rootView, id);
        }

        id = R.id.animationView3;
        LottieAnimationView animationView3 = ViewBindings.findChildViewById(rootView, id);
        if (animationView3 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.animationView4;
        LottieAnimationView animationView4 = ViewBindings.findChildViewById(rootView, id);
        if (animationView4 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.layoutFive;
        ConstraintLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
        if (layoutFive == null) {
            throw missingId(rootView, id);
        }

        id = R.id.includedBinding;
        // Typed as View because only its presence is checked here; IconTextBinding.bind then
        // checks the children inside it.
        View includedBinding = ViewBindings.findChildViewById(rootView, id);
        if (includedBinding == null) {
            throw missingId(rootView, id);
        }

        IconTextBinding binding;
        // Runs before the stub lookups, so an error inside the sub-layout is thrown before stubOne
        // to stubThree are checked.
        binding = IconTextBinding.bind(includedBinding);

        // A stub is found only while it has not inflated, because inflating removes it from the
        // tree. Calling bind again on a tree where any of these stubs has inflated throws the
        // missing-id error.
        id = R.id.stubOne;
        ViewStub stubOne = ViewBindings.findChildViewById(rootView, id);
        if (stubOne == null) {
            throw missingId(rootView, id);
        }

        id = R.id.stubTwo;
        ViewStub stubTwo = ViewBindings.findChildViewById(rootView, id);
        if (stubTwo == null) {
            throw missingId(rootView, id);
        }

        id = R.id.stubThree;
        ViewStub stubThree = ViewBindings.findChildViewById(rootView, id);
        if (stubThree == null) {
            throw missingId(rootView, id);
        }

        // Throws ClassCastException here if the root of the tree is not a ConstraintLayout; by
        // this point every id has already been found.
        return new ViewerLayoutBinding((ConstraintLayout) rootView,
                image1,
                image2,
                image3,
                image4,
                image5,
                image6,
                image7,
                image8,
                image9,
                image10,
                image11,
                image12,
                containerLayout,
                cardView1,
                animationView1,
                animationView2,
                space1,
                space2,
                space3,
                textView1,
                textView2,
                textView3,
                textView4,
                textView5,
                textView6,
                textView7,
                textView8,
                textView9,
                textView10,
                textView11,
                layoutOne,
                layoutTwo,
                cardView2,
                layoutThree,
                viewA,
                viewB,
                likeLottieView,
                layoutFour,
                animationView3,
                animationView4,
                layoutFive,
                binding,
                stubOne,
                stubTwo,
                stubThree);
    }

    /**
     * Returns rather than throws, so each call site can use throw and the compiler sees the branch
     * end. getResourceName turns the int id into its package:type/name form for the message, and
     * throws Resources.NotFoundException if the resources carry no such id.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
