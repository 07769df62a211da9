/*
 * Groups general helpers: view-tree walks and searches, offsets between views, string, JSON and
 * XML formatting, gzip-plus-Base64 text packing, byte and hex conversions, URI query editing and
 * guarded service starts. Offsets flow from offsetBetween to RelativeOffsetCalculator, which uses
 * leastCommonParent (built on AncestorFinder) and offsetFromParent (built on OffsetAccumulator),
 * with WindowOffsetCalculator as the fallback. Both offset paths take a scratch IntArray from
 * getOffsetArray, which hands the same array to every main-thread caller, so each caller resets it
 * before writing and copies values out before the next call. compressToBase64 and
 * decompressFromBase64 form a pair, with isBase64 gating decoding.
 */
@file:JvmName("AppUtilsKt")

package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.util.UriUtil
import android.database.Cursor as PositionCursor
import androidx.core.content.ContextCompat
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.StringReader
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Prefix and suffix may overlap: "a" counts as enclosed by "a" and "a", since both checks look at
 * the same character.
 */
fun isEnclosedBy(string: String, prefix: String, suffix: String): Boolean {
    return string.startsWith(prefix) && string.endsWith(suffix)
}

/**
 * Matches the constant's name exactly, case included; null or unknown names give null instead of
 * the exception valueOf would throw.
 */
inline fun <reified T : Enum<*>> enumValueOrNull(name: String?): T? {
    if (name == null) return null
    return T::class.java.enumConstants?.firstOrNull { it.name == name }
}

fun stringToUri(string: String): Uri {
    return Uri.parse(string.trim())
}

/**
 * Drops blank lines and trims the rest: "  a \n\n b " becomes "a\nb" with the default separator.
 */
fun joinNonBlankLines(s: String, separator: String = "\n"): String {
    return s.lines().filterNot(CharSequence::isBlank).joinToString(separator, transform = String::trim)
}

/**
 * Only non-directories are tested; directories are recursed into and never included themselves,
 * and one whose listFiles returns null contributes nothing.
 */
fun File.findAllFiles(predicate: (File) -> Boolean): List<File> {
    if (isDirectory) {
        // Created only once a match appears, so subtrees without matches allocate no list.
        var found: MutableList<File>? = null
        listFiles()?.forEach { file ->
            val matches = file.findAllFiles(predicate)
            if (matches.isNotEmpty()) {
                if (found == null) {
                    found = ArrayList()
                }
                found!!.addAll(matches)
            }
        }
        return found ?: emptyList()
    }
    return if (predicate(this)) listOf(this) else emptyList()
}

/**
 * Starts at the parent, so view itself never matches; the walk ends once a parent is not a
 * ViewGroup, such as the view root.
 */
fun <T : ViewGroup> findParentOfType(view: View, ofType: Class<T>): T? {
    var ancestor = view.parent
    while (ancestor != null) {
        if (ofType.isInstance(ancestor)) return ofType.cast(ancestor)
        ancestor = (ancestor as? ViewGroup)?.parent
    }
    return null
}

// Walks up through ViewGroup parents only and stops at the first non-ViewGroup parent.
fun View.findParent(predicate: (ViewGroup) -> Boolean): ViewGroup? {
    // Unlike AncestorFinder, this view itself is never tested, only its parents.
    var current: View = this
    while (true) {
        val parent = current.parent as? ViewGroup ?: return null
        if (predicate(parent)) return parent
        current = parent
    }
}

/**
 * Locale.US keeps the result independent of the device locale, so 'i' maps to 'I' even where local
 * casing rules differ.
 */
fun String.upperCaseUs(): String {
    return this.uppercase(Locale.US)
}

/**
 * Pre-order depth-first walk: each parent is visited before its children.
 */
fun forEachView(view: View, visitor: (view: View) -> Unit) {
    visitor(view)
    if (view !is ViewGroup) return
    with(view) {
        for (i in 0 until childCount) {
            getChildAt(i)?.let { forEachView(it, visitor) }
        }
    }
}

/**
 * Pre-order depth-first search that includes view itself and stops at the first match.
 */
fun findView(view: View, predicate: (v: View) -> Boolean): View? {
    if (predicate(view)) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val found = view.getChildAt(i)?.let { findView(it, predicate) }
            if (found != null) {
                return found
            }
        }
    }
    return null
}

/**
 * Class.cast passes null through, so no match yields null rather than an exception.
 */
