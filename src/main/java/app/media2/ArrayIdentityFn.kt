/*
 * Passes the zipped results array through unchanged as the combined value.
 */
package app.media2

import io.reactivex.functions.Function
internal object ArrayIdentityFn : Function<Array<Any>, Array<Any>> {
  override fun apply(p: Array<Any>): Array<Any> = p
}
