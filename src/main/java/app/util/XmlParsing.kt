/*
 * Helpers for walking XML with an XmlPullParser. The is* checks only read the current event and
 * never advance the parser. readTextUntilEnd and skipSubtree call next(), moving the cursor until
 * a matching end tag.
 */
package app.util

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object XmlParsing {
    /**
     * Drops a namespace prefix: "dc:title" becomes "title".
     */
    private fun stripPrefix(name: String): String {
        val index = name.indexOf(':')
        return if (index != -1) name.substring(index + 1) else name
    }

    /**
     * Compares local names only, so any prefix matches; returns the first match, or null.
     */
    fun findAttributeValue(xpp: XmlPullParser, attributeName: String): String? {
        for (i in 0 until xpp.attributeCount) {
            if (stripPrefix(xpp.getAttributeName(i)) == attributeName) {
                return xpp.getAttributeValue(i)
            }
        }
        return null
    }

    @Throws(XmlPullParserException::class)
    fun isEndTag(xpp: XmlPullParser): Boolean = xpp.eventType == XmlPullParser.END_TAG

    /**
     * Compares the full name, prefix included, unlike isStartTagLocalName.
     */
    @Throws(XmlPullParserException::class)
    fun isEndTagNamed(xpp: XmlPullParser, name: String): Boolean =
        isEndTag(xpp) && xpp.name == name

    @Throws(XmlPullParserException::class)
    fun isStartTag(xpp: XmlPullParser): Boolean = xpp.eventType == XmlPullParser.START_TAG

    @Throws(XmlPullParserException::class)
    fun isStartTagNamed(xpp: XmlPullParser, name: String): Boolean =
        isStartTag(xpp) && xpp.name == name

    @Throws(XmlPullParserException::class)
    fun isStartTagLocalName(xpp: XmlPullParser, name: String): Boolean =
        isStartTag(xpp) && stripPrefix(xpp.name) == name

    @Throws(XmlPullParserException::class, IOException::class)
    fun readTextUntilEnd(xpp: XmlPullParser, label: String): String? {
        var text = ""
        while (true) {
            xpp.next()
            if (xpp.eventType == XmlPullParser.TEXT) {
                text = xpp.text
            } else {
                skipSubtree(xpp)
            }
            if (isEndTagNamed(xpp, label)) break
        }
        return text
    }

    @Throws(XmlPullParserException::class, IOException::class)
    fun skipSubtree(parser: XmlPullParser) {
        // Only a start tag opens a subtree; on any other event the parser is left where it is.
        if (parser.eventType != XmlPullParser.START_TAG) {
            return
        }
        // Depth counts open elements. For <a><b/></a>: start b takes it to 2, end b to 1, end a to
        // 0, leaving the parser on a's end tag.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
            }
        }
    }
}
