package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonPointerTest {

    private static JSONObject json() throws Exception {
        return new JSONObject("{\"a\":{\"list\":[{\"b\":1},{\"b\":2},{\"b\":3}]},\"c\":\"x\"}");
    }

    @Test
    public void pathsWalkObjectsAndArraysWithDotSegmentsResolved() throws Exception {
        JSONObject value = json();
        assertEquals(2, JsonPointer.INSTANCE.query(value, "/a/list/1/b"));
        assertEquals(3, JsonPointer.INSTANCE.query(value, "/a/list/-/b"));           // "-" is the last element
        assertEquals("x", JsonPointer.INSTANCE.query(value, "/a//./list/../../c"));  // "." skipped, ".." pops
        assertSame(value, JsonPointer.INSTANCE.query(value, "/"));
    }

    @Test
    public void badPathsAndMissingStepsGiveNull() throws Exception {
        JSONObject value = json();
        assertNull(JsonPointer.INSTANCE.query(value, "a/list"));        // must start with "/"
        assertNull(JsonPointer.INSTANCE.query(value, "/.."));           // stack underflow
        assertNull(JsonPointer.INSTANCE.query(value, "/a/list/x"));     // non-numeric index
        assertNull(JsonPointer.INSTANCE.query(value, "/a/list/7/b"));   // out of range
        assertNull(JsonPointer.INSTANCE.query(value, "/c/deeper"));     // a string has no children
    }
}
