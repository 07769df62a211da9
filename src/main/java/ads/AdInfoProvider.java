package ads;

/**
 * AdInfoProvider
 * <p>
 * Creates {@link AdInfo2} instances.
 */
public interface AdInfoProvider {
    /**
     * Builds one AdInfo2 from the ad state and ad data strings.
     */
    @org.jetbrains.annotations.Nullable
    AdInfo2 createAdInfo(@org.jetbrains.annotations.NotNull String adState, @org.jetbrains.annotations.NotNull String adData);
}
