/*
 * Hosts a set of function pages in a ViewPager2 tied to a MainTabView, while subclasses supply
 * each tab's view and the pager adapter. initViews wires the tab listener, the adapter and the
 * mediator, then asks the view model to load functions. observeTabs pushes each emitted list into
 * the adapter, and observeEvents lets an EventBus NamedFunction event jump to the matching page.
 * Selecting a tab updates currentTab, restyles tabs from the view model's current list, plays a
 * sound for some function names and, after the first switch, may load and show an ad for slot
 * 1020. Back presses first return to page 0, then use a two-second double-press window that may
 * show an exit dialog or load an ad for slot 1012.
 */
package app.fragment2

import adconfig.AdConfigLib
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import app.ads.AdSettings
import app.base.BaseDialogActivity
import app.base.LifecycleScopeHelper
import app.base.NamedFunction
import app.ui.binding2.MainActivityBinding
import app.calendar.CalendarHelper
import app.ad.EmulatorCheck
import app.device.ToastUtils
import app.device.hideView
import app.device.showView
import app.error.codes.BaseError
import app.events.EventBus
import app.events.ServiceLocator
import app.filechooser.WebPageLauncher
import app.integrity.check.ChannelInfo
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.loading.HintDialog
import app.log.AppLogger
import app.sound.PuzzleStore
import app.session.SessionRefresher
import app.tab.MainTabMediator
import app.tab.MainTabView
import ad.listener.AdEventTracker
import app.util2.StringDecoder.decode
import app.window.WindowHelper as WindowUtils
import com.b.w.mobile.ui.core.ad.showAd
import neo.android.ctscroge.tjb.R
import com.app.mobile.ui.core.R as CoreR
import com.b.w.mob.ui.home.R as HomeR
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 支持ViewPager2和TabLayout的多Fragment切换Activity基类
 */
abstract class TabPagerActivity : BaseDialogActivity(), MainTabView.OnTabSelectedListener  {

    /**
     * Index of the selected tab. setupTab compares each position against it, so the initial 0
     * styles the first tab as selected before any selection callback arrives.
     */
    private var currentTab = 0

    /**
     * Counts onTabSelected calls. The ad branch there needs a value above zero, so the first
     * selection callback never leads to an ad load.
     */
    private var tabSwitchCount = 0


    /**
     * Built once, under a lock, from layoutInflater. getViewBinding and every method here share
     * this single instance.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        MainActivityBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<FunctionListViewModel>()
    /**
     * Created on first access through the subclass's createTabAdapter, so that abstract method
     * runs at most once per activity instance.
     */
    val tabAdapter by lazy { createTabAdapter() }
    /**
     * Sound player used by onTabSelected. It is paused in onPause and released in onDestroy.
     */
    val adManagerInstance by lazy { PuzzleStore() }

    /**
     * Time of the previous back press made while page 0 was shown. It starts at 0, so the first
     * press always falls outside the window.
     */
    private var lastBackPressTime = 0L
    /**
     * Width of the double-press window in milliseconds. For example, with the previous press at
     * 10,000 and the next at 11,500, 10,000 + 2000 > 11,500, so the exit branch runs; a press at
     * 12,500 would only show the toast again.
     */
    private val backPressIntervalMs = 2000

    /**
     * 创建Tab的自定义视图
     */
    abstract fun inflateBinding(inflater: LayoutInflater): View

    /**
     * 创建适配器
     */
    abstract fun createTabAdapter(): FunctionPagerAdapter

    /**
     * The screen name is also the prefix of every ad tracking label in onTabSelected.
     */
    override fun getScreenName(): String = decode("", "")

    override fun getScreenConfig(): FunctionListViewModel = viewModel

    override fun getViewBinding(): MainActivityBinding = binding

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        WindowUtils.setFullScreen(this,true)

        binding.tvMainCustomerService.setOnClickListener { v->onBackButtonClick(v) }

        //监听Tab选中
        binding.tabMain.addOnTabSelectedListener(this)

        AdConfigLib.config().start()

