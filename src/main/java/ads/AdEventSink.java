/*
 * Adds no members; implementing it means implementing ads.AdDisplay alone.
 */
package ads;

public interface AdEventSink extends ads.AdDisplay {
}
