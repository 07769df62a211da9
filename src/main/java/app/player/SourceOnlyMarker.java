/*
 * Marker annotation with no members, kept only in source for both Kotlin and Java and dropped
 * before class files.
 */
package app.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {
}
