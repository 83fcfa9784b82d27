package app.reward

import display.ScreenUtil
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.mobile.ui.core.R

/**
 * Spreads a fixed-column grid's leftover width into even gaps and draws one bitmap inside each gap
 * between neighbouring children, choosing it by index through TimesProvider.
 */
class GridBitmapDecoration(
    val context: Context,
    val spanCount: Int,
    val bitmapResourceGetter: TimesProvider
) : RecyclerView.ItemDecoration() {

    /**
     * Width of one gap, computed once. For example, a 1080 screen, 32 padding, 200 item width and
     * 4 columns give (1080 - 32 - 800) / 3 ≈ 82.67.
     */
    val spacing: Float =
        (ScreenUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.reward_grid_padding) - context.getResources()
            .getDimension(R.dimen.reward_item_width) * spanCount) / (spanCount - 1)


    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Each column gets spacing*(spanCount-1)/spanCount in total, split so the outer edges get
        // 0. With 82.67 and 4 columns, column 0 is 0 and 62, column 1 is 20 and 41, and column 3
        // is 62 and 0.
        outRect.left = ((column * spacing) / spanCount).toInt()
        outRect.right = (spacing - ((column + 1) * spacing) / spanCount).toInt()
    }

    override fun onDraw(
        c: Canvas, parent: RecyclerView, state: RecyclerView.State
    ) {
        val childCount = parent.getChildCount()
        val paint = Paint()
        val dp_8 = context.getResources().getDimension(R.dimen.reward_grid_padding)
        if (childCount > 0) {
            // One bitmap between each pair of neighbouring children
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                // Offset from the child's right edge into the middle of the gap; the grid padding
                // is reused as the top.
                val left = child.getRight() - 22 + (spacing / 2) // 应用间距
                c.drawBitmap(
                    BitmapFactory.decodeResource(
                        context.getResources(), bitmapResourceGetter.getTimesAt(i)
                    ), left.toFloat(), dp_8, paint
                )
            }
        }
    }
}
