package adlog;

/**
 * The AdLog sink under the name LogAdapter implements.
 */
public interface AdLogger extends AdLog {
}
