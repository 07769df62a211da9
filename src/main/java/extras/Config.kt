package extras

/**
 * A live-extras request (v3/broadcast/{id}/extras) as the live page asks for it: why it is asked ([extrasType]).
 */
class Config(val extrasType: LiveExtrasType) {
    fun getType(): LiveExtrasType = extrasType
}
