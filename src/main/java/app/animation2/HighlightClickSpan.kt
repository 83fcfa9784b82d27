/*
 * Coloured clickable span whose click does nothing; BalanceCollector uses it to colour part of its
 * hint.
 */
package app.animation2

import android.view.View
import app.interstitial.ColoredClickableSpan

/**
 * 高亮颜色的可点击 Span，用于差额计算文本中的关键数字
 */
class HighlightClickSpan(color: Int) : ColoredClickableSpan(color) {
    override fun onClick(widget: View) {}
}
