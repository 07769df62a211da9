/*
 * A clickable text span that draws its text underlined in a color resource and runs an optional
 * callback when tapped. The color is looked up through the stored Context each time the draw state
 * is updated, and a null color resource falls back to the link text color.
 */
package app.calredex.viewer;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.navercorp.android.selective.livecommerceviewer.R;

public final class ColorClickableSpan
   extends ClickableSpan {
   @NotNull
   private final Context context;
   @Nullable
   private final Integer colorRes;
   @Nullable
   private final Function0<Unit> onClickAction;

   /**
    * Kotlin default-argument form: when bit 2 of mask is set, the colorRes argument is ignored and
    * null is passed, which selects the default link color.
    */
   public ColorClickableSpan(Context context, Integer colorRes, Function0 onClickAction, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : colorRes, onClickAction);
   }

   @Override
   public void onClick(@NotNull View view) {
      // With no callback, the click reaches the span but does nothing.
      if (this.onClickAction != null) {
         this.onClickAction.invoke();
      }

   }

   @Override
   public void updateDrawState(@NotNull TextPaint ds) {
      ds.setColor(ContextCompat.getColor(this.context, this.colorRes != null ? this.colorRes : R.color.link_text));
      ds.setUnderlineText(true);
   }

   public ColorClickableSpan(@NotNull Context context, @ColorRes @Nullable Integer colorRes, @Nullable Function0<Unit> onClickAction) {
      super();
      this.context = context;
      this.colorRes = colorRes;
      this.onClickAction = onClickAction;
   }
}
