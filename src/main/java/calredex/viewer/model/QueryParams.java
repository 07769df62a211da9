package calredex.viewer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;

/**
 * 파라미터 전달정보
 *
 * @property sinceTime 기준 시간
 * @property limit 데이터 개수
 * @property keyword 키워드
 * @property sortOrder 정렬 순서
 */
public final class QueryParams {

    @Nullable
    private final Long sinceTime;

    @Nullable
    private final Integer limit;

    @Nullable
    private final String keyword;

    @Nullable
    private final Integer sortOrder;

    /**
     * 파라미터 전달정보 생성
     */
    public QueryParams() {
        this(null, null, null, null, 15, null);
    }

    /**
     * 파라미터 전달정보 생성
     *
     * @param sinceTime 기준 시간
     * @param limit 데이터 개수
     * @param keyword 키워드
     * @param sortOrder 정렬 순서
     */
    public QueryParams(@Nullable Long sinceTime, @Nullable Integer limit, @Nullable String keyword, @Nullable Integer sortOrder) {
        this.sinceTime = sinceTime;
        this.limit = limit;
        this.keyword = keyword;
        this.sortOrder = sortOrder;
    }

    /**
     * 파라미터 전달정보 생성
     *
     * @param l 기준 시간
     * @param num 데이터 개수
     * @param str 키워드
     * @param num2 정렬 순서
     */
    public QueryParams(Long l, Integer num, String str, Integer num2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? Long.valueOf(0L) : l, (i & 2) != 0 ? Integer.valueOf(0) : num, (i & 4) != 0 ? "" : str, (i & 8) != 0 ? Integer.valueOf(0) : num2);
    }

    /**
     * 기준 시간
     */
    @Nullable
    public final Long getSinceTime() {
        return this.sinceTime;
    }

    /**
     * 데이터 개수
     */
    @Nullable
    public final Integer getLimit() {
        return this.limit;
    }

    /**
     * 키워드
     */
    @Nullable
    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * 정렬 순서
     */
    @Nullable
    public final Integer getSortOrder() {
        return this.sortOrder;
    }
}
