package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ImmutableLinkedMapTest {

    @Test
    public void byteArrayValuesCompareAndHashByContent() {
        ImmutableLinkedMap<String, Object> a = ImmutableLinkedMap.<String, Object>emptyMap().mutableCopy();
        ImmutableLinkedMap<String, Object> b = ImmutableLinkedMap.<String, Object>emptyMap().mutableCopy();
        a.put("k", new byte[] {1, 2, 3});
        b.put("k", new byte[] {1, 2, 3});
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }

    @Test
    public void frozenMapRefusesChangesButItsCopyAccepts() {
        ImmutableLinkedMap<String, String> shared = ImmutableLinkedMap.emptyMap();
        try {
            shared.putAllIfNotEmpty(ImmutableLinkedMap.<String, String>emptyMap());
            fail("the shared empty map must stay frozen");
        } catch (UnsupportedOperationException expected) {
        }
        ImmutableLinkedMap<String, String> copy = shared.mutableCopy();
        copy.put("a", "1");
        copy.makeImmutable();
        try {
            copy.remove("a");
            fail("frozen map changed");
        } catch (UnsupportedOperationException expected) {
        }
        assertTrue(copy.mutableCopy().isMutable());
    }

    @Test
    public void oneNullRejectsTheWholePutAll() {
        ImmutableLinkedMap<String, String> m = ImmutableLinkedMap.<String, String>emptyMap().mutableCopy();
        Map<String, String> in = new HashMap<>();
        in.put("a", "1");
        in.put("b", null);
        try {
            m.putAll(in);
            fail("null value accepted");
        } catch (NullPointerException expected) {
        }
        assertTrue(m.isEmpty());
    }
}
