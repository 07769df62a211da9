/*
 * Static helpers for nullable strings, Android spannable text and URL query strings. Each takes
 * its input and returns a new or the same object. Span helpers either build a new SpannableString
 * or SpannableStringBuilder from the text, or set a span on a builder passed in and return it.
 * Their guards differ: some check the range first and skip or return null, while others catch the
 * setSpan failure and log it through AppLogger. URL helpers either append through appendQueryParam
 * or rebuild the query with android.net.Uri, returning the input when that fails. The $default
 * variants fill in a default argument when a mask bit is set and then call the full method.
 */
package app.extensions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.Patterns;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import urls.UrlEncoder;
import urls.UrlUtils;
import logging.AppLogger;
import app.calredex.viewer.BaselineShiftSpan;
import app.calredex.viewer.ColorClickableSpan;
import app.calredex.viewer.ShadowSpan;
import app.calredex.viewer.ThumbUrlHelper;
import app.calredex.viewer.TintedImageSpan;
import app.calredex.viewer.ViewerKind;
import app.ui.util.ResourceUtil;
import app.viewer.prefs.CalreDexViewerPrefs;
import calredex.viewer.model.CalreDexViewerSlSessionIdInfo;

import image.loader.ImageSizeType;

import androidx.annotation.ColorRes;

import kotlin.text.StringsKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;

public final class StringExtensionKt {

    /**
     * Log tag used by safeToInt and safeToLong; the other logging calls here pass their own
     * literal tags.
     */
    @org.jetbrains.annotations.NotNull
    public static final String TAG = "StringExtension";

    public static final boolean startsWithHttp(@Nullable String str) {
        if(str != null) {
            Locale locale = Locale.getDefault();
            return StringsKt.startsWith(str.toLowerCase(locale),
                    "http://",
                    false);
        }
        else {
            return false;
        }
    }

