package app.options.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import option.CompleteOptionInfo;

// Orders complete options by sort order, highest first.
public final class OptionInfoComparator implements Comparator<CompleteOptionInfo> {
	@Override
	public final int compare(CompleteOptionInfo a, CompleteOptionInfo b) {
		// The arguments are swapped for descending order, so a null sort order goes last, for
		// example 5, 3, null.
		return ComparisonsKt.compareValues(b.getSortOrder(), a.getSortOrder());
	}
}