fun <T : View> findViewOfType(view: View, clazz: Class<T>): T? {
    return clazz.cast(
        findView(view) { view ->
            clazz.isInstance(view)
        }
    )
}

/**
 * Direct children only; null slots from getChildAt are skipped.
 */
fun forEachChild(view: ViewGroup, visitor: (view: View) -> Unit) {
    for (i in 0 until view.childCount) {
        view.getChildAt(i)?.let(visitor)
    }
}

/**
 * Calls action with index, item, previous and next, null at the ends: for a, b, c that is
 * (0,a,null,b), (1,b,a,c), (2,c,b,null). Each elementAtOrNull walks the sequence again from its
 * start, so the sequence must allow repeated iteration.
 */
inline fun <T> Sequence<T>.forEachNeighbored(
    action: (Int, T, T?, T?) -> Unit
) {
    forEachIndexed { index, item ->
        action(index, item, elementAtOrNull(index - 1), elementAtOrNull(index + 1))
    }
}

inline fun <T> Iterable<T>.forEachNeighbored(
    action: (Int, T, T?, T?) -> Unit
) {
    // Zipping the list with a copy shifted right by a leading null pairs each item with its
    // predecessor; zip stops at the shorter length, dropping the extra last element.
    val list = this.toList()
    (list zip (listOf<T?>(null) + list)).forEachIndexed { index, pair ->
        list.getOrNull(index + 1).let { last ->
            action(index, pair.first, pair.second, last)
        }
    }
}

/**
 * Same pre-order walk as forEachView, passing only ViewGroups, the root included when it is one.
 */
fun forEachViewGroup(view: View, visitor: (view: ViewGroup) -> Unit) {
    forEachView(view) {
        if (it is ViewGroup) visitor(it)
    }
}

/**
 * Gives "en_US" for a locale with a country and just "en" without one.
 */
fun Locale.toLanguageAndCountry(): String {
    val country = country
    return buildString {
        append(language)
        if (country.isNotEmpty()) {
            append('_')
            append(country)
        }
    }
}

/**
 * Counts this view plus every descendant: a group with two leaf children gives 3.
 */
fun View.nodeCount(): Int {
    var count = 1
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            count += getChildAt(i).nodeCount()
        }
    }
    return count
}

/**
 * Moves the cursor itself and returns the same object, so the position change persists even when
 * the result is null.
 */
fun PositionCursor.getOrNull(position: Int): PositionCursor? {
    return if (moveToPosition(position)) this else null
}

fun View.parentViewOf(): ViewGroup? {
    return parent as? ViewGroup
}

/**
 * Returns a new list of the direct children; later changes to the group do not alter it.
 */
fun View.childViewsOf(): List<View> {
    if (this !is ViewGroup) return emptyList()
    if (this.childCount == 0) return emptyList()
    val childViews = mutableListOf<View>()
    forEachChild(this) { content -> childViews += content }
    return childViews
}

/**
 * Siblings exclude this view; a view without a ViewGroup parent has none.
 */
fun View.siblingViewsOf(): List<View> {
    val parent = parentViewOf() ?: return emptyList()
    return parent.childViewsOf().filter { it != this }
}

/**
 * Checks characters only, not length or where '=' appears, so the empty string also passes.
 */
fun isBase64(string: String): Boolean {
    return string.all {
        it in base64Set
    }
}

fun String?.isNullOrEquals(string: String): Boolean {
    return this == null || this == string
}

/**
 * True for null and also for the four-letter text "null".
 */
fun String?.isNullOrLiteralNull(): Boolean {
    return isNullOrEquals("null")
}

/**
 * Space is not in asciiPrintable, so ' ' counts as not printable.
 */
fun isPrintableAscii(ch: Char): Boolean {
    return asciiPrintable.any { it == ch }
}

fun isPrintableCodePoint(i: Int): Boolean {
    // The range check comes first because toChar keeps only the low 16 bits: 0x10021 would
    // otherwise become '!' and pass.
    if (i < 0 || i > Char.MAX_VALUE.code) return false
    return isPrintableAscii(i.toChar())
}

/**
 * "a/b/c" gives "c", a trailing slash gives "", and text without '/' is returned whole.
 */
fun String.lastPathSegment(): String {
    return this.lastIndexOf('/').let { i ->
        if (i >= 0) {
            this.substring(i + 1)
        } else this
    }
}

