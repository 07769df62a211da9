/*
 * Joins Pausable and DrmSessionHolder into one type and declares no members of its own.
 */
package app.media;

public interface Playable extends Pausable, DrmSessionHolder {
}
