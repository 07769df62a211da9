package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import com.naver.prismplayer.ui.component.DoubleTapEffectView

/** The viewer's double-tap seek effect (DoubleTapEffectBinding's views): the player's [DoubleTapEffectView]. */
class CalreDexCustomDoubleTapEffectView(context: Context, attrs: AttributeSet) : DoubleTapEffectView(context, attrs)
