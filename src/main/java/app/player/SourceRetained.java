/*
 * Marker annotation with no members, kept in source only under both Java and Kotlin retention.
 */
package app.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface SourceRetained {

}
