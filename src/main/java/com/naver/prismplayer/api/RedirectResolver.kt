/*
 * Resolves a redirect's Location against the URL that returned it, so relative paths work, and
 * accepts only http and https targets.
 */
package com.naver.prismplayer.api

import java.net.ProtocolException
import java.net.URL

internal object RedirectResolver : (URL, String?) -> URL {

    override fun invoke(originalUrl: URL, location: String?): URL {
        location
            ?.let {
                URL(originalUrl, location).run {
                    when (protocol) {
                        "https", "http" -> Unit // This is the cross-protocol redirect we need
                        else -> throw ProtocolException("Unsupported protocol redirect: $protocol")
                    }

                    return this
                }
            }

        // Reached only when Location is null.
        throw ProtocolException("Null location redirect")
    }
}
