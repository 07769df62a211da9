/*
 * Declares six option group types as plain constants without behaviour.
 */
package shop.delivery;

public enum OptionGroupType {
    OPTION,
    COMBINATION,
    CUSTOM,
    STANDARD,
    SUPPLEMENT,
    BRANCH
}
