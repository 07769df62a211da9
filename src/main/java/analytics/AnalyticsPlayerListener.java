package analytics;

import analytics2.PlayerListener;

/**
 * The player analytics callbacks under the name the viewer's player presenter implements: the same
 * interface as analytics2.PlayerListener (same callbacks, same no-op defaults).
 */
public interface AnalyticsPlayerListener extends PlayerListener {

    /** The default bodies, under the name the presenter calls (AnalyticsPlayerListener.DefaultImpls.onX). */
    final class DefaultImpls extends PlayerListener.EventListenerDefaults {
        private DefaultImpls() {
        }
    }
}
