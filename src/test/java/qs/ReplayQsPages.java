package qs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.solrera.ui.HostFragment;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/** The replay page of broadcast 7 (its page view models come from it). */
final class ReplayQsPages {
    private ReplayQsPages() {
    }

    static HostFragment replayPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HostFragment page = HostFragment.Companion.newInstance(new CalreDexViewerRequestInfo(
                "https://view.portal.example/replays/7", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Lets the main looper run until [done] holds (the API answers come back on it), at most ~3 s. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
