/*
 * Binds R.layout.seek_thumbnail, whose root is cast to SeekingLayout and which must hold one
 * seek_thumbnail_image child. PlayControlsBinding calls bind on its thumbnail child, so a failure
 * here surfaces while that binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.naver.prismplayer.ui.component.viewgroup.SeekingLayout;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomSeekThumbnailImageView;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class SeekThumbnailBinding implements ViewBinding {

    /**
     * Cast from the view given to bind; getRoot returns this same instance.
     */
    @NonNull
    private final SeekingLayout rootView;

    @NonNull
    public final CalreDexCustomSeekThumbnailImageView seekThumbnail;

    private SeekThumbnailBinding(
            @NonNull SeekingLayout rootView,
            @NonNull CalreDexCustomSeekThumbnailImageView seekThumbnail
    ) {
        this.rootView = rootView;
        this.seekThumbnail = seekThumbnail;
    }

    @NonNull
    @Override
    public SeekingLayout getRoot() {
        return rootView;
    }

    /**
     * With a single lookup, id can only be R.id.seek_thumbnail_image when the break is taken; a
     * root that is not a SeekingLayout fails at the cast with ClassCastException.
     */
    @NonNull
    public static SeekThumbnailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.seek_thumbnail_image;

            CalreDexCustomSeekThumbnailImageView seekThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (seekThumbnail == null) {
                break missingId;
            }

            return new SeekThumbnailBinding((SeekingLayout) rootView, seekThumbnail);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SeekThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToRoot is false so the seek_thumbnail root itself reaches bind; it is added to parent
     * afterwards only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static SeekThumbnailBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.seek_thumbnail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