fun Uri.Builder.appendQuery(pair: Pair<String, Any?>): Uri.Builder {
    return appendQueryParam(pair.first, pair.second?.toString())
}

/**
 * Pairs with null values are skipped through appendQueryParam; other values are added via
 * toString.
 */
fun Uri.Builder.appendQueries(vararg pairs: Pair<String, Any?>): Uri.Builder {
    pairs.forEach { (key, value) ->
        appendQueryParam(key, value?.toString())
    }
    return this
}

fun Uri.Builder.appendQueryParam(key: String, value: String?): Uri.Builder {
    return if (value != null) appendQueryParameter(key, value) else this
}

/**
 * Walks this view's chain through AncestorFinder, starting with this view, and takes the first
 * ViewGroup that a second AncestorFinder also finds on other's chain; the nested search costs up
 * to the product of the two depths.
 */
fun View.leastCommonParent(other: View): ViewGroup? {
    return AncestorFinder(this) { ancestor ->
        AncestorFinder(other) { it == ancestor } != null
    } as? ViewGroup
}

fun String.toLowerCaseUs(): String {
    return lowercase(Locale.US)
}

/**
 * Only a JSON object is reformatted, with two-space indent; arrays and unparseable text come back
 * unchanged.
 */
fun String.prettyJson(): String {
    return try {
        JSONObject(this).toString(2)
    } catch (e: Exception) {
        this
    }
}

/**
 * Calls selector once per element and keeps the earliest element on ties, since only a strictly
 * smaller value replaces the minimum.
 */
fun <T, R : Comparable<R>> Iterable<T>.minByWithValue(selector: (T) -> R): Pair<T, R>? {
    val iterator = iterator()
    if (!iterator.hasNext()) return null
    var minElem = iterator.next()
    var minValue = selector(minElem)
    while (iterator.hasNext()) {
        val e = iterator.next()
        val v = selector(e)
        if (minValue > v) {
            minElem = e
            minValue = v
        }
    }
    // Null for an empty iterable, and also when the minimum element is itself null.
    return if (minElem != null) Pair(minElem, minValue) else null
}

/**
 * Rebuilds the document from pull-parser events, indenting by nesting depth; malformed input
 * throws from the parser instead of coming back unchanged as in prettyJson.
 */
fun String.prettyXml(indent: String = "  "): String {
    val factory = XmlPullParserFactory.newInstance()
    val parser = factory.newPullParser()
    parser.setInput(StringReader(this))
    val outputBuilder = StringBuilder()
    // next() runs before each event is handled, so the initial START_DOCUMENT is skipped and the
    // loop exits right after END_DOCUMENT arrives.
    while (parser.eventType != XmlPullParser.END_DOCUMENT) {
        parser.next()
        when (parser.eventType) {
            XmlPullParser.START_TAG -> {
                // The root element has depth 1, so it is already indented once.
                outputBuilder.append(indent.repeat(parser.depth))
                outputBuilder.append("<" + parser.name)
                if (parser.attributeCount == 0) {
                    outputBuilder.append(">")
                    outputBuilder.append('\n')
                } else if (parser.attributeCount == 1) {
                    outputBuilder.append(" " + parser.getAttributeName(0) + "=\"" + parser.getAttributeValue(0) + "\">")
                    outputBuilder.append('\n')
                } else {
                    // Each attribute adds name length plus value length plus 2: three attributes
                    // with 5-letter names and 25-letter values give 96, so they go one per line,
                    // while two such give 64 and stay on the tag line.
                    var totalAttributesLength = 0
                    for (i in 0 until parser.attributeCount) {
                        val rawName = parser.getAttributeName(i)
                        val rawValue = parser.getAttributeValue(i)
                        totalAttributesLength += rawName.length
                        totalAttributesLength += rawValue.length
                        totalAttributesLength += 2
                    }
                    if (totalAttributesLength < 80) {
                        for (i in 0 until parser.attributeCount) {
                            outputBuilder.append(" " + parser.getAttributeName(i) + "=\"" + parser.getAttributeValue(i) + "\"")
                        }
                        outputBuilder.append(">")
                        outputBuilder.append('\n')
                    } else {
                        outputBuilder.append('\n')
                        for (i in 0 until parser.attributeCount) {
                            val rawName = parser.getAttributeName(i)
                            val rawValue = parser.getAttributeValue(i)
                            outputBuilder.append(indent.repeat(parser.depth + 1))
                            outputBuilder.append("$rawName=\"$rawValue\"")
                            outputBuilder.append('\n')
                        }
                        outputBuilder.append(indent.repeat(parser.depth))
                        outputBuilder.append(">")
                        outputBuilder.append('\n')
                    }
                }
            }
            XmlPullParser.END_TAG -> {
                outputBuilder.append(indent.repeat(parser.depth))
                outputBuilder.append("</" + parser.name + ">")
                outputBuilder.append('\n')
            }
            XmlPullParser.TEXT -> {
                // Text sits one level deeper than its element, since depth here is the enclosing
                // element's.
                outputBuilder.append(indent.repeat(parser.depth + 1))
                outputBuilder.append(parser.text)
                outputBuilder.append('\n')
            }
        }
    }
    return outputBuilder.toString()
}