        //设置TAB背景
        if (ChannelInfo.isPromoChannel() && !EmulatorCheck.isEmulator()) {
            // The first background is used only on a promo channel on a non-emulator device; every
            // other case gets the second.
            binding.tabMain.background = AppCompatResources.getDrawable(this, R.drawable.A64aaaa6Aa)
        } else {
            binding.tabMain.background = AppCompatResources.getDrawable(this, R.drawable.Ddd9496dDdd)
        }

        //设置ViewPager2适配器
        binding.vpMain.adapter = tabAdapter
        // Swiping is disabled, so pages change only through tab taps, setCurrentItem from EventBus
        // events, or back-press handling.
        binding.vpMain.isUserInputEnabled = false
        // Keeps up to five pages on each side of the current one attached, so switching tabs does
        // not recreate those fragments.
        binding.vpMain.offscreenPageLimit = 5

        //将TabLayout与ViewPager2关联
        MainTabMediator(binding.tabMain, binding.vpMain,true, false){ tab,position ->
            setupTab(tab,position)

        }.attach()

        // updateTabStyle indexes viewModel.functions.value by tab position, so the view model's
        // list must hold at least as many entries as the adapter produces tabs.
        viewModel.loadFunctions()
        observeTabs()
        observeEvents()
    }

    /**
     * 订阅Tab变化
     */
    open fun observeTabs() {
        // Collects while the activity is at least created. Each emission replaces the adapter's
        // items, and notifyDataSetChanged makes the pager rebind its pages for the new list.
        lifecycleScope.launchWhenCreated {
            viewModel.functions.collect { functions ->
                // 更新TabLayout
                tabAdapter.updateItems(functions)
                tabAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 设置事件订阅（EventBus）
     */
    open fun observeEvents() {
        // Picks the first adapter item whose functionName equals the event's and jumps to it
        // without animation. If nothing matches, the page stays unchanged.
        val handleEventFunc: (NamedFunction) -> Unit = { event ->

            val tab = tabAdapter.items.find { it.functionName == event.functionName }
            if (tab != null) {
                binding.vpMain.setCurrentItem(tabAdapter.items.indexOf(tab), false)
            }
        }
        // Main.immediate is passed to subscribe as the dispatcher, so the handler touches the
        // pager on the main thread, without redispatch when it is already there.
        val context = Dispatchers.Main.immediate
        val lifecycleEvent = Lifecycle.State.STARTED

        val eventBus = ServiceLocator.get(EventBus::class.java)

        // Subscribes under the NamedFunction class name, with this activity as owner and STARTED
        // as the lifecycle state.
        eventBus.subscribe(this,NamedFunction::class.java.name,lifecycleEvent,context,false,handleEventFunc)
    }

    /**
     * 设置Tab的样式
     */
    open fun onTabStyleChanged(tab: MainTabView.Tab,isSelected:Boolean,position: Int) {
    }

    private fun onBackButtonClick(view: View) {
        // Wired to tvMainCustomerService. It opens a page through WebPageLauncher and does nothing
        // with the clicked view.
        WebPageLauncher.openPage(this)
    }

    /**
     * 配置Tab
     * @param tab 目标Tab
     * @param position Tab位置
     */
    private fun setupTab(tab: MainTabView.Tab,position: Int) {
        // A custom view is inflated only once per tab; later setup calls reuse it and only restyle
        // it.
        if (tab.customView == null) {
            // 自定义 Tab 视图
            val tabBind = inflateBinding(layoutInflater)
            tab.setCustomView(tabBind)
        }

        //默认选中第一个TAB
        updateTabStyle(tab,position == currentTab,position)
    }

    /**
     * currentTab is updated before the sound lookup below, so the lookup uses the newly selected
     * position.
     */
    override fun onTabSelected(tab: MainTabView.Tab?) {

        //更新当前选中的tab索引
        tab?.let { currentTab = it.position
            updateTabStyle(it, isSelected = true, it.position)
        }

        // getOrNull returns null for an out-of-range index, so no sound plays in that case or for
        // any name outside the three branches.
        val audioId = when (viewModel.functions.value.getOrNull(currentTab)?.functionName) {
            decode("", "") -> {CoreR.raw.A4Aaa793aaa}
            decode("", "") -> {CoreR.raw.A0aa609aaaA}
            decode("", "") -> {CoreR.raw.Aaaaa1580Aa}
            else -> {null}
        }

        audioId?.let {
            adManagerInstance.play(it, 0)
        }

        //确保在第一次启动时不去自动展示广告
        if (tabSwitchCount >0 &&
            SessionRefresher.refreshSession()
            && !EmulatorCheck.isEmulator() && !AdSettings.isRestricted()){
            //检查是否能立即展示
            if (AdManager.getInstance().isReady(1020, 0, 0)) {
                // Reached only after the first switch, and only when the session refresh succeeds,
                // the device is not an emulator and ads are not restricted. Short-circuiting means
                // refreshSession is never called on the first selection. If slot 1020 is not
                // ready, it is only preloaded for a later switch.
                AdManager.getInstance().loadAd(
                    1020,
                    callback = object : AdLoadCallback {
                        // Once the ad loads, the next one is preloaded before showing this one
                        // over the root view, so a later switch can find slot 1020 ready.
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            AdEventTracker.reportLoad(getScreenName() + decode("", ""))
                            //提前加载下一个广告
                            AdManager.getInstance().preload(1020)
                            adFlyweight.show2(this@TabPagerActivity,binding.rootView,object : AdEventListener {
                                // 广告事件回调…
                                override fun onAdClosed() {
                                    AdEventTracker.reportClose(getScreenName() + decode("", ""))
                                }

                                override fun onAdLoaded() {
                                    AdEventTracker.reportResult(getScreenName() + decode("", ""))
                                }

                                override fun onAdFailed(adError: BaseError) {
                                    AdEventTracker.reportShow(getScreenName() + decode("", ""))
                                }
                                override fun onAdRewarded(uuid:String,
                                                          slotId:Int,
                                                          platformId:Int,
                                                          adId:String,
                                                          price:Long,
                                                          adActivityTime:Long,
                                                          requestId:String) {
                                    // The uuid, adId and requestId from the callback are passed
                                    // through checkArgs before the reward is reported.
                                    AdArgChecker.checkArgs("","", uuid, "", "", adId,"","",requestId)
                                    AdEventTracker.reportReward(getScreenName() + decode("", ""))

                                }
                            })

                        }
                        override fun onAdTimeout() {
                            AdEventTracker.reportLoad(getScreenName() + decode("", ""))
                        }
                    },
                    scope = lifecycleScope
                )
            }
            else {
                //提前加载下一个广告
                AdManager.getInstance().preload(1020)
            }

        }
        // Incremented after the ad check, so the first call sees 0 and later calls see a positive
        // count.
        tabSwitchCount++

    }

    /**
     * 更新样式
     * @param tab 目标Tab
     * @param isSelected 是否选中
     * @param position Tab位置
     */
    fun updateTabStyle(tab: MainTabView.Tab, isSelected:Boolean,position: Int) {
        AppLogger.log("${decode("", "")}${position}${decode("", "")}${isSelected}")

        // Styling is skipped when the tab has no custom view, but onTabStyleChanged below still
        // runs.
        tab.customView?.let { view ->
            // 设置自定义视图的父布局允许子视图绘制
            (view.parent as ViewGroup).apply {
                // Clipping is switched off on the tab view's parent and grandparent so its content
                // can draw beyond their bounds. The parent cast requires the view to be attached,
                // while the grandparent cast tolerates null.
                clipChildren = false
                clipToPadding = false
                // 如果还有更高层级的父容器需要设置
                (parent as ViewGroup?)?.apply {
                    clipChildren = false
                    clipToPadding = false
                }
            }

            // Indexes the view model's list directly, so a position beyond its size throws.
            val tabConfig = viewModel.functions.value[position]
            view.findViewById<TextView>(R.id.Cbb62bbCb6).apply {
                setText(tabConfig.textResId)

                // One colour resource marks the selected state and another the unselected state.
                setTextColor(view.resources.getColor(when (isSelected) {
                    true -> R.color.A173aaa6Aaa

                    false -> R.color.A170aaAaaa
                }))

            }

            // 显示icon
            view.findViewById<ImageView>(R.id.BB6xx89xxx).apply {
                // Selected and normal icons come from the same function entry as the text.
                setImageResource(when (isSelected) {
                    true -> tabConfig.selectedIconResId
                    false -> tabConfig.normalIconResId
                })
            }

            // 显示角标:hot or new
            view.findViewById<ImageView>(R.id.BB500xxx0xx).apply {
                //正常
                if (tabConfig.adorn == FunctionType.NORMAL) {
                    // NORMAL hides the badge. HOT and NEW show it with different drawables, and
                    // any other value shows it with whatever image it already had.
                    hideView()
                } else {
                    showView()
                    when(tabConfig.adorn){
                        //热门
                        FunctionType.HOT ->{
                            setImageResource(HomeR.drawable.Aa535a0aaaA)
                        }
                        //最新
                        FunctionType.NEW ->{
                            setImageResource(HomeR.drawable.Aa577Aaa6aa)
                        }
                        else -> {}
                    }
                }
            }
        }



        //调用新的回调
        onTabStyleChanged(tab,isSelected,position)

    }

    /**
     * Restyles the tab being left as unselected; currentTab is changed only in onTabSelected.
     */
    override fun onTabUnselected(tab: MainTabView.Tab?) {
        // 非选中状态
        tab?.let{
            updateTabStyle(it,isSelected = false, it.position)
        }
    }

    /**
     * A repeated tap restyles the tab as selected but skips the sound and ad logic in
     * onTabSelected.
     */
    override fun onTabReselected(tab: MainTabView.Tab?) {
        // 已选中状态
        tab?.let{
            updateTabStyle(it,true, it.position)
        }
    }

    /**
     * Subclasses return true to show CoinRewardDialog on exit in place of the hint dialog and the
     * slot 1012 ad.
     */
    open fun shouldShowExitDialog(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is passed on to every fragment in supportFragmentManager; null entries are
        // skipped.
        super.onActivityResult(requestCode, resultCode, data)
        // 将结果传递给所有 Fragment
        supportFragmentManager.fragments.forEach { fragment ->
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {

        // On any page but 0, back never exits. Either the current fragment handles it or the pager
        // returns to page 0, and the early return leaves lastBackPressTime untouched, so only
        // presses on page 0 count toward the window.
        if (binding.vpMain.currentItem != 0) {

            val fragment = tabAdapter.items[binding.vpMain.currentItem].fragment

            // The fragment handles back only when PackageAllowlist allows this package at the
            // current position and the fragment reports isEdgeToEdge.
            if (PackageAllowlist.isAllowed(packageName, binding.vpMain.currentItem) && fragment.isEdgeToEdge()){
                fragment.onSetupComplete()
            }
            else {
                binding.vpMain.setCurrentItem(0, false)
            }

            return
        }


        if (lastBackPressTime + backPressIntervalMs > System.currentTimeMillis()) {

            // 显示自定义弹窗
            if (SessionRefresher.refreshSession() && !EmulatorCheck.isEmulator() && !AdSettings.isRestricted()){
                // Both dialog paths require a refreshed session, a non-emulator device and
                // unrestricted ads; otherwise the else branch below exits directly.
                if (shouldShowExitDialog()) {
                    // 使用 Dialog Fragment 显示退出弹窗
                    val dialog = CoinRewardDialog()

                    dialog.show(supportFragmentManager, decode("", ""))
                } else {
                    // The hint dialog stays up while slot 1012 loads. Each outcome dismisses it
                    // only if it is still added, using state-loss-tolerant dismissal.
                    val hintDialog = HintDialog(false)
                    val message = decode("", "")

                    hintDialog.hintText = message
                    hintDialog.show(supportFragmentManager, decode("", ""))

                    AdEventTracker.reportShow(decode("", ""))
                    //加载广告
                    AdManager.getInstance().loadAd(1012,
                        callback = object :AdLoadCallback{
                            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                                AdEventTracker.reportLoad(decode("", ""))

                                // The activity exits only from onAdRewarded, through
                                // super.onBackPressed, which bypasses this override. Closing the
                                // ad without a reward leaves the activity open.
                                this@TabPagerActivity.showAd(1012,object : AdEventListener {
                                    // 广告事件回调…
                                    override fun onAdClosed() {
                                        AdEventTracker.reportClose(decode("", ""))
                                    }

                                    override fun onAdLoaded() {
                                        AdEventTracker.reportResult(decode("", ""))
                                    }

                                    // A show failure dismisses the hint dialog and shows a toast,
                                    // so the user stays on the current screen.
                                    override fun onAdFailed(adError: BaseError) {
                                        AdEventTracker.reportResult(decode("", ""))

                                        if (hintDialog.isAdded) {
                                            hintDialog.dismissAllowingStateLoss()
                                        }

                                        ToastUtils.showTextWithGravity(decode("",""),Gravity.CENTER)
                                    }

                                    override fun onAdRewarded(
                                        uuid:String,
                                        slotId:Int,
                                        platformId:Int,
                                        adId:String,
                                        price:Long,
                                        adActivityTime:Long,
                                        requestId:String
                                    ) {
                                        AdArgChecker.checkArgs("","", uuid, "", "", adId,"","",requestId)

                                        //上报奖励
                                        AdEventTracker.reportReward(decode("", ""))

                                        //退出当前界面
                                        super@TabPagerActivity.onBackPressed()
                                    }
                                })

                                // 广告已加载完成，关闭 HintDialog
                                if (hintDialog.isAdded) {
                                    // Runs right after showAd is called, so the hint dialog closes
                                    // as the ad is handed off.
                                    hintDialog.dismissAllowingStateLoss()
                                }
                            }

                            // After a timeout, no ad is shown: the dialog is dismissed and a toast
                            // is shown.
                            override fun onAdTimeout() {
                                // 广告加载超时，关闭 HintDialog，不展示广告
                                AdEventTracker.reportLoad(decode("", ""))

                                if (hintDialog.isAdded) {
                                    hintDialog.dismissAllowingStateLoss()
                                }

                                ToastUtils.showTextWithGravity(decode("",""),Gravity.CENTER)

                            }
                        }
                    )


                }
            }
            else{
                // When the ad gate fails, a second quick press exits at once.
                super.onBackPressed()
            }

        }
        else {

            //显示提示
            //发起加载广告
            if (SessionRefresher.refreshSession() && !EmulatorCheck.isEmulator() && !AdSettings.isRestricted()) {
                // On a first press, slot 1012 is preloaded so that a second press inside the
                // window can show it sooner.
                AdManager.getInstance().preload(1012)
            }

            ToastUtils.showTextWithGravity(decode("",""),Gravity.CENTER)

        }

        // Recorded on every press made while page 0 is shown, including the one that starts an
        // exit.
        lastBackPressTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player is released after the superclass teardown.
        adManagerInstance.release()

        AppLogger.withTag(decode("", "")).info(decode("", ""))
    }

    override fun onPause() {
        super.onPause()
        adManagerInstance.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 12345 triggers the calendar check. On grant, weekly reminders are
        // scheduled on IO in a scope built from the process lifecycle owner, so the work is not
        // tied to this activity's lifecycle. Results are still forwarded to fragments afterwards.
        if (requestCode == 12345) {
            if (CalendarHelper.hasCalendarPermission(this)) {

                AdEventTracker.reportPermission(decode("", ""))
                val owner = ProcessLifecycleOwner.get()
                LifecycleScopeHelper.composingLifecycleScope("", "", owner, owner).launch(Dispatchers.IO) {
                    CalendarHelper.scheduleWeeklyReminders(this@TabPagerActivity,true)
                }
            }
        }

         // 将结果传递给所有 Fragment
        supportFragmentManager.fragments.forEach { fragment ->
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume, onStart and onStop each only log a line after calling the superclass.
        AppLogger.withTag(decode("", "")).info(decode("", ""))
    }


    override fun onStart() {
        super.onStart()
        AppLogger.withTag(decode("", "")).info(decode("", ""))
    }

    override fun onStop() {
        super.onStop()
        AppLogger.withTag(decode("", "")).info(decode("", ""))
    }
}
