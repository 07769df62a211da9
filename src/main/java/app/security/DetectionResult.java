package app.security;

public class DetectionResult {
    public final String name;
    public final String value;
    public final String[] requiredPaths;
    public final String[] paths;
    public final String[] fallbackPaths;
    public final String source;
    public final String firstPath;

    public DetectionResult(String name, Options.ListSettings settings, String value, String source) {
        this.name = name;

        // The mapping crosses names: requiredPaths takes the allowed names, paths takes the
        // required names, and fallbackPaths takes the blocked names.
        this.requiredPaths = settings.getAllowedNames();

        this.value = value;

        this.paths = settings.getRequiredNames();
        // A null blocked list becomes an empty array, so getFallbackPaths never returns null.
        this.fallbackPaths = settings.getBlockedNames() == null ? new String[0] : settings.getBlockedNames();

        this.source = source;

        // An empty required list gives a null firstPath rather than an index exception.
        this.firstPath = paths.length > 0 ? paths[0] : null;
    }

    public String[] getRequiredPaths() {
        return requiredPaths;
    }

    public String[] getPaths() {
        return paths;
    }

    public String[] getFallbackPaths() {
        return fallbackPaths;
    }

    public String getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public String getFirstPath() {
        return firstPath;
    }

    public String getValue() {
        return value;
    }

}
