/*
 * Image button that swaps between an empty and a full drawable, both read from its XML attributes,
 * as a UI context's progress value changes. removeListener subscribes to that progress, while
 * addListener only checks its argument. If either drawable attribute is missing, progress changes
 * leave the image as it is.
 */
package player.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;
import app.util.ObservableValue2;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReactiveImageButton extends AppCompatImageView implements NextVideoListener {
    private Drawable emptyDrawable;
    private Drawable fullDrawable;

    @JvmOverloads
    public ReactiveImageButton(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public ReactiveImageButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ReactiveImageButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public ReactiveImageButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come from the ReactiveImageButton styleable; a drawable is null when its
        // attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.ReactiveImageButton);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr…able.ReactiveImageButton)");
        emptyDrawable = typedArray.getDrawable(R2.SeekingLayoutStyleable.ReactiveImageButton_emptyDrawable);
        fullDrawable = typedArray.getDrawable(R2.SeekingLayoutStyleable.ReactiveImageButton_fullDrawable);
        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");

        class ProgressListener extends Lambda implements Function1 {
            public final void onProgress(float progress) {
                // Both drawables are required; if one is missing, whatever image the layout set
                // stays.
                if (fullDrawable == null || emptyDrawable == null) {
                    return;
                }
                // The full drawable shows only at progress 1 or more. Example: 0.99 shows the
                // empty drawable, while 1.0 and above show the full one.
                Drawable drawable = progress >= ((float)1) ? fullDrawable : emptyDrawable;
                setImageDrawable(drawable);
            }

            ProgressListener() {
                super(1);
            }

            @Override
            public Object invoke(Object progress) {
                // Values arrive boxed and are read as a Number, so any numeric type is narrowed to
                // float.
                onProgress(((Number)progress).floatValue());
                return Unit.INSTANCE;
            }
        }

        // Each call adds another subscription to the progress value.
        ObservableValue2.subscribe$default(uiContext.getProgress(), false, new ProgressListener(), 1, null);
    }
}
