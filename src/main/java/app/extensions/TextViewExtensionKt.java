/*
 * Extensions that set text, fonts, colors, sizes and compound images on a TextView. The text
 * setters either size the view to fit its text, render HTML, make links clickable or hide the view
 * when there is nothing to show. loadCompoundDrawable asks Glide for a drawable from a resource id
 * or a URL and places it on one edge once the load completes. The $default methods fill in omitted
 * arguments, chosen by mask bits, before delegating.
 */
package app.extensions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;

import image.loader.GlideImageLoaderKt;

import logging.AppLogger;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import util.LinkTextUtil;

public final class TextViewExtensionKt {
    @org.jetbrains.annotations.NotNull
    public static final String TAG = "TextViewExtension";

    /**
     * TextView에 텍스트를 적용한다.
     * ellipsize 설정이 없는 경우 텍스트가 그려지는 너비로 레이아웃 width를 맞춘다.
     */
    public static final void setTextWithWidth(@org.jetbrains.annotations.NotNull TextView textView, @org.jetbrains.annotations.NotNull String text) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");

        // The width is fitted only when no ellipsize mode is set; a view that ellipsizes keeps its
        // layout width so that truncation can still happen.
        if (textView.getEllipsize() == null) {
            // measureText gives a float pixel width, which is rounded up so the last glyph is not
            // clipped: 120.2 becomes 121.
            int actualTextWidth = (int) (float) Math.ceil(textView.getPaint().measureText(text));
            // Empty text measures 0 and leaves the width alone, and an equal width skips
            // setLayoutParams so no extra layout pass is requested.
            if (actualTextWidth > 0 && textView.getLayoutParams().width != actualTextWidth) {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.width = actualTextWidth;
                textView.setLayoutParams(layoutParams);
            }
        }

