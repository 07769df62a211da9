package ads

/**
 * An ad rendering quality as the player's ad rendering setting ([QualityObservable]) lists it: a
 * named entry with no payload. [default] leaves the choice to the ad system; the PIP ad layout
 * limits a PIP's ads to it.
 */
class Quality private constructor(private val qualityName: String) : Trigger {
    override fun getName(): String = qualityName

    override fun getPayload(): Any? = null

    companion object {
        private val DEFAULT = Quality("default")

        @JvmStatic
        fun default(): Quality = DEFAULT
    }
}
