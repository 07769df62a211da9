// Stand-in, not the Play-services tag manager's function base (its runtime evaluates tag expressions; no
// registry serves it): a named function applied to a scope and argument values. app/proto/ZeroFunction
// extends it.
package app.proto;

import java.util.List;

abstract class MapSerializable {
    final String name;

    MapSerializable(String name) {
        this.name = name;
    }

    public abstract EventSnippet apply(Scope scope, List<EventSnippet> arguments);
}
