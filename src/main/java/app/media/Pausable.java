package app.media;

/**
 * A source provider whose playback can be held paused or resumed.
 */
public interface Pausable extends SourceProvider {
    /**
     * 현재 플레이어의 상태는 중단된 상태인지 중단되지 않은 상태인지 체크한다.
     *
     * @return true: paused<br>
     *         false: no paused
     */
    boolean isPaused();

    /**
     * 플레이를 유지 또는 일시 중지 상태로 변경한다.
     *
     * @param paused true: paused<br>
     *        false: no paused
     */
    void setPaused(boolean paused);
}
