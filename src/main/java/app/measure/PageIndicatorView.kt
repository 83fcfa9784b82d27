package app.measure

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The dots under a recognition result's pages: one per page, the current one filled. The result screens set it up
 * under two sets of names (item size / slider width, spacing / radius, item count / page size).
 */
class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    class Options {
        var spacing = 8f
        var itemCount = 0
        var radius by ::spacing
        var pageSize by ::itemCount
    }

    val options = Options()
    val config = options
    private var itemSize = 24f
    private var current = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setItemSize(size: Float) {
        itemSize = size
    }

    fun setSliderWidth(width: Float) = setItemSize(width)

    fun attachTo(pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
    }

    fun attachToViewPager(pager: ViewPager2) = attachTo(pager)

    fun refresh() {
        requestLayout()
        invalidate()
    }

    fun notifyDataChanged() = refresh()

    override fun onDraw(canvas: Canvas) {
        val dot = itemSize / 3
        val step = dot * 2 + options.spacing
        var x = (width - step * options.itemCount + options.spacing) / 2 + dot
        for (i in 0 until options.itemCount) {
            paint.color = if (i == current) Color.WHITE else Color.GRAY
            canvas.drawCircle(x, height / 2f, dot, paint)
            x += step
        }
    }
}