fun AtomicBoolean.isFalse(): Boolean {
    return !get()
}

/**
 * Sums left and top from this view up to view; if view is not an ancestor, the walk runs to the
 * root of the hierarchy.
 */
fun View.offsetFromParent(view: View): Point {
    val offset = Point()
    accumulateOffset(this, view, offset)
    return offset
}

fun accumulateOffset(view: View, parentView: View, offset: Point) {
    val pos = getOffsetArray()
    // The reset is required: on the main thread this is the shared array, still holding the
    // previous caller's result.
    pos[0] = 0
    pos[1] = 0
    OffsetAccumulator(view, parentView, pos)
    // Copied out at once because the next main-thread call overwrites the array.
    offset.set(pos[0], pos[1])
}

/**
 * Uri is immutable; block edits a builder copy and a new Uri is returned.
 */
fun Uri.build(block: (Uri.Builder) -> Unit): Uri {
    val builder = buildUpon()
    block(builder)
    return builder.build()
}

/**
 * Not kept at zero: main-thread callers write into it, which is why accumulateOffset resets it
 * first.
 */
private val zeroOffset = intArrayOf(0, 0)

// The shared array is only reused on the main thread; other threads get a fresh one.
internal fun getOffsetArray(): IntArray {
    // Callers must read the values before another main-thread call reuses the array, as
    // accumulateOffset and WindowOffsetCalculator do.
    return if (Looper.myLooper() == Looper.getMainLooper()) {
        zeroOffset
    } else {
        intArrayOf(0, 0)
    }
}

/**
 * Reads in 4 KB chunks until read returns -1 and leaves the stream open for the caller to close.
 */
fun InputStream.readAsByteArray(): ByteArray {
    val buffer = ByteArray(4096)
    val outputStream = ByteArrayOutputStream()
    var bytesRead = read(buffer)
    while (bytesRead != -1) {
        outputStream.write(buffer, 0, bytesRead)
        bytesRead = read(buffer)
    }
    return outputStream.toByteArray()
}

/**
 * The decoder reports malformed input by throwing, which maps to false; a validLength past size
 * also ends in false, since wrap throws inside the try.
 */
fun ByteArray.isUtf8Valid(validLength: Int = this.size): Boolean {
    val decoder = Charsets.UTF_8.newDecoder()
    return try {
        decoder.decode(ByteBuffer.wrap(this, 0, validLength))
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Malformed bytes are replaced by U+FFFD instead of raising an error.
 */
fun InputStream.readAsString(): String {
    return String(readAsByteArray(), Charsets.UTF_8)
}

/**
 * Euclid's algorithm: the loop ends with numerator holding the gcd, and both parts are divided by
 * it, so (6, 4) steps to (4, 2), then (2, 0), giving (3, 2).
 */
fun Pair<Int, Int>.reduceFraction(): Pair<Int, Int> {
    var (numerator, denominator) = this
    while (true) {
        if (denominator == 0) return Pair(first / numerator, second / numerator)
        val temp = denominator
        denominator = numerator % denominator
        numerator = temp
    }
}

fun Closeable.closeQuietly() {
    // runCatching swallows every Throwable from close, errors included.
    runCatching { close() }
}

/**
 * Only text wrapped in braces or brackets is parsed; anything else comes back trimmed, and
 * bracketed text that is not valid JSON throws JSONException.
 */
fun String.minifyJson(): String {
    var trimmed = trim()
    if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
        // Creates a JSONObject from the input string to strip out
        // non-essential whitespace to create the most efficient
        // representation of that data in string form
        trimmed = JSONObject(this).toString()
    } else if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
        trimmed = JSONArray(this).toString()
    }
    return trimmed
}

