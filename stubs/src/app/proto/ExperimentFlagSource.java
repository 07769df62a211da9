// Stand-in, not the Play-services measurement SDK's feature-flag source (its flags come from Google's
// flag service, which no registry serves): the one flag ExperimentFlags reads.
package app.proto;

interface ExperimentFlagSource {
    boolean isEnabled();
}
