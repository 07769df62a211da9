/*
 * Declares a marker annotation that both Java and Kotlin keep in source only.
 */
package app.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface SourceRetained2 {
}
