/* Stand-in for the app's relocated copy of Coil under obfuscated names (Coil's image loader singleton); it hands
 * on to the served Coil (io.coil-kt:coil). Called members only. */
package Cb98bCb2bb

import Cbb729Cbbb2.A4Aaa793aaa_2
import android.content.Context
import coil.Coil
import coil.ImageLoader

/** Coil's ImageLoader: A173aaa6Aaa(request) enqueues a request. */
class A170aaAaaa_2(private val loader: ImageLoader) {
    fun A173aaa6Aaa(request: A4Aaa793aaa_2) = loader.enqueue(request.request)

    companion object {
        /** Coil.imageLoader(context). */
        fun A173aaa6Aaa(context: Context) = A170aaAaaa_2(Coil.imageLoader(context))
    }
}
