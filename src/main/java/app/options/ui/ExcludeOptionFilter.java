/*
 * A removeOptions filter that keeps a completed line unless its whole option id list equals the
 * given list. Order counts: for [1, 2], the line [1, 2] is dropped and [2, 1] is kept.
 */
package app.options.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import option.CompleteOptionInfo;

import org.jetbrains.annotations.NotNull;

final class ExcludeOptionFilter implements Function1<CompleteOptionInfo, Boolean> {
	final List<Long> optionId;

	ExcludeOptionFilter(List<Long> optionId) {
		this.optionId = optionId;
	}

	@NotNull
	@Override
	public final Boolean invoke(@NotNull CompleteOptionInfo completeOptionInfo) {
		return !Intrinsics.areEqual(completeOptionInfo.getOptionIdList(), this.optionId);
	}
}