    public static final boolean isHttpUrl(@Nullable String text) {
        if (text == null) return false;
        Locale locale1 = Locale.getDefault();
        String lowercase = text.toLowerCase(locale1);
        if (!StringsKt.startsWith(lowercase, "http://", false)) {
            Locale locale2 = Locale.getDefault();
            String lowercase2 = text.toLowerCase(locale2);
            if (!StringsKt.startsWith(lowercase2, "https://", false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Exact negation of isHttpUrl, so null counts as not an http URL and returns true.
     */
    public static final boolean isNotHttpUrl(@Nullable String text) {
        return !isHttpUrl(text);
    }

    /**
     * False for null or whitespace-only text such as " \t", true otherwise.
     */
    public static final boolean isNotBlankText(@Nullable String str) {
        return (str == null || StringsKt.isBlank(str)) ? false : true;
    }

    /**
     * Unlike isNotBlankText, whitespace-only text like " " counts as present here.
     */
    public static final boolean isNotEmptyText(@Nullable String str) {
        return (str == null || str.length() == 0) ? false : true;
    }

    /** Runs the block with the string when it is neither null nor empty. */
    public static final void ifNotEmpty(@Nullable String str, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super String, ?> block) {
        if (isNotEmptyText(str)) {
            block.invoke(str);
        }
    }

    /**
     * Besides null and whitespace-only text, the literal string "null" also counts as blank;
     * "NULL" does not, since equals is case-sensitive.
     */
    public static final boolean isBlankOrNullText(@Nullable String text) {
       return text == null || StringsKt.isBlank(text) || "null".equals(text);
    }

    /**
     * Like isBlankOrNullText, but only empty text counts, not whitespace: " " gives false, while
     * "" and "null" give true.
     */
    public static final boolean isEmptyOrNullText(@Nullable String text) {
        return text == null || text.length() == 0 || "null".equals(text);
    }

    /**
     * The fallback applies only to null or zero-length input; " " is returned unchanged.
     */
    @org.jetbrains.annotations.NotNull
    public static final String ifNullOrEmpty(@Nullable String str, @org.jetbrains.annotations.NotNull String value) {
        if (str == null || str.length() == 0) {
            return value;
        }
        return str;
    }

    /**
     * Long.parseLong throws on null, blank, non-numeric or out-of-range text such as
     * "9223372036854775808". Every such throw becomes 0 without logging.
     */
    public static final long parseLongOrZero(@Nullable String str) {
        try {
            return Long.parseLong(str);
        }
        catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Parses the text and hands the Long, or null for null input, to TimeExtKt.hoursToMillis. A
     * throw from either the parse or that call yields 0.
     */
    public static final long parseLongOrZeroMapped(@Nullable String str) {
        try {
            return TimeExtKt.hoursToMillis(str != null ? Long.valueOf(Long.parseLong(str)) : null);
        }
        catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Same shape as parseLongOrZeroMapped, but the parsed value, or null, goes to
     * TimeExtKt.minutesToMillis; any throw yields 0.
     */
    public static final long parseLongOrZeroWrapped(@Nullable String str) {
        try {
            return TimeExtKt.minutesToMillis(str != null ? Long.valueOf(Long.parseLong(str)) : null);
        }
        catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Same shape again with TimeExtKt.secondsToMillis; null, malformed text or a throw from that
     * call all yield 0.
     */
    public static final long parseLongOrZeroUnwrapped(@Nullable String str) {
        try {
            return TimeExtKt.secondsToMillis(str != null ? Long.valueOf(Long.parseLong(str)) : null);
        }
        catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Turns null and whitespace-only text into "" but keeps any other text as is, including its
     * surrounding spaces.
     */
    @org.jetbrains.annotations.NotNull
    public static final String orEmptyIfBlank(@Nullable String str) {
        return (str == null || StringsKt.isBlank(str)) ? "" : str;
    }

    @org.jetbrains.annotations.NotNull
    public static final String orEmpty(@Nullable String str) {
        return str == null ? "" : str;
    }

    /**
     * Copies the text into a new builder and shifts the baseline from start to end by shiftDp,
     * converted to pixels with NumberExtKt.dpToPx. An out-of-range start or end makes setSpan
     * throw. That error is logged and the copy comes back without the span, so callers never see
     * the exception.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableStringBuilder appendBaseLineSpan(@Nullable CharSequence charSequence, float shiftDp, int start, int end, int flags) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);

        try {
            spannableStringBuilder.setSpan(new BaselineShiftSpan(NumberExtKt.dpToPx(shiftDp)), start, end, flags);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("makeBaseLineChangeSpan", "makeBaseLineChangeSpan error > " + charSequence + " > start:" + start + " end:" + end + " > flag:" + flags, th2);
        }

        return spannableStringBuilder;
    }

    // Uses flag 33 when the flag bit is set in the mask
    public static /* synthetic */ SpannableStringBuilder appendBaseLineSpan$default(CharSequence charSequence, float shiftDp, int start, int end, int flags, int mask, Object obj) {
        if ((mask & 8) != 0) {
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
        return appendBaseLineSpan(charSequence, shiftDp, start, end, flags);
    }

    /**
     * Bolds only the first case-sensitive occurrence of str, changing the given builder in place
     * and returning the same instance. In "Buy now, buy more" the target "buy" is found at 9, so
     * the bold span covers 9 to 12 and "Buy" at 0 stays plain. Blank text, a blank target or no
     * match return the builder untouched.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableStringBuilder boldTarget(@org.jetbrains.annotations.NotNull SpannableStringBuilder spannableStringBuilder, @org.jetbrains.annotations.NotNull String str) {
        if (StringsKt.isBlank(spannableStringBuilder) || StringsKt.isBlank(str) || !StringsKt.contains(spannableStringBuilder, str, false)) {
            return spannableStringBuilder;
        }
        int start = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, str.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Always returns a fresh builder over str, bolded through boldTarget when str2 occurs in it.
     * The pre-check mirrors boldTarget's own guards, so when there is nothing to bold, either path
     * returns an unmodified copy.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableStringBuilder makeBoldSpannable(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull String str2) {
        if (StringsKt.isBlank(str) || StringsKt.isBlank(str2) || !StringsKt.contains(str, str2, false)) {
            return new SpannableStringBuilder(str);
        }
        return boldTarget(new SpannableStringBuilder(str), str2);
    }

    /**
     * Null in gives null out. A range that is empty, reversed or outside the text returns an
     * uncoloured copy instead of failing, for example start 3 and end 3 on "abcdef". The colour
     * resource is resolved through ResourceUtil, not a Context.
     */
    @Nullable
    public static final SpannableStringBuilder makeColorSpannable(@Nullable CharSequence charSequence, @ColorRes int colorRes, int start, int end) {
        if (charSequence == null) {
            return null;
        }
        if (start >= end || start < 0 || end > charSequence.length()) {
            return new SpannableStringBuilder(charSequence);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtil.INSTANCE.getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Null or blank text gives "". Text shorter than maxLength is kept. Text of maxLength or more
     * is cut to exactly maxLength characters and gets "..." added, so "abcdef" with 4 gives
     * "abcd..." and "abcd" with 4 also gives "abcd...". A negative maxLength makes substring
     * throw.
     */
    @org.jetbrains.annotations.NotNull
    public static final String truncateWithEllipsis(@Nullable String str, int maxLength) {
        if (str == null || StringsKt.isBlank(str)) {
            return "";
        }
        if (str.length() < maxLength) {
            return str;
        }
        String substring = str.substring(0, maxLength);
        return substring + "...";
    }

    /**
     * Puts one ShadowSpan over the whole text with the caller's flags; null text yields an empty
     * builder. A setSpan failure is logged with every shadow argument, and the unshadowed copy is
     * returned.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableStringBuilder makeShadowSpannable(@Nullable CharSequence charSequence, float radius, float dx, float dy, @androidx.annotation.ColorInt int color, int flags) {
        if (charSequence == null) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        try {
            spannableStringBuilder.setSpan(new ShadowSpan(radius, dx, dy, color), 0, charSequence.length(), flags);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("StringExtension", "StringExtension > makeShadowSpan message:" + th2.getMessage() + " > radius:" + radius + " > dx:" + dx + " > dy:" + dy + " > color:" + color + " > flag:" + flags, th2);
        }
        return spannableStringBuilder;
    }

    public static /* synthetic */ SpannableStringBuilder makeShadowSpannable$default(CharSequence charSequence, float radius, float dx, float dy, int color, int flags, int mask, Object obj) {
        // Bit 16 in mask marks flags as not supplied and substitutes SPAN_EXCLUSIVE_EXCLUSIVE; obj
        // is ignored.
        if ((mask & 16) != 0) {
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
        return makeShadowSpannable(charSequence, radius, dx, dy, color, flags);
    }

    /**
     * Sets a fixed text size in pixels on start..end, converting sizeDp with
     * NumberExtKt.intDpToPx. As in appendBaseLineSpan, a bad range is logged and the unsized copy
     * is returned.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableStringBuilder makeAbsoluteSizeSpan(@Nullable CharSequence charSequence, int sizeDp, int start, int end, int flags) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        try {
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(NumberExtKt.intDpToPx(sizeDp)), start, end, flags);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("makeTextSizeSpan", "makeTextSizeSpan error > " + charSequence + " > start:" + start + " end:" + end + " > flag:" + flags, th2);
        }
        return spannableStringBuilder;
    }

    public static /* synthetic */ SpannableStringBuilder makeAbsoluteSizeSpan$default(CharSequence charSequence, int sizeDp, int start, int end, int flags, int mask, Object obj) {
        // Bit 8 of mask stands for an omitted flags argument, which is replaced by
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        if ((mask & 8) != 0) {
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
        return makeAbsoluteSizeSpan(charSequence, sizeDp, start, end, flags);
    }

    /**
     * Makes the first occurrence of str tappable, running function0 through ColorClickableSpan
     * with the colour resource num. Null or blank input returns a new empty builder, not the
     * input, so callers must use the return value. When str is missing, the input comes back
     * unchanged. Flags 0 are passed to setSpan, unlike the exclusive flags used elsewhere here.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableStringBuilder appendClickableSpan(@Nullable SpannableStringBuilder spannableStringBuilder, @org.jetbrains.annotations.NotNull Context context, @ColorRes @Nullable Integer num, @org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> function0) {
        if (spannableStringBuilder == null || StringsKt.isBlank(spannableStringBuilder)) {
            return new SpannableStringBuilder();
        }
        int start = StringsKt.indexOf(spannableStringBuilder, str, 0, false);
        if (start == -1) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.setSpan(new ColorClickableSpan(context, num, function0), start, str.length() + start, 0);
        return spannableStringBuilder;
    }

    /**
     * String counterpart of appendClickableSpan: it wraps str in a new builder and links the first
     * case-sensitive match of str2. Null or blank str gives an empty builder. For "Tap here to see
     * more" and "here", the span covers 4 to 8.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableStringBuilder makeClickableSpan(@Nullable String str, @org.jetbrains.annotations.NotNull Context context, @ColorRes @Nullable Integer num, @org.jetbrains.annotations.NotNull String str2, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> function0) {
        if (str == null || StringsKt.isBlank(str)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int start = StringsKt.indexOf(str, str2, 0, false);
        if (start == -1) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.setSpan(new ColorClickableSpan(context, num, function0), start, str2.length() + start, 0);
        return spannableStringBuilder;
    }

    public static /* synthetic */ SpannableStringBuilder makeClickableSpan$default(String str, Context context, Integer num, String str2, kotlin.jvm.functions.Function0 function0, int i11, Object obj) {
        // When bit 2 of i11 is set, num falls back to the clickable_text colour resource; the
        // other arguments pass through.
        if ((i11 & 2) != 0) {
            num = Integer.valueOf(com.navercorp.android.selective.livecommerceviewer.R.color.clickable_text);
        }
        return makeClickableSpan(str, context, num, str2, function0);
    }

    /**
     * Only runs of the space character shrink to one space; tabs and newlines stay, so "a
     * b\t\tc" becomes "a b\t\tc". Null stays null, and "" returns before the regex runs.
     */
    @Nullable
    public static final String collapseSpaces(@Nullable String str) {
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return "";
        }
        return new kotlin.text.Regex(" +").replace(str, " ");
    }

    @org.jetbrains.annotations.NotNull
    public static final String appendQueryParam(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull String str2, @org.jetbrains.annotations.NotNull String str3) {
        if (StringsKt.contains(str, str2 + "=" + str3, false)) {
            return str;
        }
        if (StringsKt.contains(str, "?", false)) {
            return str + "&" + str2 + "=" + str3;
        }
        return str + "?" + str2 + "=" + str3;
    }

    /**
     * Any run of whitespace, including newlines and tabs, becomes one space, so "a\n\n b" gives "a
     * b". Leading and trailing runs become a single space, not nothing.
     */
    @Nullable
    public static final String collapseWhitespace(@Nullable String str) {
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return "";
        }
        return new kotlin.text.Regex("\\s+").replace(str, " ");
    }

    /**
     * Collapses space runs with collapseSpaces, then trims whitespace at both ends, including the
     * newlines collapseSpaces leaves. Null stays null.
     */
    @Nullable
    public static final String collapseAndTrim(@Nullable String str) {
        String collapseSpaces = collapseSpaces(str);
        if (collapseSpaces != null) {
            return StringsKt.trim(collapseSpaces).toString();
        }
        return null;
    }

    /**
     * A null or blank value leaves the URL untouched; any other value goes through
     * appendQueryParam with its duplicate check.
     */
    @org.jetbrains.annotations.NotNull
    public static final String appendQueryParamIfNotEmpty(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull String str2, @Nullable String str3) {
        return (str3 == null || StringsKt.isBlank(str3)) ? str : appendQueryParam(str, str2, str3);
    }

    /**
     * Drops every "\n" but keeps "\r", so "a\r\nb" becomes "a\rb"; null passes through as null.
     */
    @Nullable
    public static final String removeLineBreaks(@Nullable String str) {
        String replaced;
        return (str == null || (replaced = StringsKt.replace(str, "\n", "", false)) == null) ? str : replaced;
    }

    /**
     * Reads the stored session id from CalreDexViewerPrefs on every call. With none stored the URL
     * is unchanged. Otherwise slSessionId is added through appendQueryParam, which skips it when
     * the same pair is already there.
     */
    @org.jetbrains.annotations.NotNull
    public static final String appendSessionId(@org.jetbrains.annotations.NotNull String str) {
        CalreDexViewerSlSessionIdInfo slSessionInfo = CalreDexViewerPrefs.INSTANCE.getSlSessionId();
        return slSessionInfo == null ? str : appendQueryParam(str, "slSessionId", slSessionInfo.getValue());
    }

    /**
     * Each "\n" becomes one space, so "a\n\nb" becomes "a  b" with two spaces; normalizeText
     * collapses those afterwards.
     */
    @Nullable
    public static final String replaceNewlinesWithSpace(@Nullable String str) {
        String replaced;
        return (str == null || (replaced = StringsKt.replace(str, "\n", " ", false)) == null) ? str : replaced;
    }

    /**
     * A null swipe in the request info leaves the URL unchanged; otherwise swipe=value is added
     * unless that exact pair is already present.
     */
    @org.jetbrains.annotations.NotNull
    public static final String appendSwipeId(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull CalreDexViewerRequestInfo calreDexViewerRequestInfo) {
        String swipe = calreDexViewerRequestInfo.getSwipe();
        return swipe == null ? str : appendQueryParam(str, "swipe", swipe);
    }

    /**
     * Covers start..end with the drawable through a TintedImageSpan that has no tint. A null
     * builder or context, or a range that is empty, reversed or past the end, skips the span
     * silently and returns the builder as given, which may be null.
     */
    @Nullable
    public static final SpannableStringBuilder appendIconSpan(@Nullable SpannableStringBuilder spannableStringBuilder, @Nullable Context context, @androidx.annotation.DrawableRes int iconRes, int start, int end) {
        if (spannableStringBuilder != null && start < end && start >= 0 && end <= spannableStringBuilder.length() && context != null) {
            spannableStringBuilder.setSpan(new TintedImageSpan(context, iconRes, null), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Null gives "". Non-null text is filtered character by character, and any throw is passed on
     * to the caller.
     */
    @org.jetbrains.annotations.NotNull
    public static final String keepAlphanumeric(@Nullable String str) {
        try {
            String result;
            if (str == null) {
                result = "";
            } else {
                // The regex keeps only ASCII letters and digits, so "Ab-1 2!" becomes "Ab12";
                // accented letters and other scripts are dropped too.
                String stripped = new kotlin.text.Regex("[^A-Za-z0-9]").replace(str, "");
                StringBuilder sb2 = new StringBuilder();
                for (int i = 0; i < stripped.length(); i++) {
                    char charAt = stripped.charAt(i);
                    if (!kotlin.text.CharsKt.isWhitespace(charAt)) {
                        sb2.append(charAt);
                    }
                }
                String sb3 = sb2.toString();
                result = sb3;
            }
            return result;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Same guards and silent skip as appendIconSpan, but passes tintColor, a colour int rather
     * than a resource, to TintedImageSpan.
     */
    @Nullable
    public static final SpannableStringBuilder appendTintedIconSpan(@Nullable SpannableStringBuilder spannableStringBuilder, @Nullable Context context, @androidx.annotation.DrawableRes int iconRes, @androidx.annotation.ColorInt int tintColor, int start, int end) {
        if (spannableStringBuilder != null && start < end && start >= 0 && end <= spannableStringBuilder.length() && context != null) {
            spannableStringBuilder.setSpan(new TintedImageSpan(context, iconRes, Integer.valueOf(tintColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Unlike appendIconSpan and appendSuperscript, an invalid range or a null builder returns null
     * instead of the builder, so callers must handle null even when they passed a builder.
     * Otherwise the builder is coloured in place and returned.
     */
    @Nullable
    public static final SpannableStringBuilder appendColorResourceSpan(@Nullable SpannableStringBuilder spannableStringBuilder, @ColorRes int colorRes, int start, int end) {
        if (spannableStringBuilder == null || start >= end || start < 0 || end > spannableStringBuilder.length()) {
            return null;
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtil.INSTANCE.getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Passes the Editable's current text as a String, so later edits to the Editable don't change
     * the value the block received. A null Editable skips the block.
     */
    public static final void letText(@Nullable Editable editable, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super String, Unit> function1) {
        if (editable != null) {
            function1.invoke(editable.toString());
        }
    }

    /**
     * Parses str with Color.parseColor, which accepts forms such as "#RRGGBB" and throws on text
     * it can't read. That failure is logged and the uncoloured builder is returned. An invalid
     * range or null builder yields null, as in appendColorResourceSpan.
     */
    @Nullable
    public static final SpannableStringBuilder appendColoredSpan(@Nullable SpannableStringBuilder spannableStringBuilder, @org.jetbrains.annotations.NotNull String str, int start, int end) {
        if (spannableStringBuilder == null || start >= end || start < 0 || end > spannableStringBuilder.length()) {
            return null;
        }
        try {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(str)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("StringExtension", "appendColoredSpan > colorString:" + str + " > start:" + start + " > end:" + end + " > message:" + th2.getMessage(), th2);
        }
        return spannableStringBuilder;
    }

    /**
     * Runs the block only for non-null text with at least one non-whitespace character.
     */
    public static final void letIfNotBlank(@Nullable String str, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super String, Unit> function1) {
        if (str == null || StringsKt.isBlank(str)) {
            return;
        }
        function1.invoke(str);
    }

    /**
     * An invalid range or a null builder returns the builder as given, not null.
     */
    @Nullable
    public static final SpannableStringBuilder appendSuperscript(@Nullable SpannableStringBuilder spannableStringBuilder, int start, int end) {
        if (spannableStringBuilder != null && start < end && start >= 0 && end <= spannableStringBuilder.length()) {
            spannableStringBuilder.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * The size comes from the dimension resource through ResourceUtil, in pixels.
     * SPAN_INCLUSIVE_INCLUSIVE means text inserted later at start or end also takes this size,
     * unlike the exclusive spans elsewhere. A bad range or null builder returns null.
     */
    @Nullable
    public static final SpannableStringBuilder appendTextSizeResSpan(@Nullable SpannableStringBuilder spannableStringBuilder, @androidx.annotation.DimenRes int sizeRes, int start, int end) {
        if (spannableStringBuilder == null || start >= end || start < 0 || end > spannableStringBuilder.length()) {
            return null;
        }
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ResourceUtil.INSTANCE.getDimensionSize(sizeRes)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * There is no range check here: a bad range makes setSpan throw, and that is logged while the
     * builder is returned without the image.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableStringBuilder appendImageSpan(@org.jetbrains.annotations.NotNull SpannableStringBuilder spannableStringBuilder, @org.jetbrains.annotations.NotNull Context context, @androidx.annotation.DrawableRes int imageRes, int start, int end, int flags) {

        try {
            spannableStringBuilder.setSpan(new ImageSpan(context, imageRes), start, end, flags);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("ImageSpan", "appendImageSpan error > this:" + spannableStringBuilder + " > start:" + start + ", end:" + end + " > flag:" + flags, th2);
        }

        return spannableStringBuilder;
    }

    public static /* synthetic */ SpannableStringBuilder appendImageSpan$default(SpannableStringBuilder spannableStringBuilder, Context context, int imageRes, int start, int end, int flags, int mask, Object obj) {
        // Bit 16 of mask supplies SPAN_EXCLUSIVE_EXCLUSIVE when flags was omitted.
        if ((mask & 16) != 0) {
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
        return appendImageSpan(spannableStringBuilder, context, imageRes, start, end, flags);
    }

    /**
     * Replaces the half-open range start..end with str2, so "abcdef" with 1, 3 and "XY" gives
     * "aXYdef"; start equal to end inserts. Out-of-range or reversed indices return the input
     * unchanged, and null gives "".
     */
    @org.jetbrains.annotations.NotNull
    public static final String replaceRange(@Nullable String str, int start, int end, @org.jetbrains.annotations.NotNull String str2) {
        if (str == null) {
            return "";
        }
        return (start < 0 || start > str.length() || end < 0 || end > str.length() || start > end) ? str : StringsKt.replaceRange(str, start, end, str2).toString();
    }

    /**
     * Null gives "" and blank text is returned as is. start must be below the length, so start
     * equal to the length returns the whole string, not "". Any other bad index also returns the
     * whole string. "hello" with 1, 3 gives "el".
     */
    @org.jetbrains.annotations.NotNull
    public static final String substringSafe(@Nullable String str, int start, int end) {
        if (str == null || StringsKt.isBlank(str)) {
            return str == null ? "" : str;
        }
        if (start < 0 || start >= str.length() || end < 0 || end > str.length() || end - start < 0) {
            return str;
        }
        String substring = str.substring(start, end);
        return substring;
    }

    /**
     * Null or blank text gives 0 without logging. Non-numeric text, or text outside int range such
     * as "3000000000", throws NumberFormatException, which is logged under TAG before returning 0.
     * A real "0" and a failure both return 0.
     */
    public static final int safeToInt(@Nullable String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error(TAG, "StringExtension > safeToInt > this:" + str, th2);
            return 0;
        }
    }

    /**
     * Long version of safeToInt with the same behaviour: 0 without logging on blank input, logged
     * failures otherwise. Unlike parseLongOrZero, failures are logged here.
     */
    public static final long safeToLong(@Nullable String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error(TAG, "StringExtension > safeToLong > this:" + str, th2);
            return 0L;
        }
    }

    /**
     * One LeadingMarginSpan.Standard over the whole text indents the first line by
     * firstLineIndentDp and each later wrapped line by restIndentDp, both converted with
     * intDpToPx. Passing 0 and 16 gives a hanging indent.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableString makeHangingIndentSpan(@Nullable String str, int firstLineIndentDp, int restIndentDp) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new LeadingMarginSpan.Standard(NumberExtKt.intDpToPx(firstLineIndentDp), NumberExtKt.intDpToPx(restIndentDp)), 0, spannableString.length(), 0);
        return spannableString;
    }

    // Rebuilds the query with the value of the given parameter encoded; returns the input on failure
    @org.jetbrains.annotations.NotNull
    public static final String encodeQueryParamValue(@Nullable String str, @org.jetbrains.annotations.NotNull String str2) {
        // Null or blank URL gives "" before any parsing.
        if (str == null || StringsKt.isBlank(str)) {
            return "";
        }
        Object result;
        try {
            Uri parse = Uri.parse(str);
            Uri.Builder clearQuery = parse.buildUpon().clearQuery();
            Set<String> queryParameterNames = parse.getQueryParameterNames();
            String encodedUrl;
            // When the parameter is absent, the parsed Uri's string is returned and the query
            // keeps its original form.
            if (!queryParameterNames.contains(str2)) {
                String uri = parse.toString();
                encodedUrl = uri;
            } else {
                // Rebuilds the query from the name set with one entry per name, so a name repeated
                // in the input keeps only the first value, which is what getQueryParameter
                // returns.
                for (String str3 : queryParameterNames) {
                    if (str3.equals(str2)) {
                        String queryParameter = parse.getQueryParameter(str2);
                        String encodedValue;
                        if (queryParameter == null) {
                            encodedValue = "";
                        } else {
                            // getQueryParameter yields the decoded value. It is passed through
                            // UrlEncoder.encodeValue here, and appendQueryParameter then encodes
                            // whatever that returns. A null from the encoder becomes "".
                            encodedValue = UrlEncoder.INSTANCE.encodeValue(queryParameter);
                            if (encodedValue == null) {
                                encodedValue = "";
                            }
                        }
                        clearQuery.appendQueryParameter(str3, encodedValue);
                    } else {
                        clearQuery.appendQueryParameter(str3, parse.getQueryParameter(str3));
                    }
                }
                encodedUrl = clearQuery.toString();
            }
            result = encodedUrl;
        } catch (Throwable th2) {
            result = ResultKt.createFailure(th2);
        }
        // result holds either the rebuilt URL string or a Result.Failure; a failure is logged and
        // the original input is returned.
        Throwable eString = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (eString != null) {
            AppLogger.INSTANCE.error("StringExtension", "StringExtension > encodingSpecificParamValueIfHas > errorMessage=" + eString.getMessage(), eString);
        }
        return (String) (result instanceof Result.Failure ? str : result);
    }

    // Counts of ten thousand and more are shown in units of 만 (10,000)
    @org.jetbrains.annotations.NotNull
    public static final String formatCountKorean(int count) {
        String formatThousands;
        // Negative counts skip formatting and print as plain digits, so -5 gives "-5".
        if (count < 0) {
            formatThousands = String.valueOf(count);
        } else if (count < 10000) {
            // Below 10,000 the full number is grouped with commas, so 9999 gives "9,999".
            formatThousands = formatThousands(count);
        } else if (count < 100000) {
            // From 10,000 to 99,999 one decimal is kept by truncating to thousands, not rounding.
            // 12,345 gives 12 and so "1.2만"; 19,999 gives 19 and so "1.9만"; 10,500 gives 10 with
            // decimal 0 and so "1만".
            int thousands = count / 1000;
            int decimal = thousands % 10;
            if (decimal == 0) {
                formatThousands = (thousands / 10) + "만";
            } else {
                formatThousands = (thousands / 10) + "." + decimal + "만";
            }
        } else {
            // From 100,000 up only whole units of ten thousand remain, truncated: 123,456 gives
            // "12만".
            formatThousands = (count / 10000) + "만";
        }
        return formatThousands;
    }

    /**
     * Formats with Locale.US, so the grouping mark is a comma whatever the device locale: 1234567
     * gives "1,234,567".
     */
    @org.jetbrains.annotations.NotNull
    public static final String formatThousands(int count) {
        String formatted = NumberFormat.getInstance(Locale.US).format(Integer.valueOf(count));
        return formatted;
    }

    /**
     * Bolds and colours the first str2.length() characters of str, not the place where str2
     * occurs, so str2 is expected to be a prefix of str. If str2 is longer than str, setSpan
     * throws. A blank str or str2 returns str without spans. The colour resource is resolved
     * through the given Context.
     */
    @org.jetbrains.annotations.NotNull
    public static final SpannableString makeBoldColoredSpan(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull String str2, @ColorRes int i11) {
        if (StringsKt.isBlank(str) || StringsKt.isBlank(str2)) {
            return new SpannableString(str);
        }
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, i11)), 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @org.jetbrains.annotations.NotNull
    public static final String normalizeUrl(@org.jetbrains.annotations.NotNull String str) {
        if (!StringsKt.startsWith(str, "http", false)) {
            str = "https://" + str;
        }
        if (!StringsKt.endsWith(str, "/", false)) {
            str = str + "/";
        }
        return str;
    }

    // Sets or adds the given query parameter; returns the input on failure
    @org.jetbrains.annotations.NotNull
    public static final String updateUrlParameter(@Nullable String str, @org.jetbrains.annotations.NotNull String str2, @Nullable String str3) {
        // Null URL gives "", and a null or blank value leaves the URL unchanged.
        if (str == null) {
            return "";
        }
        if (str3 == null || StringsKt.isBlank(str3)) {
            return str;
        }
        Object result;
        try {
            Uri parse = Uri.parse(str);
            Set<String> queryParameterNames = parse.getQueryParameterNames();
            Uri.Builder clearQuery = parse.buildUpon().clearQuery();
            // An existing key is overwritten in its original position while the other names are
            // copied in name-set order; an absent key is added after all existing parameters.
            // Values are encoded by appendQueryParameter, and names that repeat keep only their
            // first value.
            if (queryParameterNames.contains(str2)) {
                for (String str4 : queryParameterNames) {
                    if (str4.equals(str2)) {
                        clearQuery.appendQueryParameter(str4, str3);
                    } else {
                        clearQuery.appendQueryParameter(str4, parse.getQueryParameter(str4));
                    }
                }
            } else {
                for (String str5 : queryParameterNames) {
                    clearQuery.appendQueryParameter(str5, parse.getQueryParameter(str5));
                }
                clearQuery.appendQueryParameter(str2, str3);
            }
            result = clearQuery.toString();
        } catch (Throwable th2) {
            result = ResultKt.createFailure(th2);
        }
        // A parsing or building failure is logged with the URL, and the input is returned
        // unchanged.
        Throwable eString = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (eString != null) {
            AppLogger.INSTANCE.error("StringExtension", "StringExtension > updateUrlParameter > url=" + str + ", message:" + eString.getMessage(), eString);
        }
        return (String) (result instanceof Result.Failure ? str : result);
    }

    /**
     * thumbUrlHelper.buildUrl runs before takeIfTrue sees the blank check, since it is an
     * argument. Its result is used when takeIfTrue returns non-null; otherwise the input string is
     * returned.
     */
    @org.jetbrains.annotations.NotNull
    public static final String appendTypeParameter(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull String str2) {
        ThumbUrlHelper thumbUrlHelper = ThumbUrlHelper.INSTANCE;
        String takeIfTrue = BooleanExtensionKt.takeIfTrue(!StringsKt.isBlank(str), thumbUrlHelper.buildUrl(str, str2));
        return takeIfTrue == null ? str : takeIfTrue;
    }

    /**
     * URLs that isImageServerUrl accepts for the current server phase get a plain
     * type=resize-option query parameter through appendQueryParam. Any other URL goes to
     * ThumbUrlHelper.buildUrl through appendTypeParameter.
     */
    @org.jetbrains.annotations.NotNull
    public static final String applyThumbnailType(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull ImageSizeType imageSizeType) {
        return isImageServerUrl(str) ? appendQueryParam(str, "type", imageSizeType.getResizeOption()) : appendTypeParameter(str, imageSizeType.getResizeOption());
    }

    /** applyThumbnailType under the name the product results and recommend popups call. */
    @org.jetbrains.annotations.NotNull
    public static final String resizeImageUrl(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull ImageSizeType imageSizeType) {
        return applyThumbnailType(str, imageSizeType);
    }

    /** applyThumbnailType under the name the alarm prompt and the live user-action controller call. */
    @org.jetbrains.annotations.NotNull
    public static final String getResizedUrl(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull ImageSizeType imageSizeType) {
        return applyThumbnailType(str, imageSizeType);
    }

    /** makeColorSpannable under the name JalvoVanProductResult calls. */
    @Nullable
    public static final SpannableStringBuilder toColoredSpannable(@Nullable CharSequence charSequence, @ColorRes int colorRes, int start, int end) {
        return makeColorSpannable(charSequence, colorRes, start, end);
    }

    public static /* synthetic */ String applyThumbnailType$default(String str, ImageSizeType imageSizeType, int i11, Object obj) {
        // Bit 1 of i11 marks imageSizeType as omitted and defaults it to ImageSizeType.THUMBNAIL.
        if ((i11 & 1) != 0) {
            imageSizeType = ImageSizeType.THUMBNAIL;
        }
        return applyThumbnailType(str, imageSizeType);
    }

    /**
     * Same pattern as appendTypeParameter: ThumbUrlHelper.appendSizeType is evaluated eagerly, and
     * the input is returned when takeIfTrue yields null.
     */
    @org.jetbrains.annotations.NotNull
    public static final String appendSizeRange(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.NotNull String str2, @org.jetbrains.annotations.NotNull String str3) {
        ThumbUrlHelper thumbUrlHelper = ThumbUrlHelper.INSTANCE;
        String takeIfTrue = BooleanExtensionKt.takeIfTrue(!StringsKt.isBlank(str), thumbUrlHelper.appendSizeType(str, str2, str3));
        return takeIfTrue == null ? str : takeIfTrue;
    }

    // The image servers that accept a type parameter depend on the server type
    public static final boolean isImageServerUrl(@org.jetbrains.annotations.NotNull String str) {
        // STAGE and REAL share one pair of prefixes, and every other phase falls to the default
        // branch and checks the beta prefixes. The prefix match is case-sensitive.
        switch (UrlUtils.INSTANCE.getServerPhase()) {
            case STAGE:
            case REAL:
                return StringsKt.startsWith(str, "https://images-selected.example", false) || StringsKt.startsWith(str, "https://thumbs.example/dthumb", false);
            default:
                if (!StringsKt.startsWith(str, "https://beta.thumbs.example/dthumb", false)) {
                    return StringsKt.startsWith(str, "https://beta.thumbs.example/selected", false);
                }
                return true;
        }
    }

    /**
     * Finds the first WEB_URL match anywhere in the text, then requires that the matched text
     * first appears at index 0. So "example.com/x rest" is true, "see example.com" is false, and
     * text with no match is false.
     */
    public static final boolean startsWithWebUrl(@org.jetbrains.annotations.NotNull String str) {
        Matcher matcher = Patterns.WEB_URL.matcher(str);
        return matcher.find() && StringsKt.indexOf(str, matcher.group(), 0, false) == 0;
    }

    @Nullable
    public static final ViewerKind parseViewerType(@Nullable String str) {
        ViewerKind viewerKind;
        try {
            // Uri.parse throws on null, and the catch turns that, or any other failure, into a
            // logged null result.
            List<String> pathSegments = Uri.parse(str).getPathSegments();
            String last = pathSegments != null ? (String) kotlin.collections.CollectionsKt.firstOrNull(pathSegments) : null;
            if (last != null) {
                // The switch dispatches on the string's hash and then confirms with equals, so any
                // other segment ends as null, including one that shares a hash.
                switch (last.hashCode()) {
                    case 102984967:
                        if (last.equals("lives")) {
                            viewerKind = ViewerKind.LIVE;
                            break;
                        }
                        viewerKind = null;
                        break;
                    case 1094497644:
                        if (last.equals("replays")) {
                            viewerKind = ViewerKind.REPLAY;
                            break;
                        }
                        viewerKind = null;
                        break;
                    case 1569435687:
                        if (last.equals("shortclips")) {
                            viewerKind = ViewerKind.SHORT_CLIP;
                            break;
                        }
                        viewerKind = null;
                        break;
                    default:
                        viewerKind = null;
                        break;
                }
            } else {
                viewerKind = null;
            }
            return viewerKind;
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("StringExtension", "getViewerType > " + str + " > message:" + th2.getMessage(), th2);
            return null;
        }
    }

    /**
     * Lowercases with Locale.ROOT rather than the default locale, so the check ignores case on
     * every device. The host text may appear anywhere in the string, including the path or query.
     */
    public static final boolean isCalreDexUrl(@Nullable String str) {
        if (str == null) {
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        return StringsKt.contains(lowerCase, "stream-store.example", false);
    }

    /**
     * Newlines become spaces, runs of spaces collapse, then both ends are trimmed: "  a\n\nb  "
     * becomes "  a  b  ", then " a b ", then "a b". Null stays null.
     */
    @Nullable
    public static final String normalizeText(@Nullable String str) {
        String collapseAndTrim;
        if (str == null || (collapseAndTrim = collapseAndTrim(replaceNewlinesWithSpace(str))) == null) {
            return null;
        }
        return collapseAndTrim;
    }

    @org.jetbrains.annotations.NotNull
    public static final String lastPathSegment(@org.jetbrains.annotations.NotNull String str) {
        try {
            String lastPathSegment = Uri.parse(str).getLastPathSegment();
            return lastPathSegment == null ? "" : lastPathSegment;
        } catch (Throwable th2) {
            return "";
        }
    }

    /**
     * Non-null form of removeLineBreaks: it removes "\n" only and keeps "\r".
     */
    @org.jetbrains.annotations.NotNull
    public static final String stripNewlines(@org.jetbrains.annotations.NotNull String str) {
        return StringsKt.replace(str, "\n", "", false);
    }

}
