/*
 * Parses a private metadata frame whose bytes are UTF-8 JSON and keeps its "utc" number, tagging
 * the frame with the "live.metadata" owner. Raw bytes, owner and the hex text form come from the
 * PRIV base class, and parsing happens once, in the constructor.
 */
package app.media2;

import kotlin.ResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import kotlin.Result;

/**
 * Метаданные трансляции с временем UTC.
 */
public final class LiveMetadataFrame extends PrivFrame2 {

  /**
   * Идентификатор кастомного метаданных тега.
   */
  @NotNull
  public static final String ID3 = "live.metadata";

  @NotNull
  public static final Companion Companion7 = new Companion(null);

  /**
   * Zero when the key is absent or the bytes are not valid JSON.
   */
  private final long utc;

  /**
   * Создать кастомные метаданные из сырых данных.
   */
  public LiveMetadataFrame(@NotNull byte[] bytes) {
    super(ID3, bytes);

    Object result;

    // optLong already gives 0 for a missing "utc" key, so the catch is reached only for malformed
    // input, which also ends at 0. Example: {"utc":1700} yields 1700, while the text abc yields 0.
    try {
      JSONObject json = new JSONObject(new String(bytes, kotlin.text.Charsets.UTF_8));
      result = json.optLong("utc", 0L);
    } catch (Throwable e) {
      result = e;
    }

    Object fallback = Long.valueOf(0L);
    if (result instanceof Throwable) {
      result = fallback;
    }

    this.utc = ((Number)result).longValue();
  }

  /**
   * Время UTC.
   */
  public final long getUtc() {
    return this.utc;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
