/*
 * A no-argument function that writes the sprite setup it was built with to the debug log under the
 * "MultiView" tag. invoke runs logSetup and returns Unit. logSetup prints one indented line per
 * spec, giving its name, its source rect and, after ">>>", its target rect, all inside brackets.
 * Each rect uses RectF.toShortString.
 */
package app.gl;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import logging.Logger2;

final class SetupLogAction extends Lambda implements Function0 {

    /**
     * Read as a list of SpriteSpec in logSetup, so an element of any other type fails with a
     * ClassCastException when it is logged.
     */
    final List items;

    SetupLogAction(List list) {
        super(0);
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        logSetup();
        return Unit.INSTANCE;
    }

    public final void logSetup() {

        List<GlVideoView.SpriteSpec> arrayList = items;
        StringBuilder sb2 = new StringBuilder();

        sb2.append("setup: ");

        StringBuilder lines = new StringBuilder();
        // An empty list still logs the bracket pair, as "setup: " followed by a newline, "[",
        // another newline and "]".
        lines.append("\n[");
        for (GlVideoView.SpriteSpec spriteSpec : arrayList) {
            lines.append("\n   " + spriteSpec.getName() + ": " + spriteSpec.getSource().toShortString() + " >>> " + spriteSpec.getTarget().toShortString());
        }
        lines.append("\n]");
        String sb = lines.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder().apply(builderAction).toString()");
        Logger2.debug("MultiView", sb2.append(sb).toString(), null, 4, null);
    }
}