/**
 * Gzips the text's UTF-8 bytes and Base64-encodes the result, on one line with the default
 * NO_WRAP; empty text is returned as is.
 */
fun String.compressToBase64(flags: Int = Base64.NO_WRAP): String {
    if (isEmpty()) return this
    val byteOutput = ByteArrayOutputStream()
    // use closes the gzip stream, which writes its trailer; reading byteOutput before closing
    // would give incomplete data.
    GZIPOutputStream(byteOutput).use {
        it.write(this.toByteArray())
    }
    return Base64.encodeToString(byteOutput.toByteArray(), flags)
}

/**
 * Reverses compressToBase64 when the same flags are used. Unless allowNonBase64 is set, characters
 * outside the standard alphabet are rejected up front. Empty input passes that check but carries
 * no gzip header, so GZIPInputStream throws instead of returning empty text.
 */
fun String.decompressFromBase64(allowNonBase64: Boolean = false, flags: Int = Base64.NO_WRAP): String {
    if (!allowNonBase64 && !isBase64(this)) {
        throw IllegalArgumentException("Base64 only")
    }
    val gzipStream = GZIPInputStream(ByteArrayInputStream(Base64.decode(this, flags)))
    val result = gzipStream.readAsString()
    gzipStream.close()
    return result
}

/**
 * Each name keeps only its first value, because getQueryParameter returns the first: "a=1&a=2&b=3"
 * with "b" removed becomes "a=1".
 */
fun Uri.removeQueryParams(vararg params: String): Uri {
    val values = queryParameterNames.map { name -> name to getQueryParameter(name) }
    return buildUpon().clearQuery().apply {
        values.forEach {
            if (it.first !in params) appendQueryParameter(it.first, it.second)
        }
    }.build()
}

/**
 * Resolves this as a possibly relative reference against baseUri through ExoPlayer's UriUtil;
 * resolveUriString does the same for plain strings.
 */
fun Uri.resolveUriAgainst(baseUri: Uri): Uri {
    return UriUtil.resolveToUri(toString(), baseUri.toString())
}

fun String.resolveUriString(baseUri: String): String {
    return UriUtil.resolveToUri(this, baseUri).toString()
}

/**
 * Depth-first check that also counts this view itself as contained.
 */
fun View.containsView(view: View): Boolean {
    if (this == view) return true
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            if (getChildAt(i).containsView(view)) return true
        }
    }
    return false
}

/**
 * Returns false without starting anything when no service matches the intent; any exception from
 * startService, such as a refused background start, also maps to false.
 */
