/*
 * Orders SpriteSpec items so those whose name equals the given one compare greater, since false
 * sorts before true, placing them last in ascending order.
 */
package com.naver.prismplayer.ui.component.viewgroup

import app.gl.GlVideoView

class NameComparator<T >(val name: String) : java.util.Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as GlVideoView.SpriteSpec).name == name, (o2 as GlVideoView.SpriteSpec).name == name)
    }
}
