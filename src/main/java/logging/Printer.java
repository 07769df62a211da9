package logging;

import kotlin.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives formatted log output. Implementations get non-null tag, message and hint in print,
 * while the stored tag may be null.
 */
public interface Printer {
    /**
     * 출력에 사용할 태그를 설정합니다.
     *
     * @param tag 출력에 사용할 태그
     */
    void setTag(@Nullable String tag);

    /**
     * 설정된 출력 태그를 가져옵니다.
     *
     * @return 출력에 사용할 태그
     * @see #setTag(String)
     */
    @Nullable String getTag();

    /**
     * 출력 우선 순위에 따라 {@code tag}와 {@code message}를 출력합니다.
     *
     * @param priority  로깅 우선 순위
     * @param tag       로깅에 사용할 태그
     * @param message   로깅 메시지
     * @param hint      로깅 메시지에 대한 힌트
     * @param throwable 로깅 메시지 출력 시 표시할 예외
     */
    void print(int priority,
               @NotNull String tag,
               @NotNull String message,
               @NotNull String hint,
               @Nullable Throwable throwable);

    /**
     * {@code keyValues}로 전달받은 값을 출력합니다.
     *
     * @param keyValues 로깅할 이름과 값 쌍
     */
    void printPairs(@NotNull Pair<String, String>... keyValues);

    /**
     * Static helper that applies default arguments to Printer.print on behalf of callers that omit
     * some of them.
     */
    final class DefaultImpls {
        /**
         * 기본 인자를 적용하여 {@link Printer#print(int, String, String, String, Throwable)}를 호출합니다.
         * {@code mask}의 0x10 비트가 설정되어 있으면 {@code throwable} 없이 출력합니다.
         */
        public static void print(Printer printer,
                                 int priority,
                                 String tag,
                                 String message,
                                 String hint,
                                 Throwable throwable,
                                 int mask,
                                 Object handler) {
            // A non-null handler is refused outright, so callers must always pass null here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: print");
            }
            // Only bit 0x10 is read, and it marks the fifth argument as omitted. For example, mask
            // 0x10 prints with a null throwable, and every other bit is ignored.
            printer.print(priority, tag, message, hint, (mask & 0x10) != 0 ? null : throwable);
        }
    }
}
