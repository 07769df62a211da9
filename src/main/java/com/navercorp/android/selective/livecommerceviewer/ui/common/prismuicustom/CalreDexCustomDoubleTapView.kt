package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import player.ui.DoubleTapView

/** The viewer's double-tap seek view (the overlay bindings' view): the player's [DoubleTapView]. */
class CalreDexCustomDoubleTapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DoubleTapView(context, attrs)
