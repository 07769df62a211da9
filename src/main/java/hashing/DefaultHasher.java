package hashing;

/** The hasher Configuration2 takes when none is given. */
public class DefaultHasher implements Hasher {
}
