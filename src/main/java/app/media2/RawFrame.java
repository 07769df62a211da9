/*
 * Carries metadata that was not decoded: a required type string, an optional data object and
 * optional raw bytes. The Metadata2 getters return each of them unchanged.
 */
package app.media2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Нерасшифрованные метаданные.
 */
public final class RawFrame implements Metadata2 {
  @NotNull
  private final String type;
  @Nullable
  private final Object data;
  @Nullable
  private final byte[] bytes;

  /**
   * Создать нерасшифрованные данные.
   */
  public RawFrame(@NotNull String type, @Nullable Object data, @Nullable byte[] bytes) {
    Intrinsics.checkNotNullParameter(type, "type");
    this.type = type;
    this.data = data;
    this.bytes = bytes;
  }

  public RawFrame(String type, Object data, byte[] bytes, int mask, DefaultConstructorMarker marker) {
    // Bit 4 of the mask replaces the bytes argument with null; type and data are always passed
    // through.
    this(type, data, (mask & 4) != 0 ? null : bytes);
  }

  @Override
  @Nullable
  public byte[] toBytes() {
    // May be null, either because the caller passed null or because the masked constructor dropped
    // the bytes.
    return this.bytes;
  }

  @Override
  @Nullable
  public Object getData() {
    return this.data;
  }

  @Override
  @NotNull
  public String getType() {
    return this.type;
  }
}
