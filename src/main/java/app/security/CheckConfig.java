/*
 * Read-only accessors exposing a check's name, version, label, path, rules, outcome source and
 * result.
 */
package app.security;

public interface CheckConfig {
    String getVersion();
    EventCollector getRules();
    DetailsSource getOutcome();
    String getName();
    DetectionResult getResult();
    String getLabel();
    String getPath();
}
