package app.extensions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.Patterns;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.common.UrlEncoder;
import app.common.UrlUtils;
import app.logging.AppLogger;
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

import j.n_2;

import dz.s_2;

import px.d1_2;
import px.e1_2;
import px.s2_2;

import w20.m_2;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * String, span and URL helpers that accept null. Most span helpers return the input, a copy or
 * null on a bad range instead of throwing. makeBoldColoredSpan is the one that can still throw.
 */
public final class StringExtensionKt {

    @w20.l_2
    public static final String TAG = "StringExtension";

    public static final boolean startsWithHttp(@m_2 String str) {
        if(str != null) {
            Locale locale = Locale.getDefault();
            return s_2.v2(
                    str.toLowerCase(locale),
                    "http://",
                    false, 2, null);
        }
        else {
            return false;
        }
    }

    public static final boolean isHttpUrl(@m_2 String text) {
        if (text == null) return false;
        Locale locale1 = Locale.getDefault();
        String lowercase = text.toLowerCase(locale1);
        if (!s_2.v2(lowercase, "http://", false, 2, null)) {
            Locale locale2 = Locale.getDefault();
            String lowercase2 = text.toLowerCase(locale2);
            if (!s_2.v2(lowercase2, "https://", false, 2, null)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isNotHttpUrl(@m_2 String text) {
        return !isHttpUrl(text);
    }

    public static final boolean isNotBlankText(@m_2 String str) {
        return (str == null || s_2.V1(str)) ? false : true;
    }

    public static final boolean isNotEmptyText(@m_2 String str) {
        return (str == null || str.length() == 0) ? false : true;
    }

    public static final boolean isBlankOrNullText(@m_2 String text) {
       // The literal text "null" counts as missing here, the same as a null reference.
       return text == null || s_2.V1(text) || "null".equals(text);
    }

    public static final boolean isEmptyOrNullText(@m_2 String text) {
        // "null" has length four, so for that text both this and isNotEmptyText return true.
        return text == null || text.length() == 0 || "null".equals(text);
    }

    @w20.l_2
    public static final String ifNullOrEmpty(@m_2 String str, @w20.l_2 String value) {
        // Only null or zero length fall back to the value; whitespace-only text is returned as is.
        if (str == null || str.length() == 0) {
            return value;
        }
        return str;
    }

    public static final long parseLongOrZero(@m_2 String str) {
        // Any failure, including null input and values outside the long range, yields 0, which
        // cannot be told apart from a parsed "0".
        try {
            return Long.parseLong(str);
        }
        catch (Throwable e) {
            return 0;
        }
    }

    public static final long parseLongOrZeroMapped(@m_2 String str) {
        try {
            // Null input reaches the conversion as null instead of being parsed. A throw from
            // parsing or converting yields 0.
            return TimeExtKt.hoursToMillis(str != null ? Long.valueOf(Long.parseLong(str)) : null);
        }
        catch (Throwable e) {
            return 0;
        }
    }

    public static final long parseLongOrZeroWrapped(@m_2 String str) {
        try {
            // Same handling as parseLongOrZeroMapped, with a different conversion.
            return TimeExtKt.minutesToMillis(str != null ? Long.valueOf(Long.parseLong(str)) : null);
        }
        catch (Throwable e) {
            return 0;
        }
    }

    public static final long parseLongOrZeroUnwrapped(@m_2 String str) {
        try {
            // Same handling as parseLongOrZeroMapped, with a different conversion.
            return TimeExtKt.secondsToMillis(str != null ? Long.valueOf(Long.parseLong(str)) : null);
        }
        catch (Throwable e) {
            return 0;
        }
    }

    @w20.l_2
    public static final String orEmptyIfBlank(@m_2 String str) {
        return (str == null || s_2.V1(str)) ? "" : str;
    }

    @w20.l_2
    public static final String orEmpty(@m_2 String str) {
        return str == null ? "" : str;
    }

    @w20.l_2
    public static final SpannableStringBuilder appendBaseLineSpan(@m_2 CharSequence charSequence, float f11, int i11, int i12, int i13) {
        // The copy is made outside the try, so charSequence must not be null. Only setSpan
        // failures, such as a bad range, are logged and swallowed, and the copy is left unstyled.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);

        try {
            spannableStringBuilder.setSpan(new BaselineShiftSpan(NumberExtKt.dpToPx(f11)), i11, i12, i13);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("makeBaseLineChangeSpan", "makeBaseLineChangeSpan error > " + charSequence + " > start:" + i11 + " end:" + i12 + " > flag:" + i13, th2);
        }

        return spannableStringBuilder;
    }

    // Uses flag 33 when the flag bit is set in the mask
    public static /* synthetic */ SpannableStringBuilder appendBaseLineSpan$default(CharSequence charSequence, float f11, int i11, int i12, int i13, int i14, Object obj) {
        if ((i14 & 8) != 0) {
            i13 = 33;
        }
        return appendBaseLineSpan(charSequence, f11, i11, i12, i13);
    }

    @w20.l_2
    public static final SpannableStringBuilder boldTarget(@w20.l_2 SpannableStringBuilder spannableStringBuilder, @w20.l_2 String str) {
        if (s_2.V1(spannableStringBuilder) || s_2.V1(str) || !s_2.W2(spannableStringBuilder, str, false, 2, null)) {
            return spannableStringBuilder;
        }
        int s32 = s_2.s3(spannableStringBuilder, str, 0, false, 6, null);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), s32, str.length() + s32, 33);
        return spannableStringBuilder;
    }

    @w20.l_2
    public static final SpannableStringBuilder makeBoldSpannable(@w20.l_2 String str, @w20.l_2 String str2) {
        if (s_2.V1(str) || s_2.V1(str2) || !s_2.W2(str, str2, false, 2, null)) {
            return new SpannableStringBuilder(str);
        }
        return boldTarget(new SpannableStringBuilder(str), str2);
    }

    @m_2
    public static final SpannableStringBuilder makeColorSpannable(@m_2 CharSequence charSequence, @n_2 int i11, int i12, int i13) {
        if (charSequence == null) {
            return null;
        }
        // An invalid range returns an unstyled copy, while appendColorResourceSpan returns null
        // for the same input.
        if (i12 >= i13 || i12 < 0 || i13 > charSequence.length()) {
            return new SpannableStringBuilder(charSequence);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtil.INSTANCE.getColor(i11)), i12, i13, 33);
        return spannableStringBuilder;
    }

