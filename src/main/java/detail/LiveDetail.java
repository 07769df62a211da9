package detail;

/**
 * The detail of a broadcast that the shopping viewer's state holds and hands to its listeners
 * (SolreRaState.getDetail, SolreRaCallbacks.setDetail, SolreRaListener.onDetailChanged).
 * The files that join so far only pass it on; members are added as their callers join.
 */
public final class LiveDetail {
}
