/*
 * Function that ignores its scope and arguments and always returns a new product item holding 0.0.
 */
package app.proto;

import java.util.List;

final class ZeroFunction extends MapSerializable {
    ZeroFunction(FunctionHost functionRegistry, String str) {
        super(str);
    }

    @Override
    public final EventSnippet apply(Scope scope, List<EventSnippet> list) {
        return new ProductItem(0.0d);
    }
}
