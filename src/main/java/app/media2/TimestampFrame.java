/*
 * Decodes a JSON timestamp frame with six numeric keys: the current, initial and ingest PTS and
 * UTC values. PTS values are divided by one million, and duration, wall clock and server buffer
 * are derived from the results. All parsing happens in the constructor. isValid reports whether
 * all six keys parsed to non-negative numbers, and the derived values are -1 otherwise. Equality
 * and hashing use only the six parsed values, and toString returns a text that is built lazily on
 * first use.
 */
package app.media2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import kotlin.Result;

/**
 * Метаданные с временными метками трансляции.
 */
public final class TimestampFrame extends PrivFrame2 {

  /**
   * Идентификатор кастомного метаданных тега.
   */
  @NotNull
  public static final String ID2 = "com.navercorp.nmss.timestamp";

  @NotNull
  public static final Companion Companion6 = new Companion(null);

  @NotNull
  private final String type;

  /**
   * True only when parsing finished and all six raw values are non-negative.
   */
  private final boolean valid;

  private final long currentPts;

  private final long currentUtc;

  private final long initialPts;

  private final long initialUtc;

  private final long ingestPts;

  private final long ingestUtc;

  /**
   * currentPts minus initialPts when valid, else -1.
   */
  private final long duration;

  /**
   * currentUtc minus initialUtc when valid, else -1.
   */
  private final long wallClock;

  /**
   * ingestPts minus currentPts when valid, else -1.
   */
  private final long serverBuffer;

  /**
   * Built once, on the first toString call, and reused after that.
   */
  private final Lazy description = LazyKt.lazy(new DescriptionBuilder());

  /**
   * Создать кастомные метаданные из сырых данных.
   */
  public TimestampFrame(@NotNull byte[] bytes) {
    super(ID2, bytes);

    this.type = ID2;
    // -1 marks a value that was not read; the derived fields reuse it as their invalid marker.
    long unset = -1L;
    long currentPtsRaw = -1L;
    long initialPtsRaw = -1L;
    long ingestPtsRaw = -1L;
    long currentUtcRaw = -1L;
    long initialUtcRaw = -1L;
    long ingestUtcRaw = -1L;

    // Поля, прочитанные до ошибки разбора, сохраняют свои значения
    Object result;
    try {
      JSONObject json = new JSONObject(new String(bytes, kotlin.text.Charsets.UTF_8));
      // getLong throws when a key is missing or not a number. That stops the remaining reads and
      // makes the frame invalid.
      currentPtsRaw = json.getLong("current-pts");
      currentUtcRaw = json.getLong("current-utc");
      initialPtsRaw = json.getLong("initial-pts");
      initialUtcRaw = json.getLong("initial-utc");
      ingestPtsRaw = json.getLong("ingest-pts");
      ingestUtcRaw = json.getLong("ingest-utc");
      // A negative value in any key also marks the frame invalid, even though it parsed.
      boolean complete = currentPtsRaw >= 0L && currentUtcRaw >= 0L && initialPtsRaw >= 0L && initialUtcRaw >= 0L && ingestPtsRaw >= 0L && ingestUtcRaw >= 0L;
      result = Boolean.valueOf(complete);
    } catch (Throwable e) {
      result = e;
    }

    Boolean fallback = Boolean.FALSE;
    if (result instanceof Throwable) {
      result = fallback;
    }

    boolean valid = (Boolean) result;
    this.valid = valid;

    // Integer division truncates toward zero, so an unread -1 PTS becomes 0 while an unread UTC
    // stays -1. Example: current-pts 12000000000 gives 12000.
    long derived = currentPtsRaw / (long)1000000;
    this.currentPts = derived;
    this.currentUtc = currentUtcRaw;
    this.initialPts = initialPtsRaw / (long)1000000;
    this.initialUtc = initialUtcRaw;
    this.ingestPts = ingestPtsRaw / (long)1000000;
    this.ingestUtc = ingestUtcRaw;
    derived = -1L;
    if (valid) {
      // Example: current-pts 12000000000 and initial-pts 2000000000 give 12000 - 2000 = 10000.
      derived = this.currentPts - this.initialPts;
    }

    this.duration = derived;
    derived = unset;
    if (valid) {
      derived = this.currentUtc - this.initialUtc;
    }

    this.wallClock = derived;
    derived = unset;
    if (valid) {
      // Example: ingest-pts 12500000000 with a current value of 12000 gives 12500 - 12000 = 500.
      derived = this.ingestPts - this.currentPts;
    }

    this.serverBuffer = derived;
  }

