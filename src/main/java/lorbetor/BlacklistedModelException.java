package lorbetor;

import org.jetbrains.annotations.NotNull;

/**
 * 조회하고자 하는 단말의 모델이 blacklist에 등록되어 있거나 meta를 찾지 못했을 때 전달되는 Exception이다.
 */
public final class BlacklistedModelException extends Exception {
    /**
     * Also raised when no meta is found (see findMetaSingle), so this type alone does not prove
     * the model is blacklisted.
     */
    public BlacklistedModelException(@NotNull String message) {
        super(message);
    }
}
