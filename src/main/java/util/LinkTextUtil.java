package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.text.TextPaint;

import java.util.regex.Matcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns the web addresses in a text into clickable, underlined links.
 */
public final class LinkTextUtil {
    @NotNull
    public static final LinkTextUtil INSTANCE = new LinkTextUtil();

    private LinkTextUtil() {
    }

    /**
     * Each web address in text becomes a link in linkColor (the text's own colour when null); a
     * click hands the address to onClick. Text without an address comes back unchanged.
     */
    @NotNull
    public CharSequence createClickableLinkText(@NotNull String text, @Nullable Integer linkColor, @Nullable Function1<? super String, Unit> onClick) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NotNull View widget) {
                    if (onClick != null) {
                        onClick.invoke(url);
                    }
                }

                @Override
                public void updateDrawState(@NotNull TextPaint paint) {
                    super.updateDrawState(paint);
                    if (linkColor != null) {
                        paint.setColor(linkColor);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
