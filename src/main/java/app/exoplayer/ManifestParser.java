/*
 * Parses a DASH manifest with a base parser, by default ExoPlayer's DashManifestParser. The result
 * and an optional transform list are then handed to AdaptiveMediaMapper.interceptDashManifest,
 * whose output is returned to the loader.
 */
package app.exoplayer;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class ManifestParser
implements ParsingLoadable.Parser<DashManifest> {
    @NotNull
    private final ParsingLoadable.Parser<DashManifest> baseParser;
    private final List<Function1<DashManifest, DashManifest>> transforms;

    public ManifestParser() {
        // Mask 3 applies both defaults: a new DashManifestParser and no transforms.
        this(null, null, 3, null);
    }

    public ManifestParser(@NotNull ParsingLoadable.Parser<DashManifest> baseParser, @Nullable List<? extends Function1<? super DashManifest, ? extends DashManifest>> transforms) {
        this.baseParser = baseParser;
        this.transforms = (List<Function1<DashManifest, DashManifest>>) (List) transforms;
    }

    public ManifestParser(ParsingLoadable.Parser parser, List list, int mask, DefaultConstructorMarker marker) {
        // Fills defaults by mask: bit 1 replaces the parser with a new DashManifestParser and bit
        // 2 replaces the list with null, whatever was passed in.
        this((mask & 1) != 0 ? new DashManifestParser() : parser, (mask & 2) != 0 ? null : list);
    }

    @Override
    @NotNull
    public DashManifest parse(@NotNull Uri uri, @NotNull InputStream inputStream) throws IOException {
        DashManifest it = this.baseParser.parse(uri, inputStream);
        return AdaptiveMediaMapper.interceptDashManifest(it, this.transforms);
    }
}
