// Stand-in, not the Play-services measurement SDK's feature-flag source (its flags come from Google's
// flag service, which no registry serves): the three flags ExperimentFlagsExtended reads.
package app.proto;

interface ExtendedFlagSource {
    boolean isFeatureAEnabled();

    boolean isFeatureBEnabled();

    boolean isFeatureCEnabled();
}
