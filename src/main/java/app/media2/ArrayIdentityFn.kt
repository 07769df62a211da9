package app.media2

import wv.o_2

/**
 * Passes the combined result through. Its elements are IndexedTracksFn pairs.
 */
internal object ArrayIdentityFn : o_2<Array<Any>, Array<Any>> {
  override fun apply(p: Array<Any>): Array<Any> = p
}
