/*
 * Supplies a new, empty, insertion-ordered set of player states on every invocation.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel

import app.player.Player

/**
 * 빈 Set을 반환하는 기본 Provider
 */
internal object EmptyLinkedSetProvider : () -> Set<Player.PlayerState> {
    override fun invoke(): Set<Player.PlayerState> = LinkedHashSet()
}
