package app.pinyin

import net.sourceforge.pinyin4j.PinyinHelper

/** Pinyin readings of a Chinese character (pinyin4j), null for any other character. */
object PinyinConverter {
    fun toPinyinArray(c: Char): Array<String>? = PinyinHelper.toHanyuPinyinStringArray(c)
}
