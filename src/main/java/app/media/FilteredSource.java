package app.media;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * 특정 [MediaSource] 에 대한 Media 처리를 위해 특정 Filter 에 따라 데이터를 변경한다.
 *
 * @property source 기본 source
 * @property filter source 로딩 이후 data 처리하는 기능
 */
public final class FilteredSource extends MediaSource {
    /**
     * 기본 source
     */
    @NotNull
    private final MediaSource source;

    /**
     * source 로딩 이후 data 처리하는 기능
     */
    @NotNull
    private final Function1<Media, Media> filter;

    /**
     * Takes the id and title from the wrapped source and leaves url and data empty. The cast only
     * fixes the filter's parameter type to Media.
     */
    public FilteredSource(@NotNull MediaSource source, @NotNull Function1<? super Media, Media> filter) {
        super(source.getId(), null, null, null, source.getTitle(), null, null, 110, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filter, "filter");
        this.source = source;
        this.filter = (Function1<Media, Media>) filter;
    }

    @NotNull
    public final Function1<Media, Media> getFilter() {
        return filter;
    }

    @NotNull
    public final MediaSource getSource() {
        return source;
    }
}
