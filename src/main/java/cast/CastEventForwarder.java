package cast;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards events from providers to the listeners registered with CastOn.
 */
public final class CastEventForwarder implements CastProvider.CastEventListener {

  @Override
  public void onCastEvent(@NotNull CastEvent castEvent) {
    Intrinsics.checkNotNullParameter(castEvent, "castEvent");

    // Every provider event fans out to all listeners registered on CastOn.
    CastOn.dispatchEvent(CastOn.INSTANCE, castEvent);
  }

  CastEventForwarder() {
  }
}
