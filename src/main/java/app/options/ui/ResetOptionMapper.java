/*
 * A removeOptions step that maps each kept line through CompleteOptionInfo.copy$default with mask
 * 8191, the same call appendOptionInfo makes on existing lines. INSTANCE is shared.
 */
package app.options.ui;

import kotlin.jvm.functions.Function1;

import option.CompleteOptionInfo;

import org.jetbrains.annotations.NotNull;

final class ResetOptionMapper implements Function1<CompleteOptionInfo, CompleteOptionInfo> {
	public static final ResetOptionMapper INSTANCE = new ResetOptionMapper();

	ResetOptionMapper() {
	}

	@NotNull
	@Override
	public final CompleteOptionInfo invoke(@NotNull CompleteOptionInfo it) {
		return CompleteOptionInfo.copy$default(it, null, null, 0, 0, 0, null, 0L, false, null, null, null, null, false, 8191, null);
	}
}
