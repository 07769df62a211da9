package app.fingerprint;

import hashing.DefaultHasher;
import hashing.Hasher;

import py.l0_2;
import py.w_2;

import w20.l_2;
import w20.m_2;
import ny.i_2;
import px.k_2;

@k_2(
    message =
        "This symbol is deprecated because it may be useful only when using deprecated"
            + " Fingerprinter.getFingerprint(stabilityLevel, listener) or Fingerprinter.getDeviceId(listener) methods."
            + " Whenever we remove those methods from the library, we will remove this symbol as well.")
public final class Configuration2 {
  private final int version;

  @l_2
  private final Hasher hasher;

  @i_2
  public Configuration2(int version) {
    // Mask 2 makes the four-argument constructor drop the null hasher and create a new
    // DefaultHasher. Configuration2(v) therefore always gets default hashing.
    this(version, null, 2, null);
  }

  @i_2
  public Configuration2(int version, @l_2 Hasher hasher) {
    l0_2.p(hasher, "hasher");
    this.version = version;
    this.hasher = hasher;
  }

  // Bit 2 of the mask selects the default hasher.
  public Configuration2(int version, Hasher hashFunction, int mask, w_2 marker) {
    // With bit 2 clear, hashFunction goes unchanged to the two-argument constructor and its hasher
    // check.
    this(
        version,
        (mask & 2) != 0 ? new DefaultHasher() : hashFunction
    );
  }

  public static Configuration2 copy$default(
      Configuration2 configuration,
      int version,
      Hasher hashFunction,
      int mask,
      Object obj
  ) {
    // Bit 1 keeps this configuration's version and bit 2 its hasher. A mask of 3 copies both.
    if ((mask & 1) != 0) {
      version = configuration.version;
    }
    if ((mask & 2) != 0) {
      hashFunction = configuration.hasher;
    }
    return configuration.copy(version, hashFunction);
  }

  public final int getVersion() {
    return version;
  }

  @l_2
  public final Hasher getHasher() {
    return hasher;
  }

  @l_2
  public final Configuration2 copy(int version, @l_2 Hasher hasher) {
    l0_2.p(hasher, "hasher");
    return new Configuration2(version, hasher);
  }

  @l_2
  public final Hasher getHasherRef() {
    return hasher;
  }

  @Override
  public boolean equals(@m_2 Object other) {
    if (this == other) return true;
    if (!(other instanceof Configuration2)) return false;
    Configuration2 that = (Configuration2) other;
    if (this.version != that.version) return false;
    if (!l0_2.g(this.hasher, that.hasher)) return false;
    return true;
  }

  public final int getVersionValue() {
    return version;
  }

  @Override
  public int hashCode() {
    int result = this.version;
    // Uses the same two fields that equals compares. Changing one method without the other breaks
    // hash-based collections.
    result = 31 * result + this.hasher.hashCode();
    return result;
  }

  @Override
  @l_2
  public String toString() {
    return new StringBuilder().append("Configuration(version=").append(this.version).append(", hasher=").append(this.hasher).append(')').toString();
  }
}
