/*
 * Hosts an account screen that shows a list of function items and turns a tapped item's code into
 * a browser page, an action-based intent, or a confirmation dialog. initViews fills the adapter
 * from the view model's current list and starts collecting the view model's deletion flow.
 * Confirming the dialog calls back into onCancelConfirmed, which asks the view model to cancel the
 * account. Each non-null response from that flow resets user state and starts an intent in a new,
 * cleared task.
 */
package ads

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.proto.AccountDel
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.device.ToastUtils
import app.window.WindowHelper as WindowUtils
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import app.webview.BrowserActivity
import databinding.ActivityAccountBinding
import kotlinx.coroutines.flow.FlowCollector

class AccountActivity : BaseDialogActivity(), CodeListener, CancelListener {

    /**
     * Receives every deletion response from the flow; a null value is ignored and anything else
     * runs the post-deletion steps.
     */
    private class AccountDeleteCollector(
        private val context: Context
    ) : FlowCollector<AccountDel.AccountDelResp?> {
        override suspend fun emit(value: AccountDel.AccountDelResp?) {
            onAccountDeleted(value)
        }

        private suspend fun onAccountDeleted(resp: AccountDel.AccountDelResp?) {
            if (resp != null) {
                ToastHelper.show("", "", ToastUtils)

                // State is reset before the new intent starts, so nothing launched afterwards sees
                // the old user.
                UserManager.instance.resetUserState()

                // Relaunch in a fresh task once the account has been deleted
                val exitIntent = Intent(context.packageName + StringDecoder.decode("", ""))
                exitIntent.addCategory(StringDecoder.decode("", ""))
                exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // CLEAR_TASK only takes effect together with NEW_TASK and removes the existing
                // activities in the task, including this one.
                exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                context.startActivity(exitIntent)
            }
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Synchronized lazy inflation makes every getViewBinding call return the same binding
     * instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityAccountBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ActivityAccountBinding = binding

    private val viewModel: AccountViewModel by viewModels()
    override fun getScreenConfig(): AccountViewModel = viewModel

    /**
     * Created on the first code 4 tap and reused afterwards; passing this registers the activity
     * as its CancelListener.
     */
    val dialog by lazy {
        CancelDialogFragment(this)
    }

    val adapter by lazy {
        FunctionItemAdapter(this, this)
    }

    override fun initViews() {
        WindowUtils.setFitUI(this, false)

        getViewBinding().ivBack.setOnClickListener {

            finishOnClick(it)
        }

        getViewBinding().rvData.adapter = adapter

        // Reads the list once at this moment, so later changes to listNotify are not shown here.
        adapter.setItems(getScreenConfig().listNotify.value, true)

        // Collection waits until the lifecycle reaches CREATED and is cancelled along with
        // lifecycleScope.
        lifecycleScope.launchWhenCreated {

            getScreenConfig().accDelNotify.collect(AccountDeleteCollector(this@AccountActivity))
        }
    }

    private fun finishOnClick(view: View) {

        finish()
    }

    override fun onFunctionCode(functionCode: Int) {


        // Any code other than 2, 3 or 4 is ignored.
        when (functionCode) {
            2 -> {
                BrowserActivity.start(this, StringDecoder.decode("", ""))
            }

            3 -> {
                val restartIntent = Intent()
                restartIntent.action = packageName + StringDecoder.decode("", "")
                startActivity(restartIntent)
            }

            4 -> {
                dialog.show(
                    supportFragmentManager, StringDecoder.decode("", "")
                )
            }
        }
    }

    override fun onCancelConfirmed() {

        getScreenConfig().accountCancellation()
    }
}
