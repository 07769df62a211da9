package com.naver.prismplayer.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.PlayerContainer

/**
 * A ConstraintLayout usable wherever a PlayerContainer is expected; it adds no members.
 */
class PrismConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerContainer
