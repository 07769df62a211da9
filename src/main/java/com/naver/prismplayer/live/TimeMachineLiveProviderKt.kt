/*
 * Splits an Extra into pending status and metadata; others become metadata.
 */
@file:JvmName("TimeMachineLiveProviderKt")

package com.naver.prismplayer.live

fun destructureLiveExtra(extra: Any?): Pair<LiveStatus?, Any?> =
    (extra as? TimeMachineLiveProvider.Extra)?.let { it.pendingStatus to it.metadata } ?: (null to extra)
