package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;

public class DisposableBagTest {

    @Test
    public void removeDisposesDeleteOnlyForgetsAndNullsAreRefused() {
        DisposableBag bag = new DisposableBag();
        Disposable removed = Disposables.empty();
        Disposable deleted = Disposables.empty();
        Disposable kept = Disposables.empty();

        assertTrue(bag.addAll(removed, deleted, null, kept));
        assertFalse(bag.add(null));
        assertEquals(3, bag.size());

        assertTrue(bag.remove(removed));
        assertTrue(removed.isDisposed());
        assertTrue(bag.delete(deleted));
        assertFalse(deleted.isDisposed());
        assertEquals(1, bag.size());

        bag.dispose();
        assertTrue(kept.isDisposed());
        assertTrue(bag.isDisposed());
    }
}
