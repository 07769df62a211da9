/*
 * Maps function names to the function groups that implement them and evaluates snippets through
 * that map. The constructor fills the map from seven fixed groups, and evaluate looks up a call's
 * name there and invokes the matching group with the name, scope and arguments.
 */
package app.proto;

import annotation.FieldMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FunctionRegistry {
    @FieldMarker
    private Map<String, ErrorType> functionsByName = new HashMap<>();
    private CoroutineUtils defaultFunction = new CoroutineUtils();

    /**
     * Registration order matters: if two groups list an opcode with the same name, the later group
     * replaces the earlier one in the map.
     */
    public FunctionRegistry() {
        registerFunctions(new GeneralFunctions());
        registerFunctions(new ComparisonFunctions());
        registerFunctions(new ControlFunctions());
        registerFunctions(new LogicFunctions());
        registerFunctions(new MathFunctions());
        registerFunctions(new ObjectFunctions());
        registerFunctions(new VariableFunctions());
    }

    /**
     * The scope must not be null, and items that are not function calls are returned unchanged
     * without being evaluated.
     */
    public final EventSnippet evaluate(Scope scope, EventSnippet item) {
        Asserts.checkNotNull(scope);
        if (item instanceof FunctionCall) {
            FunctionCall call = (FunctionCall) item;
            ArrayList<EventSnippet> arguments = call.getArguments();
            String name = call.getName();
            // unknown names fall back to the default function
            return ((ErrorType) (this.functionsByName.containsKey(name) ? this.functionsByName.get(name) : this.defaultFunction)).invoke(name, scope, arguments);
        }
        return item;
    }

    private final void registerFunctions(ErrorType group) {
        // Each opcode is keyed by its toString text, so evaluate finds a group only when a call's
        // name matches that text exactly.
        for (Opcode opcode : group.operations) {
            this.functionsByName.put(opcode.toString(), group);
        }
    }
}
