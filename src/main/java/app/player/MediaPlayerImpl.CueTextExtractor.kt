package app.player

import lc.b_2

object CueTextExtractor : (b_2) -> CharSequence {
    override fun invoke(cue: b_2): CharSequence {
        // Null cue text becomes an empty string, so callers always get a non-null value.
        return cue.X ?: ""
    }
}
