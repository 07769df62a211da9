package extensions

import android.widget.TextView
import androidx.annotation.StyleRes
import app.extensions.setTextStyle as applyTextStyle

/** The plain-function form of app.extensions' TextView.setTextStyle (the tooltip calls it so). */
fun setTextStyle(view: TextView, @StyleRes style: Int) = view.applyTextStyle(style)