  private final String describe() {
    return (String)this.description.getValue();
  }

  @Override
  public boolean equals(@Nullable Object other) {
    boolean equal;
    // Owner, raw bytes and derived fields are ignored, so two frames with the same six values are
    // equal even if their JSON text differs.
    if (other instanceof TimestampFrame && this.currentPts == ((TimestampFrame)other).currentPts && this.currentUtc == ((TimestampFrame)other).currentUtc && this.initialPts == ((TimestampFrame)other).initialPts && this.initialUtc == ((TimestampFrame)other).initialUtc && this.ingestPts == ((TimestampFrame)other).ingestPts && this.ingestUtc == ((TimestampFrame)other).ingestUtc) {
      equal = true;
    } else {
      equal = false;
    }

    return equal;
  }

  /**
   * Длительность трансляции, мс.
   */
  public final long getDuration() {
    return this.duration;
  }

  /**
   * PTS на момент ingest'а, мс.
   */
  public final long getIngestPts() {
    return this.ingestPts;
  }

  /**
   * UTC на момент ingest'а.
   */
  public final long getIngestUtc() {
    return this.ingestUtc;
  }

  @Override
  @NotNull
  public String getType() {
    return this.type;
  }

  /**
   * Начальное время, мс.
   */
  public final long getInitialPts() {
    return this.initialPts;
  }

  /**
   * Начальное время UTC.
   */
  public final long getInitialUtc() {
    return this.initialUtc;
  }

  /**
   * Текущее время, мс.
   */
  public final long getCurrentPts() {
    return this.currentPts;
  }

  /**
   * Размер в буфере, мс.
   */
  public final long getServerBuffer() {
    return this.serverBuffer;
  }

  /**
   * Текущее время UTC.
   */
  public final long getCurrentUtc() {
    return this.currentUtc;
  }

  /**
   * Флаг, указывающий на валидность метаданных.
   */
  public final boolean isValid() {
    return this.valid;
  }

  /**
   * Время, прошедшее с начала трансляции.
   */
  public final long getWallClock() {
    return this.wallClock;
  }

  @Override
  public int hashCode() {
    // Combines the same six fields as equals with the usual 31 multiplier, so equal frames get
    // equal hashes.
    int result = Long.hashCode(this.currentPts);
    result = result * 31 + Long.hashCode(this.currentUtc);
    result = result * 31 + Long.hashCode(this.initialPts);
    result = result * 31 + Long.hashCode(this.initialUtc);
    result = result * 31 + Long.hashCode(this.ingestPts);
    result = result * 31 + Long.hashCode(this.ingestUtc);
    return result;
  }

  @Override
  @NotNull
  public String toString() {
    return this.describe();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public final class DescriptionBuilder extends Lambda<String> implements Function0<String> {
    @Override
    @NotNull
    public final String invoke() {
      // Starts with the owner and then four tab-indented lines: current values, initial values,
      // ingest values, and finally duration, wall clock and server buffer. The text ends with a
      // newline.
      return TimestampFrame.this.getOwner() + ": \n\t" + "pts=" + MetadataUtilsKt.describeTime(TimestampFrame.this.getCurrentPts()) + ", utc=" + MetadataUtilsKt.describeDate(TimestampFrame.this.getCurrentUtc()) + "\n\t" + "init-pts=" + MetadataUtilsKt.describeTime(TimestampFrame.this.getInitialPts()) + ", utc=" + MetadataUtilsKt.describeDate(TimestampFrame.this.getInitialUtc()) + "\n\t" + "ingest-pts=" + MetadataUtilsKt.describeTime(TimestampFrame.this.getIngestPts()) + ", utc=" + MetadataUtilsKt.describeDate(TimestampFrame.this.getIngestUtc()) + "\n\t" + "duration=" + MetadataUtilsKt.describeTime(TimestampFrame.this.getDuration()) + ", wallclock=" + MetadataUtilsKt.describeTime(TimestampFrame.this.getWallClock()) + ", server-buffer=" + MetadataUtilsKt.describeTime(TimestampFrame.this.getServerBuffer()) + "\n";
    }

    DescriptionBuilder() {
      super(0);
    }
  }
}