    @w20.l_2
    public static final String truncateWithEllipsis(@m_2 String str, int i11) {
        if (str == null || s_2.V1(str)) {
            return "";
        }
        // Strings shorter than the limit pass through, but one exactly at the limit still gets the
        // suffix: "hello" with 5 gives "hello...". The limit must not be negative, or substring
        // throws.
        if (str.length() < i11) {
            return str;
        }
        String substring = str.substring(0, i11);
        return substring + "...";
    }

    @w20.l_2
    public static final SpannableStringBuilder makeShadowSpannable(@m_2 CharSequence charSequence, float f11, float f12, float f13, @j.l_2 int i11, int i12) {
        if (charSequence == null) {
            // A null input yields an empty builder rather than null.
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        try {
            spannableStringBuilder.setSpan(new ShadowSpan(f11, f12, f13, i11), 0, charSequence.length(), i12);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("StringExtension", "StringExtension > makeShadowSpan message:" + th2.getMessage() + " > radius:" + f11 + " > dx:" + f12 + " > dy:" + f13 + " > color:" + i11 + " > flag:" + i12, th2);
        }
        return spannableStringBuilder;
    }

    public static /* synthetic */ SpannableStringBuilder makeShadowSpannable$default(CharSequence charSequence, float f11, float f12, float f13, int i11, int i12, int i13, Object obj) {
        // Bit 16 marks an omitted flag argument, which then defaults to 33
        // (SPAN_EXCLUSIVE_EXCLUSIVE).
        if ((i13 & 16) != 0) {
            i12 = 33;
        }
        return makeShadowSpannable(charSequence, f11, f12, f13, i11, i12);
    }

    @w20.l_2
    public static final SpannableStringBuilder makeAbsoluteSizeSpan(@m_2 CharSequence charSequence, int i11, int i12, int i13, int i14) {
        // As in appendBaseLineSpan, the copy is made before the try and a bad range only gets
        // logged.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        try {
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(NumberExtKt.intDpToPx(i11)), i12, i13, i14);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("makeTextSizeSpan", "makeTextSizeSpan error > " + charSequence + " > start:" + i12 + " end:" + i13 + " > flag:" + i14, th2);
        }
        return spannableStringBuilder;
    }

    public static /* synthetic */ SpannableStringBuilder makeAbsoluteSizeSpan$default(CharSequence charSequence, int i11, int i12, int i13, int i14, int i15, Object obj) {
        // Bit 8 marks an omitted flag argument, which then defaults to 33
        // (SPAN_EXCLUSIVE_EXCLUSIVE).
        if ((i15 & 8) != 0) {
            i14 = 33;
        }
        return makeAbsoluteSizeSpan(charSequence, i11, i12, i13, i14);
    }

    @w20.l_2
    public static final SpannableStringBuilder appendClickableSpan(@m_2 SpannableStringBuilder spannableStringBuilder, @w20.l_2 Context context, @n_2 @m_2 Integer num, @w20.l_2 String str, @w20.l_2 oy.a_2<s2_2> function0) {
        if (spannableStringBuilder == null || s_2.V1(spannableStringBuilder)) {
            // A null input yields a new empty builder, never null.
            return new SpannableStringBuilder();
        }
        int s32 = s_2.s3(spannableStringBuilder, str, 0, false, 6, null);
        if (s32 == -1) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.setSpan(new ColorClickableSpan(context, num, function0), s32, str.length() + s32, 0);
        return spannableStringBuilder;
    }

    @w20.l_2
    public static final SpannableStringBuilder makeClickableSpan(@m_2 String str, @w20.l_2 Context context, @n_2 @m_2 Integer num, @w20.l_2 String str2, @w20.l_2 oy.a_2<s2_2> function0) {
        if (str == null || s_2.V1(str)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int s32 = s_2.s3(str, str2, 0, false, 6, null);
        if (s32 == -1) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.setSpan(new ColorClickableSpan(context, num, function0), s32, str2.length() + s32, 0);
        return spannableStringBuilder;
    }

    public static /* synthetic */ SpannableStringBuilder makeClickableSpan$default(String str, Context context, Integer num, String str2, oy.a_2 function0, int i11, Object obj) {
        // When the color is omitted, the clickable_text color resource is used.
        if ((i11 & 2) != 0) {
            num = Integer.valueOf(app.ui.R.color.clickable_text);
        }
        return makeClickableSpan(str, context, num, str2, function0);
    }

    @m_2
    public static final String collapseSpaces(@m_2 String str) {
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return "";
        }
        return new dz.o_2(" +").m(str, " ");
    }

    @w20.l_2
    public static final String appendQueryParam(@w20.l_2 String str, @w20.l_2 String str2, @w20.l_2 String str3) {
        if (s_2.W2(str, str2 + "=" + str3, false, 2, null)) {
            return str;
        }
        if (s_2.W2(str, "?", false, 2, null)) {
            return str + "&" + str2 + "=" + str3;
        }
        return str + "?" + str2 + "=" + str3;
    }

    @m_2
    public static final String collapseWhitespace(@m_2 String str) {
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return "";
        }
        return new dz.o_2("\\s+").m(str, " ");
    }

    @m_2
    public static final String collapseAndTrim(@m_2 String str) {
        String collapseSpaces = collapseSpaces(str);
        if (collapseSpaces != null) {
            return s_2.F5(collapseSpaces).toString();
        }
        return null;
    }

    @w20.l_2
    public static final String appendQueryParamIfNotEmpty(@w20.l_2 String str, @w20.l_2 String str2, @m_2 String str3) {
        return (str3 == null || s_2.V1(str3)) ? str : appendQueryParam(str, str2, str3);
    }

    @m_2
    public static final String removeLineBreaks(@m_2 String str) {
        String replaced;
        return (str == null || (replaced = s_2.l2(str, "\n", "", false, 4, null)) == null) ? str : replaced;
    }

    @w20.l_2
    public static final String appendSessionId(@w20.l_2 String str) {
        // Without stored session info the URL is returned unchanged.
        CalreDexViewerSlSessionIdInfo slSessionInfo = CalreDexViewerPrefs.INSTANCE.getSlSessionInfo();
        return slSessionInfo == null ? str : appendQueryParam(str, "slSessionId", slSessionInfo.getValueAlt());
    }

    @m_2
    public static final String replaceNewlinesWithSpace(@m_2 String str) {
        String replaced;
        return (str == null || (replaced = s_2.l2(str, "\n", " ", false, 4, null)) == null) ? str : replaced;
    }

    @w20.l_2
    public static final String appendSwipeId(@w20.l_2 String str, @w20.l_2 CalreDexViewerRequestInfo calreDexViewerRequestInfo) {
        String swipe = calreDexViewerRequestInfo.getSwipe();
        // Without a swipe value the URL is returned unchanged.
        return swipe == null ? str : appendQueryParam(str, "swipe", swipe);
    }

    @m_2
    public static final SpannableStringBuilder appendIconSpan(@m_2 SpannableStringBuilder spannableStringBuilder, @m_2 Context context, @j.v_2 int i11, int i12, int i13) {
        // An invalid range or a missing context leaves the builder untouched and returns it as is.
        if (spannableStringBuilder != null && i12 < i13 && i12 >= 0 && i13 <= spannableStringBuilder.length() && context != null) {
            spannableStringBuilder.setSpan(new TintedImageSpan(context, i11, null, 4, null), i12, i13, 33);
        }
        return spannableStringBuilder;
    }

    @w20.l_2
    public static final String keepAlphanumeric(@m_2 String str) {
        try {
            String str2;
            if (str == null) {
                str2 = "";
            } else {
                String m11 = new dz.o_2("[^A-Za-z0-9]").m(str, "");
                StringBuilder sb2 = new StringBuilder();
                for (int i12 = 0; i12 < m11.length(); i12++) {
                    char charAt = m11.charAt(i12);
                    if (!dz.c_2.r(charAt)) {
                        sb2.append(charAt);
                    }
                }
                String sb3 = sb2.toString();
                str2 = sb3;
            }
            return str2;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @m_2
    public static final SpannableStringBuilder appendTintedIconSpan(@m_2 SpannableStringBuilder spannableStringBuilder, @m_2 Context context, @j.v_2 int i11, @j.l_2 int i12, int i13, int i14) {
        if (spannableStringBuilder != null && i13 < i14 && i13 >= 0 && i14 <= spannableStringBuilder.length() && context != null) {
            spannableStringBuilder.setSpan(new TintedImageSpan(context, i11, Integer.valueOf(i12)), i13, i14, 33);
        }
        return spannableStringBuilder;
    }

    @m_2
    public static final SpannableStringBuilder appendColorResourceSpan(@m_2 SpannableStringBuilder spannableStringBuilder, @n_2 int i11, int i12, int i13) {
        // An invalid range returns null, not the input, so callers must handle null even when they
        // pass a builder.
        if (spannableStringBuilder == null || i12 >= i13 || i12 < 0 || i13 > spannableStringBuilder.length()) {
            return null;
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtil.INSTANCE.getColor(i11)), i12, i13, 33);
        return spannableStringBuilder;
    }

    public static final void letText(@m_2 Editable editable, @w20.l_2 oy.l_2<? super String, s2_2> function1) {
        if (editable != null) {
            function1.invoke(editable.toString());
        }
    }

    @m_2
    public static final SpannableStringBuilder appendColoredSpan(@m_2 SpannableStringBuilder spannableStringBuilder, @w20.l_2 String str, int i11, int i12) {
        // An invalid range returns null. An unparsable color string is only logged, and the
        // builder comes back without a span.
        if (spannableStringBuilder == null || i11 >= i12 || i11 < 0 || i12 > spannableStringBuilder.length()) {
            return null;
        }
        try {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(str)), i11, i12, 33);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("StringExtension", "appendColoredSpan > colorString:" + str + " > start:" + i11 + " > end:" + i12 + " > message:" + th2.getMessage(), th2);
        }
        return spannableStringBuilder;
    }

    public static final void letIfNotBlank(@m_2 String str, @w20.l_2 oy.l_2<? super String, s2_2> function1) {
        if (str == null || s_2.V1(str)) {
            return;
        }
        function1.invoke(str);
    }

    @m_2
    public static final SpannableStringBuilder appendSuperscript(@m_2 SpannableStringBuilder spannableStringBuilder, int i11, int i12) {
        if (spannableStringBuilder != null && i11 < i12 && i11 >= 0 && i12 <= spannableStringBuilder.length()) {
            spannableStringBuilder.setSpan(new SuperscriptSpan(), i11, i12, 33);
        }
        return spannableStringBuilder;
    }

    @m_2
    public static final SpannableStringBuilder appendTextSizeResSpan(@m_2 SpannableStringBuilder spannableStringBuilder, @j.q_2 int i11, int i12, int i13) {
        if (spannableStringBuilder == null || i12 >= i13 || i12 < 0 || i13 > spannableStringBuilder.length()) {
            return null;
        }
        // Flag 18 (SPAN_INCLUSIVE_INCLUSIVE), unlike the 33 used elsewhere, makes text inserted at
        // either edge of the range take this size too.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ResourceUtil.INSTANCE.getDimensionSize(i11)), i12, i13, 18);
        return spannableStringBuilder;
    }

    @w20.l_2
    public static final SpannableStringBuilder appendImageSpan(@w20.l_2 SpannableStringBuilder spannableStringBuilder, @w20.l_2 Context context, @j.v_2 int i11, int i12, int i13, int i14) {

        try {
            // A bad range or resource is logged, and the builder is returned without the image.
            spannableStringBuilder.setSpan(new ImageSpan(context, i11), i12, i13, i14);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error("ImageSpan", "appendImageSpan error > this:" + spannableStringBuilder + " > start:" + i12 + ", end:" + i13 + " > flag:" + i14, th2);
        }

        return spannableStringBuilder;
    }

    public static /* synthetic */ SpannableStringBuilder appendImageSpan$default(SpannableStringBuilder spannableStringBuilder, Context context, int i11, int i12, int i13, int i14, int i15, Object obj) {
        // Bit 16 marks an omitted flag argument, which then defaults to 33
        // (SPAN_EXCLUSIVE_EXCLUSIVE).
        if ((i15 & 16) != 0) {
            i14 = 33;
        }
        return appendImageSpan(spannableStringBuilder, context, i11, i12, i13, i14);
    }

    @w20.l_2
    public static final String replaceRange(@m_2 String str, int i11, int i12, @w20.l_2 String str2) {
        if (str == null) {
            return "";
        }
        // Out-of-range or reversed indices return the input unchanged. Unlike substringSafe, a
        // start equal to the length is allowed here.
        return (i11 < 0 || i11 > str.length() || i12 < 0 || i12 > str.length() || i11 > i12) ? str : s_2.J4(str, i11, i12, str2).toString();
    }

    @w20.l_2
    public static final String substringSafe(@m_2 String str, int i11, int i12) {
        if (str == null || s_2.V1(str)) {
            return str == null ? "" : str;
        }
        // Start must lie inside the string and end must be at most its length, or the whole string
        // comes back. "abcdef" with 2 and 4 gives "cd", equal bounds give "", and ("abc", 3, 3)
        // returns "abc".
        if (i11 < 0 || i11 >= str.length() || i12 < 0 || i12 > str.length() || i12 - i11 < 0) {
            return str;
        }
        String substring = str.substring(i11, i12);
        return substring;
    }

    public static final int safeToInt(@m_2 String str) {
        if (str == null || s_2.V1(str)) {
            return 0;
        }
        try {
            // Unlike parseLongOrZero, a failure here is logged. Decimals such as "1.5" or values
            // beyond the int range give 0.
            return Integer.parseInt(str);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error(TAG, "StringExtension > safeToInt > this:" + str, th2);
            return 0;
        }
    }

    public static final long safeToLong(@m_2 String str) {
        if (str == null || s_2.V1(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str);
        } catch (Throwable th2) {
            AppLogger.INSTANCE.error(TAG, "StringExtension > safeToLong > this:" + str, th2);
            return 0L;
        }
    }

    @w20.l_2
    public static final SpannableString makeHangingIndentSpan(@m_2 String str, int i11, int i12) {
        SpannableString spannableString = new SpannableString(str);
        // The first value indents the first line and the second indents the remaining lines, both
        // given in dp.
        spannableString.setSpan(new LeadingMarginSpan.Standard(NumberExtKt.intDpToPx(i11), NumberExtKt.intDpToPx(i12)), 0, spannableString.length(), 0);
        return spannableString;
    }

    // Rebuilds the query with the value of the given parameter encoded; returns the input on failure
    @w20.l_2
    public static final String encodeQueryParamValue(@m_2 String str, @w20.l_2 String str2) {
        if (str == null || s_2.V1(str)) {
            return "";
        }
        Object result;
        try {
            Uri parse = Uri.parse(str);
            Uri.Builder clearQuery = parse.buildUpon().clearQuery();
            Set<String> queryParameterNames = parse.getQueryParameterNames();
            String encodedUrl;
            if (!queryParameterNames.contains(str2)) {
                String uri = parse.toString();
                encodedUrl = uri;
            } else {
                // Query names form a set, and each name is rebuilt from the first value stored for
                // it, so a repeated parameter keeps only its first value.
                for (String str3 : queryParameterNames) {
                    if (str3.equals(str2)) {
                        String queryParameter = parse.getQueryParameter(str2);
                        String encodedValue;
                        // A null value is written back as an empty string so the parameter is
                        // kept.
                        if (queryParameter == null) {
                            encodedValue = "";
                        } else {
                            encodedValue = UrlEncoder.encode$default(UrlEncoder.INSTANCE, queryParameter, null, 2, null);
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
            result = d1_2.b(encodedUrl);
        } catch (Throwable th2) {
            result = d1_2.b(e1_2.a(th2));
        }
        Throwable eString = d1_2.e(result);
        if (eString != null) {
            AppLogger.INSTANCE.error("StringExtension", "StringExtension > encodingSpecificParamValueIfHas > errorMessage=" + eString.getMessage(), eString);
        }
        return (String) (d1_2.i(result) ? str : result);
    }

    // Counts of ten thousand and more are shown in units of 만 (10,000)
    @w20.l_2
    public static final String formatCountKorean(int i11) {
        String formatThousands;
        // Negative counts come back as plain digits, without the grouping used below ten thousand.
        if (i11 < 0) {
            formatThousands = String.valueOf(i11);
        } else if (i11 < 10000) {
            formatThousands = formatThousands(i11);
        } else if (i11 < 100000) {
            // Works in thousands and keeps one decimal digit without rounding. 12,345 gives 12
            // thousands, shown as "1.2만"; 50,000 gives "5만" because a zero decimal is dropped.
            int i12 = i11 / 1000;
            int i13 = i12 % 10;
            if (i13 == 0) {
                formatThousands = (i12 / 10) + "만";
            } else {
                formatThousands = (i12 / 10) + "." + i13 + "만";
            }
        } else {
            // From 100,000 up the decimal is dropped and the count is truncated, so 123,456 gives
            // "12만".
            formatThousands = (i11 / 10000) + "만";
        }
        return formatThousands;
    }

    @w20.l_2
    public static final String formatThousands(int i11) {
        // Locale.US fixes comma grouping whatever the device locale is, so 9999 shows as "9,999".
        String formatted = NumberFormat.getInstance(Locale.US).format(Integer.valueOf(i11));
        return formatted;
    }

    @w20.l_2
    public static final SpannableString makeBoldColoredSpan(@w20.l_2 String str, @w20.l_2 Context context, @w20.l_2 String str2, @n_2 int i11) {
        if (s_2.V1(str) || s_2.V1(str2)) {
            return new SpannableString(str);
        }
        SpannableString spannableString = new SpannableString(str);
        // Bold and color cover the first str2.length() characters of str, not the place where str2
        // occurs. str2 must be no longer than str, or setSpan throws, and nothing here catches it.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str2.length(), 33);
        spannableString.setSpan(new ForegroundColorSpan(f1.d_2.f(context, i11)), 0, str2.length(), 33);
        return spannableString;
    }

    @w20.l_2
    public static final String normalizeUrl(@w20.l_2 String str) {
        if (!s_2.v2(str, "http", false, 2, null)) {
            str = "https://" + str;
        }
        if (!s_2.K1(str, "/", false, 2, null)) {
            str = str + "/";
        }
        return str;
    }

    // Sets or adds the given query parameter; returns the input on failure
    @w20.l_2
    public static final String updateUrlParameter(@m_2 String str, @w20.l_2 String str2, @m_2 String str3) {
        // A null URL gives an empty string, not the input.
        if (str == null) {
            return "";
        }
        // A null value leaves the URL unchanged rather than adding the parameter.
        if (str3 == null || s_2.V1(str3)) {
            return str;
        }
        Object result;
        try {
            Uri parse = Uri.parse(str);
            Set<String> queryParameterNames = parse.getQueryParameterNames();
            Uri.Builder clearQuery = parse.buildUpon().clearQuery();
            if (queryParameterNames.contains(str2)) {
                // As in encodeQueryParamValue, a repeated parameter keeps only its first value,
                // and the matching name takes the new value.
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
                // A parameter not present yet is appended after all existing ones.
                clearQuery.appendQueryParameter(str2, str3);
            }
            result = d1_2.b(clearQuery.toString());
        } catch (Throwable th2) {
            result = d1_2.b(e1_2.a(th2));
        }
        Throwable eString = d1_2.e(result);
        if (eString != null) {
            AppLogger.INSTANCE.error("StringExtension", "StringExtension > updateUrlParameter > url=" + str + ", message:" + eString.getMessage(), eString);
        }
        return (String) (d1_2.i(result) ? str : result);
    }

    @w20.l_2
    public static final String appendTypeParameter(@w20.l_2 String str, @w20.l_2 String str2) {
        ThumbUrlHelper thumbUrlHelper = ThumbUrlHelper.INSTANCE;
        String takeIfTrue = BooleanExtensionKt.takeIfTrue(!s_2.V1(str), thumbUrlHelper.buildUrl(str, str2));
        return takeIfTrue == null ? str : takeIfTrue;
    }

    @w20.l_2
    public static final String applyThumbnailType(@w20.l_2 String str, @w20.l_2 ImageSizeType imageSizeType) {
        return isImageServerUrl(str) ? appendQueryParam(str, "type", imageSizeType.getResizeOption()) : appendTypeParameter(str, imageSizeType.getResizeOption());
    }

    public static /* synthetic */ String applyThumbnailType$default(String str, ImageSizeType imageSizeType, int i11, Object obj) {
        // An omitted size type defaults to THUMBNAIL.
        if ((i11 & 1) != 0) {
            imageSizeType = ImageSizeType.THUMBNAIL;
        }
        return applyThumbnailType(str, imageSizeType);
    }

    @w20.l_2
    public static final String appendSizeRange(@w20.l_2 String str, @w20.l_2 String str2, @w20.l_2 String str3) {
        ThumbUrlHelper thumbUrlHelper = ThumbUrlHelper.INSTANCE;
        String takeIfTrue = BooleanExtensionKt.takeIfTrue(!s_2.V1(str), thumbUrlHelper.appendSizeType(str, str2, str3));
        return takeIfTrue == null ? str : takeIfTrue;
    }

    // The image servers that accept a type parameter depend on the server type
    public static final boolean isImageServerUrl(@w20.l_2 String str) {
        switch (UrlUtils.INSTANCE.getServerType()) {
            case STAGE:
            case REAL:
                return s_2.v2(str, "https://images-selected.example", false, 2, null) || s_2.v2(str, "https://thumbs.example/dthumb", false, 2, null);
            // Every server type other than STAGE and REAL checks the beta hosts.
            default:
                if (!s_2.v2(str, "https://beta.thumbs.example/dthumb", false, 2, null)) {
                    return s_2.v2(str, "https://beta.thumbs.example/selected", false, 2, null);
                }
                return true;
        }
    }

    public static final boolean startsWithWebUrl(@w20.l_2 String str) {
        Matcher matcher = Patterns.WEB_URL.matcher(str);
        // find() may match further into the text. Requiring the match at position 0 limits this to
        // strings that begin with a web URL.
        return matcher.find() && s_2.s3(str, matcher.group(), 0, false, 4, null) == 0;
    }

    @m_2
    public static final ViewerKind parseViewerType(@m_2 String str) {
        ViewerKind viewerKind;
        try {
            List<String> pathSegments = Uri.parse(str).getPathSegments();
            String last = pathSegments != null ? (String) rx.u_2.B2(pathSegments) : null;
            if (last != null) {
                // Each hash case is confirmed with equals, so a different segment with the same
                // hash still maps to null. Only lives, replays and shortclips map to a kind.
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

    public static final boolean isCalreDexUrl(@m_2 String str) {
        if (str == null) {
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        return s_2.W2(lowerCase, "stream-store.example", false, 2, null);
    }

    @m_2
    public static final String normalizeText(@m_2 String str) {
        String collapseAndTrim;
        // Newlines become spaces before collapsing, so the spaces they leave are collapsed and
        // trimmed with the rest. Null in gives null out.
        if (str == null || (collapseAndTrim = collapseAndTrim(replaceNewlinesWithSpace(str))) == null) {
            return null;
        }
        return collapseAndTrim;
    }

    @w20.l_2
    public static final String lastPathSegment(@w20.l_2 String str) {
        try {
            String lastPathSegment = Uri.parse(str).getLastPathSegment();
            return lastPathSegment == null ? "" : lastPathSegment;
        } catch (Throwable th2) {
            return "";
        }
    }

    @w20.l_2
    public static final String stripNewlines(@w20.l_2 String str) {
        return s_2.l2(str, "\n", "", false, 4, null);
    }


}
