/*
 * Names two projection types, NORMAL and LITTLE_PLANET.
 */
package app.gl;

public enum ProjectionType {
    NORMAL,
    LITTLE_PLANET
}
