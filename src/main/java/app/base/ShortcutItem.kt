package app.base

import ad.feed.api.BuilderAppender as StringAppender
import ad.feed.api.BuilderAppender
import app.util2.StringDecoder

// Klasa ShortcutItem reprezentuje niezmienny obiekt shortcutu (skrótu)
data class ShortcutItem(
    val button: String,
    val image: String,
    val timeLimit: Int,
    val target: String,
    val launchMode: String,
    val extraFlags: Map<String, String>? = null
) {

    /**
     * Pobiera mapę dodatkowych flag (extraFlags) shortcutu.
     *
     * @return Mapa flag lub null.
     */

    fun getExtraFlagsMap(): Map<String, String>? {
        return extraFlags
    }

    /**
     * Pobiera obraz (image) shortcutu.
     *
     * @return Wartość image.
     */

    fun getImageUrl(): String {
        return image
    }

    /**
     * Pobiera nazwę etykiety dla przycisku (button label) w shortcutcie.
     *
     * @return Nazwa etykiety przycisku.
     */
    fun getButtonLabel(): String {
        return button
    }

    /**
     * Pobiera limit czasu (time limit) dla shortcutu.
     *
     * @return Limit czasu.
     */
    fun getTimeLimitValue(): Int {
        return timeLimit
    }

    /**
     * Pobiera nazwę docelową (target name) dla shortcutu.
     *
     * @return Nazwa docelowa shortcutu.
     */
    fun getTargetName(): String {
        return target
    }

    /**
     * Pobiera typ uruchamiania (launch mode) shortcutu.
     *
     * @return Typ uruchamiania shortcutu.
     */
    fun getLaunchModeName(): String {
        return launchMode
    }

    /**
     * Zwraca reprezentację obiektu jako string.
     *
     * @return String zawierający informacje o obiekcie.
     */

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(StringDecoder.decode("", ""))
        StringAppender.append(stringBuilder, button, "", "")
        StringAppender.append(stringBuilder, image, "", "")
        BuilderAppender.append(stringBuilder, timeLimit, "", "")
        StringAppender.append(stringBuilder, target, "", "")
        StringAppender.append(stringBuilder, launchMode, "", "")
        return stringBuilder.append(extraFlags).append(')').toString()
    }
}
