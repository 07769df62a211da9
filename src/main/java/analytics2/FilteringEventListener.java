/*
 * Wraps a BaseAdEventListener in AnalyticsForwarder with an optional snippet filter, but sends
 * onInit and onRelease straight to the wrapped listener.
 */
package analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilteringEventListener extends AnalyticsForwarder {
    private final BaseAdEventListener delegate;

    public FilteringEventListener(@NonNull BaseAdEventListener base, @Nullable Function1<? super EventSnippet, Boolean> filter) {
        super(base, filter);
        delegate = base;
    }

    public FilteringEventListener(BaseAdEventListener base, Function1<? super EventSnippet, Boolean> filter, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 swaps the given filter for UrlPresentFilter, which passes only while the
        // wrapped listener has a non-empty ad URL.
        this(base, (mask & 2) != 0 ? new UrlPresentFilter(base) : filter);
    }

    @Override
    public void onInit(@NonNull EventSnippet eventSnippet) {
        // Calling base directly means the ad entry that UrlPresentFilter reads is set by base's
        // own onInit.
        delegate.onInit(eventSnippet);
    }

    @Override
    public void onRelease(@NonNull EventSnippet eventSnippet) {
        delegate.onRelease(eventSnippet);
    }
}
