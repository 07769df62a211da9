/*
 * Predicate for removing one tracker entry from the list: it returns true only for the
 * ActivityInfo it was built with.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ActivityMatcher extends Lambda<Boolean> implements Function1<ActivityLifecycleTracker.ActivityInfo, Boolean>  {

    private final ActivityLifecycleTracker.ActivityInfo info;

    /**
     * The value passed to super is the function's arity of one argument.
     */
    ActivityMatcher(ActivityLifecycleTracker.ActivityInfo activityInfo) {
        super(1);
        info = activityInfo;
    }

    /**
     * ActivityInfo does not override equals, so this compares by identity.
     */
    public final boolean matches(@NotNull ActivityLifecycleTracker.ActivityInfo it) {
        return Intrinsics.areEqual(it, info);
    }

    @Override
    public Boolean invoke(ActivityLifecycleTracker.ActivityInfo activityInfo) {
        return matches(activityInfo);
    }
}
