/*
 * Sets offsets on RecyclerView grid items so that the gaps between columns come out equal,
 * optionally with spacing on the outer edges too. getItemOffsets takes the column as the adapter
 * position modulo spanCount and splits spacing between each item's left and right insets.
 */
package app.encoding;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// 定义RecyclerView的ItemDecoration来实现像GridView一样的网格间距
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // 获取Item的位置
        int position = parent.getChildAdapterPosition(view);
        // 计算所在列
        int column = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the left/right insets are 30/10, 20/20 and
            // 10/30, so each gap is 30. Integer division truncates when spacing is not a multiple
            // of spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // The same case gives 0/20, 10/10 and 20/0, which leaves the outer edges at 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
