/*
 * Configures a PrismPlayer: the constructor passes the application, an HLS type and the
 * "SELECTIVE" tag with fixed defaults for the remaining arguments, and the overrides supply no
 * extra headers and a factory for the players used. The factory builds each Player as a
 * ForwardingPlayer holding a new BasePlayerBinder session.
 */
package shop.live.player;

import android.app.Application;
import android.content.Context;

import app.media.BasePlayerBinder;
import app.media.PrismPlayer;

import app.player.ForwardingPlayer;
import app.player.Player;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexPlayerConfig extends PrismPlayer {

    private boolean subtitleEnabled;

    public CalreDexPlayerConfig(@NotNull Application application, int hlsType) {
        super(
                application,
                hlsType,
                "SELECTIVE",
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                65528,
                null
        );
        // Throws if application is null, though only after super has already received the
        // argument.
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * Default-argument bridge: when bit 2 of the mask is set, the given hlsType is ignored and
     * 22032 is used; with mask 0 the argument passes through.
     */
    public /* synthetic */ CalreDexPlayerConfig(
            Application application,
            int hlsType,
            int defaultConstructorMarker,
            DefaultConstructorMarker defaultConstructorMarker2
    ) {
        this(application, (defaultConstructorMarker & 2) != 0 ? 22032 : hlsType);
    }

    @Override
    public boolean isDebug() {
        return subtitleEnabled;
    }

    @Override
    @Nullable
    public Map<String, String> getHeaders() {
        return null;
    }

    @NotNull
    @Override
    public Player.PlayerFactory getPlayerSettings() {
        return new CalreDexPlayerFactory();
    }

    public static final class CalreDexPlayerFactory implements Player.PlayerFactory {

        @NotNull
        @Override
        public Player create(@NotNull Context context, @Nullable Object drmHeaders) {
            Intrinsics.checkNotNullParameter(context, "context");

            Player player = new ForwardingPlayer();
            ((ForwardingPlayer) player).setSession(new BasePlayerBinder());
            return player;
        }

        CalreDexPlayerFactory() {}
    }
}
