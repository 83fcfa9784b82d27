/* Stand-in for the app's relocated copy of Coil under obfuscated names (Coil's ImageRequest and its Builder); it
 * hands on to the served Coil (io.coil-kt:coil). Called members only. */
package Cbb729Cbbb2

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest

/** Coil's ImageRequest. */
class A4Aaa793aaa_2(val request: ImageRequest) {

    /** ImageRequest.Builder: A173aaa6Aaa_4 is the data, BBxxx1732xx the target view, A2aaa476aaA builds. */
    class A0aa609aaaA_2(context: Context) {
        private val builder = ImageRequest.Builder(context)
        var A173aaa6Aaa_4: Any? = null

        fun BBxxx1732xx(imageView: ImageView): A0aa609aaaA_2 = apply { builder.target(imageView) }

        fun A2aaa476aaA() = A4Aaa793aaa_2(builder.data(A173aaa6Aaa_4).build())
    }
}
