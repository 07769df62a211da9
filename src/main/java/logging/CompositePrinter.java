/*
 * Forwards log output to a list of CheckCallback printers, fixed when the object is built. The log
 * method calls every printer in list order with the same arguments. warn, error, debug, info and
 * verbose hand off to the interface's DefaultImpls with this instance as receiver. trace and wtf
 * only check their arguments and drop the message.
 */
package logging;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompositePrinter implements Logger2.CheckCallback {
    /**
     * The cast drops the wildcard so the elements can be used as CheckCallback. This class only
     * reads the list and never adds to it.
     */
    private final List<Logger2.CheckCallback> printers;

    /**
     * 지정된 {@code printers}를 이용하여 {@code CompositePrinter}를 생성합니다.
     *
     * @param printers 출력에 사용할 {@code CheckCallback} 목록
     */
    public CompositePrinter(@NotNull List<? extends Logger2.CheckCallback> printers) {
        Intrinsics.checkNotNullParameter(printers, "printers");
        this.printers = (List<Logger2.CheckCallback>) printers;
    }

    /**
     * @see #CompositePrinter(List)
     * @see ArraysKt#toList(Object[])
     */
    public CompositePrinter(@NotNull Logger2.CheckCallback... printers) {
        // The array is converted to a list by this(...), which Java requires as the first
        // statement, so the null check runs after it.
        this(ArraysKt.toList(printers));
        Intrinsics.checkNotNullParameter(printers, "printers");
    }

    @Override
    public void warn(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        // The level-specific calls defer to the interface's default implementation, passing this
        // instance, instead of looping over the printers here.
        Logger2.CheckCallback.DefaultImpls.warn(this, tag, message, throwable);
    }

    @Override
    public void error(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger2.CheckCallback.DefaultImpls.error(this, tag, message, throwable);
    }

    @Override
    public void debug(@NotNull String tag, @NotNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger2.CheckCallback.DefaultImpls.debug(this, tag, message);
    }

    @Override
    public void info(@NotNull String tag, @NotNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger2.CheckCallback.DefaultImpls.info(this, tag, message);
    }

    @Override
    public void verbose(@NotNull String tag, @NotNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger2.CheckCallback.DefaultImpls.verbose(this, tag, message);
    }

    /**
     * Nothing is forwarded, so calling trace directly reaches no printer.
     */
    @Override
    public void trace(@NotNull String tag, @NotNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        // NOP
    }

    /**
     * Like trace, wtf reaches no printer once its arguments pass the checks.
     */
    @Override
    public void wtf(@NotNull String tag, @NotNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        // NOP
    }

    @Override
    public void log(int priority,
                    @NotNull String tag,
                    @NotNull String message,
                    @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        // Printers run in list order, and an empty list makes this a no-op. Nothing catches
        // exceptions, so one printer that throws stops the ones after it.
        for (Logger2.CheckCallback printer : printers) {
            printer.log(priority, tag, message, throwable);
        }
    }
}