        // The text is compared before setting to avoid a redundant relayout; current text held as
        // a styled CharSequence never equals the String, so it is always replaced.
        if (!Intrinsics.areEqual(textView.getText(), text)) {
            textView.setText(text);
        }
    }

    /**
     * TextView의 글자가 ellipsize 처리되었는지 여부를 확인
     */
    public static final boolean isEllipsized(@org.jetbrains.annotations.NotNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        int lastLine = textView.getMaxLines() - 1;
        // A max-lines value of 0 or below, such as the -1 TextView reports when a pixel max height
        // was set, returns false.
        if (lastLine < 0) return false;
        // Before the first layout getLayout is null and the result is false, so call this after
        // the view has been laid out.
        boolean ellipsized = (textView.getLayout() != null ? textView.getLayout().getEllipsisCount(Math.min(lastLine, textView.getLayout().getLineCount() - 1)) : 0) > 0;
        return ellipsized;
    }

    /**
     * TextView에 이미지를 compound drawable로 불러오는 함수
     */
    public static /* synthetic */ void loadCompoundDrawable$default(
            TextView textView,
            int resourceId,
            String imageUrl,
            int width,
            int height,
            Side side,
            int mask,
            Object obj
    ) {
        // Mask bits 1, 2, 4, 8 and 16 mark resourceId, imageUrl, width, height and side as
        // omitted; the defaults are no resource, no URL, 28 by 28 and the left edge.
        if ((mask & 1) != 0) {
            resourceId = 0;
        }

        if ((mask & 2) != 0) {
            imageUrl = "";
        }

        if ((mask & 4) != 0) {
            width = 28;
        }

        if ((mask & 8) != 0) {
            height = 28;
        }

        if ((mask & 16) != 0) {
            side = Side.LEFT;
        }

        loadCompoundDrawable(textView, resourceId, imageUrl, width, height, side);
    }

    public static final void loadCompoundDrawable(
            @org.jetbrains.annotations.NotNull
            final TextView textView,
            int resourceId,
            @org.jetbrains.annotations.NotNull
            String imageUrl,
            int width,
            int height,
            @org.jetbrains.annotations.NotNull
            final Side side) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(side, "side");

        // 리소스 ID를 우선 적용하고, 없으면 imageUrl을 사용한다. 둘 다 없으면 아무것도 하지 않는다.
        com.bumptech.glide.RequestBuilder<Drawable> drawableRequestBuilder;
        if (resourceId != 0) {
            drawableRequestBuilder = com.bumptech.glide.Glide.with(textView).load(Integer.valueOf(resourceId));
        } else if (imageUrl.length() > 0) {
            drawableRequestBuilder = com.bumptech.glide.Glide.with(textView).load(imageUrl);
        } else {
            return;
        }
        // The target is sized from width and height passed through intDpToPx, and animation is
        // turned off so the drawable appears as soon as it is ready.
        drawableRequestBuilder.apply(GlideImageLoaderKt.createRequestOptions$default(null, null, null, false, 15, null).dontAnimate())
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>(NumberExtKt.intDpToPx(width), NumberExtKt.intDpToPx(height)) {
                    // Clearing does nothing here, so a cleared request leaves the last drawable on
                    // the TextView.
                    @Override
                    public void onLoadCleared(@org.jetbrains.annotations.Nullable Drawable drawable) {
                    }

                    @Override
                    public void onResourceReady(@org.jetbrains.annotations.NotNull final Drawable drawable, @org.jetbrains.annotations.Nullable final com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        Intrinsics.checkNotNullParameter(drawable, "resource");

                        // setCompoundDrawablesWithIntrinsicBounds replaces all four edges, so
                        // placing an image on one side removes any drawable already on the other
                        // sides.
                        switch (side) {
                            case LEFT:
                                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                break;
                            case TOP:
                                textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                break;
                            case RIGHT:
                                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                break;
                            case BOTTOM:
                                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * TextView에 현재 디바이스 환경에 따라 안드로이드 기본 폰트 또는 커스텀 폰트를 적용한다.
     */
    @kotlin.Deprecated(message = "과거 뷰어앱 font 분기 위해 추가됬던 코드, 호스트앱에서는 시스템폰트 사용하기에 사용금지")
    public static final void setFontByConfig(@org.jetbrains.annotations.NotNull final TextView textView, @androidx.annotation.FontRes int fontRes, @org.jetbrains.annotations.NotNull Typeface typeface) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        // The custom font from fontRes is used unless the SDK's UI config asks for the system
        // font, in which case typeface is applied.
        textView.setTypeface(!CalreDexViewerSdkUiConfigsManager.INSTANCE.getUseSystemFont() ? androidx.core.content.res.ResourcesCompat.getFont(textView.getContext(), fontRes) : typeface);
    }

    public static /* synthetic */ void setFontByConfig$default(
            TextView textView,
            int fontRes,
            Typeface typeface,
            int mask,
            Object obj
    ) {
        // Bit 2 marks typeface as omitted, so it falls back to Typeface.DEFAULT.
        if ((mask & 2) != 0) {
            typeface = Typeface.DEFAULT;

            Intrinsics.checkNotNullExpressionValue(typeface, "DEFAULT");
        }

        setFontByConfig(textView, fontRes, typeface);
    }

    /**
     * TextView에 html 텍스트를 적용한다.
     */
    public static final void setHtmlText(@org.jetbrains.annotations.NotNull final TextView textView, @org.jetbrains.annotations.NotNull String str) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(str, "text");
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, which separates block elements with blank
        // lines.
        textView.setText(androidx.core.text.HtmlCompat.fromHtml(str, 0));
    }

    /**
     * TextView 내 링크 텍스트 클릭 처리를 한다.
     */
    public static /* synthetic */ void setClickableLinks$default(
            TextView textView,
            kotlin.jvm.functions.Function1 onClick,
            int mask,
            Object obj
    ) {
        // Bit 1 marks onClick as omitted, so null is passed on.
        if ((mask & 1) != 0) {
            onClick = null;
        }

        setClickableLinks(textView, onClick);
    }

    public static final void setClickableLinks(@org.jetbrains.annotations.NotNull final TextView $this$setClickableLinks, @org.jetbrains.annotations.Nullable final kotlin.jvm.functions.Function1<? super String, Unit> onClick) {
        Intrinsics.checkNotNullParameter($this$setClickableLinks, "<this>");

        // The current text is flattened to a plain String and rebuilt with links in the current
        // text color, so any spans already on it are lost; call this after the final text is set.
        $this$setClickableLinks.setText(LinkTextUtil.INSTANCE.createClickableLinkText($this$setClickableLinks.getText().toString(), Integer.valueOf($this$setClickableLinks.getCurrentTextColor()), onClick));
        // LinkMovementMethod routes touches to clickable spans; without it, links in the text
        // would not respond.
        $this$setClickableLinks.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * TextView에 텍스트를 정의하고 해당 내용이 없는 경우 뷰 자체를 감춘다.
     */
    public static final void setTextOrHide(@org.jetbrains.annotations.NotNull final TextView textView, @org.jetbrains.annotations.Nullable String str) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setText(str);
        // Blank means null, empty or whitespace only, so "  " hides the view even though its text
        // is still set.
        ViewUtils.setGone(textView, str == null || kotlin.text.StringsKt.isBlank(str));
    }

    /**
     * TextView 텍스트 컬러를 정의한다.
     */
    public static final void setTextColorRes(@org.jetbrains.annotations.NotNull final TextView textView, int colorRes) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(textView.getResources(), colorRes, null));
    }

    /**
     * TextView 텍스트 컬러를 정의한다.
     */
    public static final void setTextColorString(@org.jetbrains.annotations.NotNull final TextView textView, @org.jetbrains.annotations.Nullable String str) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        if (str == null) return;

        try {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB; a string it cannot
            // parse throws, which is logged and leaves the color unchanged, just as a null string
            // does.
            textView.setTextColor(Color.parseColor(str));
        } catch (Throwable exception) {
            AppLogger.INSTANCE.error(TAG, "TextViewExtension > setTextColorWithString > colorString:" + str + " > message:" + exception.getMessage(), exception);
        }
    }

    /**
     * TextView 텍스트 크기를 정의한다.
     */
    public static final void setTextSizeSp(@org.jetbrains.annotations.NotNull final TextView textView, float size) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        textView.setTextSize(2, size);
    }

    /**
     * TextView 텍스트 크기를 정의한다.
     */
    public static final void setTextSizePx(@org.jetbrains.annotations.NotNull final TextView textView, float size) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so size is used as raw pixels with no density or
        // font scaling.
        textView.setTextSize(0, size);
    }

    public static final void setAlphaFromBoolean(@org.jetbrains.annotations.NotNull final TextView textView, boolean isShow) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Alpha is either fully opaque or fully transparent; a view hidden this way still takes up
        // space and still receives touches.
        textView.setAlpha(isShow ? 1 : 0);
    }
}
