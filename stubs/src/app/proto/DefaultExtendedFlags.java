// Stand-in, not the Play-services measurement SDK's compiled-in flag defaults (unknown to any file):
// with no flag service every flag is off.
package app.proto;

final class DefaultExtendedFlags implements ExtendedFlagSource {
    @Override
    public boolean isFeatureAEnabled() {
        return false;
    }

    @Override
    public boolean isFeatureBEnabled() {
        return false;
    }

    @Override
    public boolean isFeatureCEnabled() {
        return false;
    }
}
