/*
 * Reads an XML document once and hands element text to callbacks registered by slash-joined
 * element paths, then reports whether a required path went unmatched. Paths are added with addPath
 * before parseAndValidate runs. The parser keeps a stack of open element names, and for each
 * non-blank text event builds the current path, such as "/a/b/c". It dispatches the text to every
 * callback with exactly that path. Afterwards it returns an IllegalStateException naming the first
 * required path with no matches, or null; the exception is returned, not thrown.
 */
package app.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlPathBuilder {
    private final XmlPullParser parser;
    /**
     * Kept in registration order, which is both the dispatch order and the order used to find a
     * missing required path. Equal paths may appear more than once.
     */
    private final List<PathCallback> paths;

    public XmlPathBuilder(@NotNull XmlPullParser xmlPullParser) {
        Intrinsics.checkNotNullParameter(xmlPullParser, "xpp");
        this.parser = xmlPullParser;
        this.paths = new ArrayList();
    }

    /**
     * Events use XmlPullParser constants: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG, 4 TEXT. next()
     * runs before the event is examined, so the event current on entry is skipped. The parser
     * should be at START_DOCUMENT for the root element to be on the stack.
     */
    @Nullable
    public final Throwable parseAndValidate() throws IOException, XmlPullParserException {
        Stack stack = new Stack();
        // A parser already at END_DOCUMENT dispatches nothing, and every required path is then
        // reported missing.
        while (this.parser.getEventType() != 1) {
            this.parser.next();
            int eventType = this.parser.getEventType();
            if (eventType == 2) {
                stack.push(this.parser.getName());
            } else if (eventType != 3) {
                if (eventType == 4) {
                    String text = this.parser.getText();
                    // Whitespace-only text between tags is skipped. An element whose text comes in
                    // several events is dispatched once per event.
                    if (text != null && !StringsKt.isBlank(text)) {
                        // The stack iterates from bottom to top, so the root comes first: names
                        // [a, b, c] give "/a/b/c", and an empty stack gives "/". The limit -1
                        // means no truncation.
                        String currentPath = CollectionsKt.joinToString(stack, "/", "/", "", -1, "...", null);
                        ArrayList arrayList = new ArrayList();
                        // Matching is exact string equality. Matches are collected before any
                        // consumer runs, so a consumer that calls addPath does not disturb this
                        // loop.
                        for (Object obj : this.paths) {
                            if (Intrinsics.areEqual(((PathCallback) obj).getPath(), currentPath)) {
                                arrayList.add(obj);
                            }
                        }
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((PathCallback) it.next()).dispatch(text);
                        }
                    }
                }
            } else {
                // END_TAG pops the name pushed by its START_TAG, keeping the stack equal to the
                // chain of open elements.
                stack.pop();
            }
        }
        // Finds the first registered callback that is required and was never dispatched. For
        // example, with "/a/b" required and "/a/c" optional, a document holding only /a/c text
        // yields the exception for "/a/b".
        Iterator<PathCallback> it2 = this.paths.iterator();
        Object missing;
        while (true) {
            if (!it2.hasNext()) {
                missing = null;
                break;
            }
            missing = it2.next();
            PathCallback pathCallback = (PathCallback) missing;
            boolean unmatched = false;
            if (pathCallback.isRequired() && pathCallback.getMatchCount() == 0) {
                unmatched = true;
            }
            if (unmatched) {
                break;
            }
        }
        PathCallback pathCallback2 = (PathCallback) missing;
        if (pathCallback2 != null) {
            return new IllegalStateException("Failed to find path `" + pathCallback2.getPath() + "`");
        }
        return null;
    }

    /**
     * Each call adds its own callback, so two registrations of one path both receive every
     * matching text.
     */
    public final void addPath(@NotNull String path, boolean required, @NotNull Function1<? super String, Unit> consumer) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        this.paths.add(new PathCallback(path, required, consumer));
    }

    /**
     * Mask bit 2 defaults required to false, so an omitted flag makes the path optional.
     */
    public static void addPathDefaults(XmlPathBuilder xmlPathBuilder, String path, boolean required, Function1 consumer, int mask, Object marker) {
        if ((mask & 2) != 0) {
            required = false;
        }
        xmlPathBuilder.addPath(path, required, consumer);
    }

    /**
     * One registration. matchCount counts dispatches and is the only thing the required check
     * looks at. Nothing here resets it, so it accumulates if parseAndValidate runs again on the
     * same builder.
     */
    private static final class PathCallback {
        @NotNull
        private final Function1<String, Unit> consumer;
        private int matchCount;
        @NotNull
        private final String path;
        private final boolean required;

        public PathCallback(@NotNull String path, boolean required, @NotNull Function1<? super String, Unit> consumer) {
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(consumer, "consumer");
            this.path = path;
            this.required = required;
            this.consumer = (Function1<String, Unit>) consumer;
        }

        /**
         * The count rises before the consumer runs, so the match is recorded even if the consumer
         * throws.
         */
        public final void dispatch(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.matchCount++;
            this.consumer.invoke(value);
        }

        public final int getMatchCount() {
            return this.matchCount;
        }

        @NotNull
        public final Function1<String, Unit> getConsumer() {
            return this.consumer;
        }

        public final boolean isRequired() {
            return this.required;
        }

        @NotNull
        public final String getPath() {
            return this.path;
        }

        public final void setMatchCount(int matchCount) {
            this.matchCount = matchCount;
        }
    }
}
