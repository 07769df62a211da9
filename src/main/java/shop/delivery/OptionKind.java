/*
 * Declares five option kinds as plain constants without any behaviour.
 */
package shop.delivery;

public enum OptionKind {
    CUSTOM,
    SIMPLE,
    COMBINATION,
    STANDARD,
    BRANCH
}
