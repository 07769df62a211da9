/*
 * Immutable pairing of a version number with a Hasher, written in the shape Kotlin gives data
 * classes. Defaulting goes through bitmask helpers that end in the two-argument constructor, which
 * rejects a null hasher. equals, hashCode and toString all use both fields.
 */
package app.fingerprint;

import hashing.DefaultHasher;
import hashing.Hasher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.JvmOverloads;
import kotlin.Deprecated;

@Deprecated(
    message =
        "This symbol is deprecated because it may be useful only when using deprecated"
            + " Fingerprinter.getFingerprint(stabilityLevel, listener) or Fingerprinter.getDeviceId(listener) methods."
            + " Whenever we remove those methods from the library, we will remove this symbol as well.")
public final class Configuration2 {
  private final int version;

  @NotNull
  private final Hasher hasher;

  @JvmOverloads
  public Configuration2(int version) {
    // Mask 2 makes the synthetic constructor create a DefaultHasher, so the null passed here is
    // never used.
    this(version, null, 2, null);
  }

  @JvmOverloads
  public Configuration2(int version, @NotNull Hasher hasher) {
    Intrinsics.checkNotNullParameter(hasher, "hasher");
    this.version = version;
    this.hasher = hasher;
  }

  // Bit 2 of the mask selects the default hasher.
  public Configuration2(int version, Hasher hashFunction, int mask, DefaultConstructorMarker marker) {
    // With bit 2 clear, hashFunction passes through unchanged and is then null-checked by the
    // two-argument constructor.
    this(
        version,
        (mask & 2) != 0 ? new DefaultHasher() : hashFunction
    );
  }

  /**
   * Each set bit keeps one current field: bit 1 keeps the version and bit 2 keeps the hasher. For
   * example, mask 2 with version 5 gives a new instance of version 5 with the same hasher. obj is
   * never read.
   */
  public static Configuration2 copy$default(
      Configuration2 configuration,
      int version,
      Hasher hashFunction,
      int mask,
      Object obj
  ) {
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

  @NotNull
  public final Hasher getHasher() {
    return hasher;
  }

  @NotNull
  public final Configuration2 copy(int version, @NotNull Hasher hasher) {
    Intrinsics.checkNotNullParameter(hasher, "hasher");
    return new Configuration2(version, hasher);
  }

  /**
   * Returns the same field as getHasher, just as getVersionValue returns the same field as
   * getVersion.
   */
  @NotNull
  public final Hasher getHasherRef() {
    return hasher;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof Configuration2)) return false;
    Configuration2 that = (Configuration2) other;
    if (this.version != that.version) return false;
    // areEqual allows null and otherwise defers to the hasher's own equals.
    if (!Intrinsics.areEqual(this.hasher, that.hasher)) return false;
    return true;
  }

  public final int getVersionValue() {
    return version;
  }

  @Override
  public int hashCode() {
    int result = this.version;
    // Standard 31-multiplier mix: version 3 with a hasher hash of 7 gives 31 * 3 + 7 = 100.
    result = 31 * result + this.hasher.hashCode();
    return result;
  }

  @Override
  @NotNull
  public String toString() {
    return new StringBuilder().append("Configuration(version=").append(this.version).append(", hasher=").append(this.hasher).append(')').toString();
  }
}