fun Context.tryStartService(intent: Intent): Boolean {
    val pm = packageManager
    val services = pm.queryIntentServices(intent, 0)
    if (services.isEmpty()) return false
    return try {
        startService(intent)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * ContextCompat calls startForegroundService on API 26 and above and startService below; the match
 * check and exception handling follow tryStartService.
 */
fun Context.tryStartForegroundService(intent: Intent): Boolean {
    val pm = packageManager
    val services = pm.queryIntentServices(intent, 0)
    if (services.isEmpty()) return false
    return try {
        ContextCompat.startForegroundService(this, intent)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * The result is other's position minus this view's. The relative path sums layout left and top
 * under the nearest common ViewGroup and is used only when one exists; otherwise, or when not
 * requested, window locations are compared.
 */
fun View.offsetBetween(other: View, relativeIfPossible: Boolean = false): Point {
    return if (relativeIfPossible) {
        RelativeOffsetCalculator(this, other) ?: WindowOffsetCalculator(this, other)
    } else {
        WindowOffsetCalculator(this, other)
    }
}

/**
 * The end marker is searched only after begin: "a[b]c" with "[" and "]" gives "b", or "[b]" with
 * both skip flags false. A missing begin searches from the start, and a missing end keeps the
 * rest.
 */
fun String.substringBetween(
    begin: String, end: String,
    skipBegin: Boolean = true, skipEnd: Boolean = true,
): String {
    val beginIndex = indexOf(begin)
    val subBegin = if (beginIndex >= 0) {
        if (skipBegin) this.substring(beginIndex + begin.length)
        else this.substring(beginIndex)
    } else this
    val endIndex = subBegin.indexOf(end)
    return if (endIndex >= 0) {
        if (skipEnd) subBegin.substring(0, endIndex)
        else subBegin.substring(0, endIndex + end.length)
    } else subBegin
}

/**
 * Each line from the callback overload gets a trailing newline.
 */
fun ByteArray.hexDump(length: Int = size, lineLength: Int = 0x10): String {
    val output = StringBuilder()
    hexDump(length, lineLength) {
        output.append(it).append('\n')
    }
    return output.toString()
}

/**
 * Each line shows an 8-digit hex offset, lineLength byte columns and the printable characters.
 * With 20 bytes and 16 per line, lines start at offsets 0 and 0x10, the second holding 4 bytes and
 * 12 blank columns. length must not exceed size.
 */
fun ByteArray.hexDump(length: Int = this.size, lineLength: Int = 0x10, printLine: (String) -> Unit) {
    val buffer = StringBuilder()
    (0 until length step lineLength).forEach { base ->
        buffer.setLength(0)
        val left = length - base
        val lease = if (left > lineLength) lineLength else left
        buffer.append("%08x ".format(base))
        repeat (lineLength) { offset ->
            if (offset < lease) {
                buffer.append(" %02x".format(this[base + offset]))
            } else {
                buffer.append("   ")
            }
        }
        buffer.append(' ')
        repeat (lease) { offset ->
            val byte = this[base + offset]
            // Bytes are signed, so values above 0x7F are negative, fall under 0x20 and print as
            // '.'.
            val char = if (byte < 0x20 || byte > 0x7E) '.' else byte.toInt().toChar()
            buffer.append(char)
        }
        printLine(buffer.toString())
    }
}

/**
 * Only the empty string maps to null; blank text such as " " is kept.
 */
fun String.takeIfNotEmpty(): String? {
    if (isEmpty()) return null
    return this
}

/**
 * Big-endian: 0x01020304 becomes [1, 2, 3, 4], with toByte keeping the low 8 bits of each shift.
 */
fun intToBytes(i: Int): ByteArray {
    return byteArrayOf(
        (i shr 24).toByte(),
        (i shr 16).toByte(),
        (i shr 8).toByte(),
        (i).toByte()
    )
}

/**
 * Inverse of intToBytes; needs at least four bytes. The lower three are masked with 0xFF to undo
 * sign extension, while the top byte's extension is shifted out.
 */
fun bytesToInt(bytes: ByteArray): Int {
    return (bytes[0].toInt() shl 24) or
        (bytes[1].toInt() and 0xFF shl 16) or
        (bytes[2].toInt() and 0xFF shl 8) or
        (bytes[3].toInt() and 0xFF)
}

/**
 * Output may reach length + 3 characters: "abcdefghij".ellipsize(4) gives "abcd...".
 */
fun String.ellipsize(length: Int = 20): String {
    return when {
        this.length <= length -> this
        else -> this.substring(0, length) + "..."
    }
}

/**
 * Null input or any parsing exception yields Uri.EMPTY instead of throwing.
 */
fun String?.parseUriOrEmpty(): Uri {
    return runCatching {
        if (this != null) stringToUri(this) else Uri.EMPTY
    }.getOrElse { Uri.EMPTY }
}

fun File.toUri(): Uri {
    return Uri.fromFile(this)
}

/**
 * Truncates toward zero: 1.9999 seconds gives 1999 ms.
 */
fun Double.secondsToMillis(): Int {
    return (this * 1000).toInt()
}

/**
 * 1500 gives 1.5.
 */
fun Int.toSeconds(): Double {
    return this / 1000.0
}

/**
 * Int multiplication wraps silently on overflow; the same holds for the byte-size conversions
 * below, so 2048.megabytesToBytes() gives Int.MIN_VALUE.
 */
fun Int.toMillis(): Int {
    return this * 1000
}

fun Int.kilobytesToBytes(): Int {
    return this * 1024
}

fun Int.megabytesToBytes(): Int {
    return this * 1024 * 1024
}

/**
 * Both values are evaluated before the call, whichever one is returned.
 */
fun <T> pick(onFirst: Boolean, first: T, other: T): T {
    return if (onFirst) first else other
}

/**
 * Standard Base64 alphabet plus '='; URL-safe '-' and '_' are not included, so isBase64 rejects
 * URL-safe text.
 */
private val base64Set by lazy {
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray().toHashSet()
}

/**
 * Visible ASCII from '!' to '~'; space is not included.
 */
private const val asciiPrintable =
    "!\"#\$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"

/**
 * Lower case by the rules of Locale.US, whatever the device's locale.
 */
fun String.lowerUs(): String = lowercase(Locale.US)
