/*
 * A function object that returns a new LazyViewInflater on every call.
 */
package app.solrera.ui

internal object ObjectCreator : () -> LazyViewInflater {
    override fun invoke(): LazyViewInflater = LazyViewInflater()
}
