package cast;

import py.l0_2;

import w20.l_2;

/**
 * Forwards events from providers to the listeners registered with CastOn.
 */
public final class CastEventForwarder implements CastProvider.CastEventListener {

  @Override
  public void onCastEvent(@l_2 CastEvent castEvent) {
    l0_2.p(castEvent, "castEvent");

    // Every provider event fans out to all listeners registered on CastOn.
    CastOn.dispatchEvent(CastOn.INSTANCE, castEvent);
  }

  CastEventForwarder() {
  }
}
