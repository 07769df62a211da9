package params

/**
 * Holds what the live-extras requests (v3/broadcast/{id}/extras) send beside the broadcast id.
 * The polling managers keep its polling flag in step with their effective polling mode (the
 * request's `polling` query value).
 */
class LiveExtraParamsHolder {
    private var pollingMode = false

    fun setPollingMode(pollingMode: Boolean) {
        this.pollingMode = pollingMode
    }
}
