/*
 * Decodes Base64 text to bytes using Android's DEFAULT flags.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.util.Base64

object Base64Utils {
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
