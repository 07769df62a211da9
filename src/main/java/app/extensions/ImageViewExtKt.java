/*
 * Binds image content and selection state to an ImageView. loadImage sizes the view from dimension
 * resources and hands the URL to the Glide loader. setSelectedState keeps the selected flag,
 * content description and accessibility role in step, and setAlarmStatus reuses it.
 */
package app.extensions;

import android.content.Context;
import android.widget.ImageView;

import go.AppResources;
import app.ui.util.AccessibilityRole;
import app.ui.util.AccessibilityUtils;

import image.loader.GlideImageLoaderKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ImageViewExtKt {
    public static final void loadImage(@NotNull ImageView imageView, @NotNull String url) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        // A blank URL returns before any sizing, so the view keeps its previous size and image.
        if (StringsKt.isBlank(url)) {
            return;
        }
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ViewUtils.setWidth(imageView, ContextExtensionKt.getDimenPixels(context, AppResources.dimen.image_width));
        Context context2 = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        ViewUtils.setHeight(imageView, ContextExtensionKt.getDimenPixels(context2, AppResources.dimen.image_height));
        // Mask 30 sets bits 2, 4, 8 and 16, which under the $default pattern in these files ask
        // for the defaults of the four arguments after url.
        GlideImageLoaderKt.loadImage$default(imageView, url, null, null, null, false, 30, null);
    }

    public static final void setSelectedState(@NotNull ImageView imageView, boolean selected) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setSelected(selected);
        // Reads the flag back after setting it, then uses the same string for the content
        // description and the button role's label.
        if (imageView.isSelected()) {
            imageView.setContentDescription(ViewUtils.getString(imageView, AppResources.string.selected_content_description));
            AccessibilityUtils.setAccessibilityRole$default(imageView, AccessibilityRole.BUTTON, AppResources.string.selected_content_description, null, 4, null);
        } else {
            imageView.setContentDescription(ViewUtils.getString(imageView, AppResources.string.unselected_content_description));
            AccessibilityUtils.setAccessibilityRole$default(imageView, AccessibilityRole.BUTTON, AppResources.string.unselected_content_description, null, 4, null);
        }
    }

    /** The alarm icon shows its on state as the selected state (with the matching description). */
    public static final void setAlarmStatus(@NotNull ImageView imageView, boolean isOn) {
        setSelectedState(imageView, isOn);
    }
}
