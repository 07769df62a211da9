// Stand-in, not the Play-services measurement SDK's compiled-in flag default (unknown to any file):
// with no flag service the flag is off.
package app.proto;

final class DefaultExperimentFlags implements ExperimentFlagSource {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
