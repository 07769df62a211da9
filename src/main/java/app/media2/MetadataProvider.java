/*
 * start attaches a metadata source to a player and media and delivers metadata lists to the
 * callback; stop ends it.
 */
package app.media2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.media.Media;
import org.jetbrains.annotations.NotNull;
import app.player.Player;

public interface MetadataProvider {
   void start(@NotNull Player player, @NotNull Media media, @NotNull Function1<? super List<? extends Metadata2>, Unit> callback);

   void stop();
}
