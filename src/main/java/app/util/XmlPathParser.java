/*
 * Entry point that wraps the parser in a new XmlPathBuilder, lets build register its paths, and
 * only then runs parseAndValidate, so every addPath call happens before the document is read.
 */
package app.util;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlPathParser {
    /**
     * Returns null on success, or the exception naming a missing required path. I/O and XML errors
     * are thrown, as are exceptions from build or the consumers.
     */
    @Nullable
    public static final Throwable parse(@NotNull XmlPullParser xmlPullParser, @NotNull Function1<? super XmlPathBuilder, Unit> build) throws IOException, XmlPullParserException {
        Intrinsics.checkNotNullParameter(xmlPullParser, "$this$pointer");
        Intrinsics.checkNotNullParameter(build, "build");
        XmlPathBuilder xmlPathBuilder = new XmlPathBuilder(xmlPullParser);
        build.invoke(xmlPathBuilder);
        return xmlPathBuilder.parseAndValidate();
    }
}
