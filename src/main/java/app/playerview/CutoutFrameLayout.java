/*
 * A FrameLayout that, on API 28 and above, pads its children inside the display cutout's safe area
 * each time window insets are dispatched. Below API 28 it behaves as a plain FrameLayout. The two
 * shorter constructors delegate to the three-argument one, which installs the insets listener.
 */
package app.playerview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CutoutFrameLayout extends FrameLayout {

	/*
	 * Constructors
	 */
	
	public CutoutFrameLayout(@NotNull Context context) {
		this(context, null, 0);
	}
	
	public CutoutFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CutoutFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Pads the content by the display cutout's safe insets and consumes the cutout
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {
				@Override
				public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
					DisplayCutout cutout = insets.getDisplayCutout();
					if(cutout != null) {
						// Without system window insets the padding is reset to zero, so cutout
						// padding from an earlier dispatch is not kept.
						if(insets.hasSystemWindowInsets())
							CutoutFrameLayout.this.setPadding(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
									cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
						else
							CutoutFrameLayout.this.setPadding(0, 0, 0, 0);
					}
					
					// The consumed copy is returned even when no cutout is present, and in that
					// case the padding from an earlier dispatch stays.
					return(insets.consumeDisplayCutout());
				}
			});
		}
	}

}
