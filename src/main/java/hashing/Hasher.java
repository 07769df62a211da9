package hashing;

/** The hash function a fingerprint Configuration2 carries; nothing in the project calls it yet. */
public interface Hasher {
}
