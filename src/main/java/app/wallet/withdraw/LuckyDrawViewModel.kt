/*
 * Holds a nine-cell prize grid and the currently highlighted cell as flows the UI can observe.
 * startSpin finds the cell for the won amount and animates a step count over four seconds. Each
 * frame maps its step onto an eight-cell ring, so the highlight circles four times, stops on that
 * cell, and then notifies the listener.
 */
package app.wallet.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateDecelerateInterpolator
import app.base.BaseViewModel
import app.loading.DismissListener
import kotlinx.coroutines.flow.MutableStateFlow

class LuckyDrawViewModel(application: Application) : BaseViewModel(application) {
    val prizeList: MutableStateFlow<List<CashSettings>> = MutableStateFlow(mutableListOf())

    val highlightIndex = MutableStateFlow<Int>(-1)

    // 指定抽奖顺时针顺序环 8 个点位索引
    private val ringOrder = listOf(0, 1, 2, 5, 8, 7, 6, 3)

    init {
        val mutableListOf = mutableListOf<CashSettings>()
        mutableListOf.add(0, CashSettings(2000, true))
        mutableListOf.add(1, CashSettings(100, true))
        mutableListOf.add(2, CashSettings(0, true))
        mutableListOf.add(3, CashSettings(30, true))
        // Cell 4 is not in the ring, so it is never highlighted.
        mutableListOf.add(4, CashSettings(0, false))
        mutableListOf.add(5, CashSettings(200, true))
        mutableListOf.add(6, CashSettings(300, true))
        mutableListOf.add(7, CashSettings(1000, true))
        mutableListOf.add(8, CashSettings(0, true))
        prizeList.value = mutableListOf
    }

    fun onPrizeWon(endCashNum: Int) {
    }

    fun startSpin(endCashNum: Int, luckyDrawCallback: DismissListener) {
        val winIndex = if (endCashNum == 0) {
            // Two cells hold 0, so a zero result stops on either one at random.
            listOf(2, 8).random()
        } else {
            prizeList.value.indexOfFirst { (it.cashNum == endCashNum) }
        }

        // 起始位置（当前高亮）
        val startPos = ringOrder.indexOf(winIndex)

        // 旋转圈数
        val round = 4 * ringOrder.size

        // 总步数 = 停留点在环中的索引 + 多圈
        val totalSteps = round + startPos

        val animator = ValueAnimator.ofInt(totalSteps)
        animator.addUpdateListener { anim ->
            updateHighlight(anim)
        }
        // Steps arrive per frame rather than one by one, so fast middle frames can skip cells, and
        // the easing speeds the highlight up and then slows it to a stop.
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 4000
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                luckyDrawCallback.onDismissed()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()

    }

    private fun updateHighlight(anim: ValueAnimator) {
        val step = anim.animatedValue as Int
        val index = step % ringOrder.size
        highlightIndex.value = ringOrder.get(index)

    }
}
