package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class XmlPathParserTest {

    private static XmlPullParser parserOf(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    @Test
    public void textIsHandedToEveryCallbackOfItsExactPath() throws Exception {
        List<String> seen = new ArrayList<>();
        Throwable error = XmlPathParser.parse(parserOf("<a> <b>x</b><c><b>y</b></c><b>z</b></a>"), builder -> {
            builder.addPath("/a/b", true, value -> { seen.add("1:" + value); return Unit.INSTANCE; });
            builder.addPath("/a/b", false, value -> { seen.add("2:" + value); return Unit.INSTANCE; });
            builder.addPath("/a/c/b", false, value -> { seen.add("3:" + value); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });

        assertNull(error);
        assertEquals(List.of("1:x", "2:x", "3:y", "1:z", "2:z"), seen);
    }

    @Test
    public void aMissingRequiredPathIsReportedAndAMissingOptionalOneIsNot() throws Exception {
        Throwable optionalOnly = XmlPathParser.parse(parserOf("<a><b>x</b></a>"), builder -> {
            builder.addPath("/a/d", false, value -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        assertNull(optionalOnly);

        Throwable required = XmlPathParser.parse(parserOf("<a><b>x</b></a>"), builder -> {
            builder.addPath("/a/b", true, value -> Unit.INSTANCE);
            builder.addPath("/a/d", true, value -> Unit.INSTANCE);
            return Unit.INSTANCE;
        });
        assertNotNull(required);
        assertTrue(required.getMessage().contains("/a/d"));
    }
}
