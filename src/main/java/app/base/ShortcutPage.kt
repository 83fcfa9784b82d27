package app.base

import ad.feed.api.BuilderAppender
import app.text.CollectionJoiner
import app.util2.StringDecoder

data class ShortcutPage(
    val page: Int,
    val shortcuts: List<ShortcutItem>?
) {
    /**
     * Pobiera listę skrótów (shortcut) z bieżącej strony Shortcuts.
     *
     * @return Lista obiektów ShortcutItem lub null.
     */
    fun getShortcutList(): List<ShortcutItem>? {
        return shortcuts
    }

    /**
     * Pobiera numer indeksu bieżącej strony Shortcuts.
     */
    fun getPageIndex(): Int {
        return page
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        BuilderAppender.append(builder, page, "", "")
        return CollectionJoiner.appendAndBuild(builder, shortcuts, ')')
    }
}
