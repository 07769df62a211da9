/*
 * Returns a cue's text, or an empty string when the cue has none.
 */
package app.player

import com.google.android.exoplayer2.text.Cue
object CueTextExtractor : (Cue) -> CharSequence {
    override fun invoke(cue: Cue): CharSequence {
        return cue.text ?: ""
    }
}
