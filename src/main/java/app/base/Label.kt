/*
 * These are seven singleton labels, each with text decoded once at first use. Because Label is
 * sealed, a when over it can cover every case without an else.
 */
package app.base

import app.util2.StringDecoder

sealed class Label(val text: String) {
    object EmptyLabel : Label(StringDecoder.decode("", ""))
    object SpacerLabel : Label(StringDecoder.decode("", ""))
    object BlankLabel : Label(StringDecoder.decode("", ""))
    object HeaderLabel : Label(StringDecoder.decode("", ""))
    object FooterLabel : Label(StringDecoder.decode("", ""))
    object MarginLabel : Label(StringDecoder.decode("", ""))
    object PaddingLabel : Label(StringDecoder.decode("", ""))
}
