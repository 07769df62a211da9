package app.ui;

/**
 * 자동재생정보를 다양한 모드로 관리합니다.
 * {@link #NONE}, {@link #ONE}, {@link #ALL} 세 가지 모드가 있습니다.
 */
public enum AutoPlayMode {
    /**
     * 끄기.
     */
    NONE,
    /**
     * Declaration order fixes ordinal values NONE 0, ONE 1, ALL 2. Reordering changes ordinal()
     * and compareTo.
     */
    ONE,
    ALL,
}
