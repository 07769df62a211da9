/*
 * Waits delayTime ms, then reads platformInfo and, if it is present, updates the host's pipId with
 * value.
 */
package app.solrera.ui

import kotlinx.coroutines.delay

suspend fun HostFragment.startPipCoroutine(delayTime: Long, host: HostFragment, value: Boolean) {
    delay(delayTime)
    val platformInfo = host.platformInfo
    if (platformInfo != null) {
        platformInfo.updatePip(host.pipId, value)
    }
}
