/*
 * Declares a single subscription type, REGULAR_SUBSCRIPTION, with no behaviour.
 */
package shop.delivery;

public enum SubscriptionType {
    REGULAR_SUBSCRIPTION
}
