/*
 * Infers soft keyboard opening and closing from jumps in the height of the window's visible
 * display frame, which is measured on every global layout of the decor view. The listener is
 * registered in the constructor and stays registered until detach is called. The last seen height
 * is kept between layouts so each new height can be compared against it.
 */
package app.calredex.viewer;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 소프트 키보드 표시 여부를 감지하는 [KeyboardVisibilityDetector] 클래스입니다.
 *
 * 창(Window)의 레이아웃 변화를 감지하여 키보드가 열리고 닫혔는지를 판단합니다.
 *
 * @property window 현재 [Window] 인스턴스
 * @property onVisibilityChanged 키보드 상태가 변경될 때 호출되는 콜백 함수
 *                              (`true`이면 키보드 열림, `false`이면 닫힘)
 */
public final class KeyboardVisibilityDetector {
   @NotNull
   private final Window window;
   @Nullable
   private final Function1<Boolean, Unit> onVisibilityChanged;
   @NotNull
   private final Rect visibleFrame;
   @NotNull
   private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
   /**
    * Height of the visible frame at the previous layout; 0 means no height is known yet, so the
    * next layout only records its height and reports nothing.
    */
   private int lastHeight;
   /**
    * 키보드가 열렸는지 판단하는 기준값 (픽셀 단위)
    */
   private static final int KEYBOARD_THRESHOLD_PX = 150;
   @NotNull
   public static final KeyboardVisibilityDetector.Companion Companion = new KeyboardVisibilityDetector.Companion((DefaultConstructorMarker)null);

   public KeyboardVisibilityDetector(int initialHeight, @NotNull Window window, @Nullable Function1<? super Boolean, Unit> onVisibilityChanged) {
      super();
      this.window = window;
      this.onVisibilityChanged = (Function1<Boolean, Unit>) onVisibilityChanged;
      this.visibleFrame = new Rect();
      this.lastHeight = initialHeight;

      this.layoutListener = () -> {
         this.window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
         int h = visibleFrame.height();

         if (lastHeight != 0) {
            // A shrink of more than 150 px reports open. With lastHeight 2000, a new height of
            // 1900 fires nothing because 2000 is not above 2050. A new height of 1200 fires, since
            // 2000 is above 1350.
            if (lastHeight > h + KEYBOARD_THRESHOLD_PX) {
               int bottomY = this.window.getDecorView().getHeight() - visibleFrame.bottom;
               if (this.onVisibilityChanged != null) {
                  this.onVisibilityChanged.invoke(true);
               }
            } else if (lastHeight + KEYBOARD_THRESHOLD_PX < h && this.onVisibilityChanged != null) {
               this.onVisibilityChanged.invoke(false);
            }
         }

         lastHeight = h;
      };

      window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
   }

   public KeyboardVisibilityDetector(int initialHeight, Window window, Function1 onVisibilityChanged, int mask, DefaultConstructorMarker marker) {
      // Bit 4 of mask means the callback was omitted, so it is null and layouts are tracked
      // without any reporting.
      this(initialHeight, window, (mask & 4) != 0 ? null : onVisibilityChanged);
   }

   /**
    * 감지기를 해제하고 레이아웃 리스너를 제거합니다.
    */
   public final void detach() {
      // Without this call, the view tree keeps the listener, and through it this detector,
      // registered.
      this.window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
   }

   public static final class Companion {
      private Companion() {
         //Singleton
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
