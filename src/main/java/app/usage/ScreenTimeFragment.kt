/*
 * Shows per-app screen time for one chosen day, after checking that this app holds usage-access
 * permission. Permission checks come first: on resume, after a date pick, or on a tap of the empty
 * view, a granted check leads to loadUsageData, and a failed one leads to a dialog that opens a
 * settings screen. loadUsageData gets the day's list from the view model, sums usage time and
 * launch counts, and hands the totals and list to showUsageData. On an empty result, a failure or
 * a timeout, showEmptyState runs instead. selectedTimeMillis is shared state: the date picker sets
 * it, and every load reads it.
 */
package app.usage

import ad.feed.TextAppender
import android.app.AppOpsManager
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.ViewBindingFragment
import app.ui.binding2.UsageBinding
import app.util2.StringDecoder
import app.log.DebugLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class ScreenTimeFragment : ViewBindingFragment<UsageBinding>() {

    private var calendar = Calendar.getInstance()
    /**
     * Supplies queryAppUsage, which is called with the selected day's start in milliseconds.
     */
    private val viewModel: AppUsageRepository by viewModels()
    /**
     * Lazy because the adapter needs the activity, which only exists once the fragment is
     * attached.
     */
    private val usageAdapter: AppUsageAdapter by lazy { AppUsageAdapter(requireActivity()) }

    /**
     * Starts as today's date in the decoded pattern; the date picker later replaces it with year,
     * month and day joined together.
     */
    private var dateText = currentDateString()
    
    // 保存当前选择的时间戳（毫秒）
    private var selectedTimeMillis: Long = System.currentTimeMillis()
    
/**
 * Registered as a field so it exists before the fragment is created; when the settings screen
 * returns, access is checked again rather than assumed.
 */
private val usageAccessLauncher =
  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    if (hasUsageAccess()) loadUsageData()
    else showPermissionDialog()
  }        
    

 

    private fun currentDateString(): String {
          val df = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)
         return df.format(Date())
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

 
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): UsageBinding = UsageBinding.inflate(inflater, container, false)
    

    /**
     * The adapter is attached before any data arrives, and the empty view stays visible until a
     * load succeeds.
     */
    override fun setupViews() {
        setupRecyclerView()
        bindDateText()
        setupListeners()

        // Prepare initial UI state
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Only MODE_ALLOWED counts as granted, so every other mode the check returns leads to the
     * request dialogs.
     */
    private fun hasUsageAccess(): Boolean {
        val appOps = requireActivity().getSystemService(StringDecoder.decode("", "")) as AppOpsManager

        val mode = appOps.checkOpNoThrow(
            StringDecoder.decode("", ""),
            android.os.Process.myUid(),
            requireActivity().packageName
        )

        return mode == AppOpsManager.MODE_ALLOWED
    }

      private fun loadUsageData() {
        // Runs in the fragment's lifecycle scope, so the query is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
        try {
            // If the query takes longer than 30 seconds, the timeout exception is caught below and
            // the empty state is shown.
            withTimeout(30_000) {
              // 使用当前选择的日期
              val appUsageList = viewModel.queryAppUsage(selectedTimeMillis)

              if (appUsageList.isNotEmpty()) {
                // 计算总使用时间和总启动次数
                var totalTime = 0L
                var totalCount = 0
                // For example, two apps with 30 min and 3 launches and 45 min and 2 launches give
                // 75 minutes and 5 launches in total.
                appUsageList.forEach {
                  totalTime += it.usageTime
                  totalCount += it.launchCount
                }

                val totalTimeStr = formatDuration(totalTime)
                showUsageData(totalTimeStr, totalCount, appUsageList)
              } else {
                showEmptyState()
              }
            }
      } catch (e: Exception) {
          Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
          showEmptyState()
      }
        }
    }

    private fun openAppDetailsSettings() {
      // Opens this app's own details page, named by a URI built from its package name; no result
      // comes back, so onResume does the re-check.
      val intent = Intent(StringDecoder.decode("", ""))
      intent.data = Uri.fromParts(StringDecoder.decode("", ""), requireActivity().packageName, null)
      startActivity(intent)
    }

    private fun openUsageAccessSettings() {
      val intent = Intent(StringDecoder.decode("", ""))
      // Started through the launcher so that its callback can re-check access on return.
      usageAccessLauncher.launch(intent)
    }

    private fun setupListeners() {
        binding.dateButton.setOnClickListener { showDatePicker() }

    
        // Tapping the empty view retries the load, or asks for permission if access is missing.
        binding.emptyView?.setOnClickListener {
            if (hasUsageAccess()) {
                DebugLogger.log(StringDecoder.decode("", ""))
                loadUsageData()
            } else {
                
                // 跳转去开启权限
               showAccessRequestDialog( )
            }
        }
    }

    private fun bindDateText() {
        binding.dateTextView.text = dateText
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = usageAdapter
    }

    private fun showDatePicker() {
        // The picker always opens on today's date, not on the last date chosen.
        val today = Calendar.getInstance()
        val currentYear = today.get(Calendar.YEAR)
        val currentMonth = today.get(Calendar.MONTH)
        val currentDay = today.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, year, month, dayOfMonth ->
                val targetMonth = String.format(StringDecoder.decode("", ""), month + 1)
                val targetDay = String.format(StringDecoder.decode("", ""), dayOfMonth)
                // 更新显示文本
                dateText = "$year$targetMonth$targetDay"
                binding.dateTextView.text = dateText

                // 计算并保存选择的时间戳（毫秒）
                val selectedCal = Calendar.getInstance().apply {
                    set(year, month, dayOfMonth, 0, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                selectedTimeMillis = selectedCal.timeInMillis
                        
                if (hasUsageAccess()) {
                    loadUsageData()
                } else {
                    showAccessRequestDialog()
                }
            },
            currentYear,
            currentMonth,
            currentDay
        )
        
        // Buttons can only be recolored after show(), because getButton does not return them
        // before the dialog is built.
        datePickerDialog.show()
        
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(Color.parseColor(StringDecoder.decode("", "")))
    }

    private fun setProgressVisible(show: Boolean) {
    }

    private fun showEmptyState() {
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        // Resets both total fields so that totals from an earlier day don't stay on screen.
        binding.totalTimeText.text = StringDecoder.decode("", "")
        binding.totalCountText.text = StringDecoder.decode("", "")
    }

    /**
     * The positive button goes to usage-access settings through the launcher; the negative button
     * falls back to the empty state.
     */
    private fun showPermissionDialog() {
        // 简单提示并跳转设置页
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle(StringDecoder.decode("", ""))
            .setMessage(StringDecoder.decode("", ""))
            .setPositiveButton(StringDecoder.decode("", "")) { _, _ -> openUsageAccessSettings() }
            .setNegativeButton(StringDecoder.decode("", "")) { _, _ -> showEmptyState() }
            .show()
    }

    private fun formatDuration(totalTimeMs: Long): String {
        // Integer division drops partial minutes: 59,999 ms gives 0 minutes, and 7,500,000 ms
        // gives 125 minutes, which splits into 2 hours and 5 minutes.
        val minutes = totalTimeMs / (60 * 1000)
        return if (minutes >= 60) {
            val hours = minutes / 60
            val rem = minutes % 60
            "" + hours + StringDecoder.decode("", "") + rem + StringDecoder.decode("", "")
        } else TextAppender.appendTo("", "", StringBuilder().append(minutes))
    }

       /**
     * 显示访问权限请求对话框
     */
    fun showAccessRequestDialog( ) {
        // Not cancelable, so the user has to pick usage-access settings, app details, or the empty
        // state.
        AlertDialog.Builder(requireContext())
            .setTitle(StringDecoder.decode("", ""))
            .setMessage(StringDecoder.decode("", ""))
            .setPositiveButton(StringDecoder.decode("", "")) { _, _ ->
                openUsageAccessSettings()
            }
            .setNeutralButton(StringDecoder.decode("", "")) { _, _ ->
                openAppDetailsSettings()
            }
            .setNegativeButton(StringDecoder.decode("", "")) { _, _ -> showEmptyState() }
            .setCancelable(false)
            .show()
    }

 
    /**
     * The adapter is cleared before new items are added, so each load replaces the list instead of
     * adding to it.
     */
    fun showUsageData(totalTime: String, totalCount: Int, appUsageList: List<AppUsage>) {
        binding.totalTimeText.text = totalTime
        binding.totalCountText.text = totalCount.toString()
        if (appUsageList.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            usageAdapter.clearItems()
            usageAdapter.addItems(appUsageList)
        }
    }
    

/**
 * Each resume reloads the selected day when access is granted and shows the request dialog
 * otherwise; this also covers coming back from the app details page.
 */
override fun onResume() {
    super.onResume()
    if (hasUsageAccess()) {
        if (selectedTimeMillis == System.currentTimeMillis()) {
            loadUsageData()
        } else {
            loadUsageData()
        }
    } else {
        showAccessRequestDialog()
    }
}

}
