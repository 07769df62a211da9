package calredex.viewer.model;

/**
 * A type the smart-store result (SmartStoreResult) declares itself as; no file calls a member of it,
 * so it has none.
 */
public interface NetworkChecker {
}
