/*
 * Holds an owner label and a raw byte payload for a PRIV frame. It exposes the same array through
 * both getBytes and getData and gives a readable form through toString. Subclasses pass their own
 * owner label and parse the bytes themselves.
 */
package app.media2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import logging.HexFormat;
import org.jetbrains.annotations.NotNull;

/**
 * Кастомные метаданные (PRIV).
 */
public class PrivFrame2 extends BaseFrame {

  /**
   * Идентификатор блока.
   */
  @NotNull
  public static final String ID = "PRIV";

  @NotNull
  public static final Companion Companion = new Companion(null);

  @NotNull
  private final byte[] bytes;
  @NotNull
  private final String owner;
  @NotNull
  private final Object payload;

  public PrivFrame2(@NotNull String owner, @NotNull byte[] bytes) {
    // Registers the frame under the fixed PRIV identifier; mask 6 leaves the second and third base
    // arguments to their defaults.
    super(ID, null, null, 6, null);
    this.owner = owner;
    // payload and bytes hold the same array reference, so a change made through either getter
    // shows in both.
    this.payload = bytes;
    this.bytes = bytes;
  }

  @Override
  @NotNull
  public byte[] getBytes() {
    return this.bytes;
  }

  /**
   * Идентификатор владельца фрейма.
   */
  @NotNull
  public final String getOwner() {
    return this.owner;
  }

  @Override
  @NotNull
  public Object getData() {
    return this.payload;
  }

  @Override
  @NotNull
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PRIV:`");
    sb.append(this.owner);
    sb.append("`, ");
    // Result looks like PRIV:`owner`, followed by the hex text of the bytes.
    sb.append(HexFormat.toHex(this.getBytes()));
    return sb.toString();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
