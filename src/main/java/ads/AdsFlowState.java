/*
 * Enumerates three ad-flow states as constants without fields or methods.
 */
package ads;

public enum AdsFlowState {
    CONTENTS,
    END_ADS,
    SUCCESS_ADS

}
