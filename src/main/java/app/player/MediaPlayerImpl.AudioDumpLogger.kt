/*
 * Writes a TextDumper's text to the error log under the AUDIO_DUMP tag.
 */
package app.player

import app.exoplayer.TextDumper
import logging.Logger2

object AudioDumpLogger : (TextDumper) -> Unit {
    override fun invoke(dumper: TextDumper) {
        Logger2.e("AUDIO_DUMP", dumper.toString())
    }
}
