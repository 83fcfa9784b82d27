package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import java.security.MessageDigest

object SecurityUtils {
    object MD5 {
        /** The MD5 digest of the text as lower-case hex; empty for no text. */
        fun digest2HEX(text: String?): String {
            text ?: return ""
            return MessageDigest.getInstance("MD5").digest(text.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }
    }
}
