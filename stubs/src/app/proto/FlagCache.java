// Stand-in, not the Play-services phenotype SDK's process-wide flag cache. Flags are never read from a
// flag service here (see DefaultExperimentFlags), so nothing is cached and there is nothing to invalidate.
// Called by app/proto/ConfigChangeObserver.
package app.proto;

final class FlagCache {
    private FlagCache() {
    }

    static void invalidateAll() {
    }
}
