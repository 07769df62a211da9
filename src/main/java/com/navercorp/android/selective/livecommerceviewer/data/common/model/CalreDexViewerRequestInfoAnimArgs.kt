@file:JvmName("CalreDexViewerRequestInfoAnimArgs")

package com.navercorp.android.selective.livecommerceviewer.data.common.model

/**
 * Kotlin's `CalreDexViewerRequestInfo(url, enterAnim = .., exitAnim = .., popEnterAnim = .., popExitAnim = ..,
 * isBackward = ..)` (the live view model's way back to a short clip): the request of [url] with its page
 * transitions. A backward move is told by those transitions (the page comes in from the other side);
 * the request keeps no separate flag for it.
 */
fun CalreDexViewerRequestInfo(
    url: String,
    enterAnim: Int,
    exitAnim: Int,
    popEnterAnim: Int,
    popExitAnim: Int,
    isBackward: Boolean,
): CalreDexViewerRequestInfo = CalreDexViewerRequestInfo(
    url = url,
    enterAnimation = enterAnim,
    exitAnimation = exitAnim,
    popEnterAnimation = popEnterAnim,
    popExitAnimation = popExitAnim,
    enableAnim = true,
)
