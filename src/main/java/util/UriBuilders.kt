package util

import android.net.Uri
import app.util.appendQueryParam

/** Appends every pair as a query parameter, in order; a pair with a null value is skipped. */
fun Uri.Builder.appendQueryParams(vararg params: Pair<String, String?>): Uri.Builder = apply {
    params.forEach { (key, value) -> appendQueryParam(key, value) }
}

/** A copy of this Uri with the changes that block makes on its builder. */
fun Uri.buildUri(block: Uri.Builder.() -> Unit): Uri = buildUpon().apply(block).build()
