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
    @w20.m_2
    AdInfo2 createAdInfo(@w20.l_2 String adState, @w20.l_2 String adData);
}
