package app.ads4

import tracking.AdEventTracker
import analytics.AdAnalytics
import app.ads2.FirstTaskStore
import app.ads2.FlagStore
import app.log.DebugLogger
import upload.ImageUploader
import app.error.codes.BaseError
import ad.core.AdArgChecker
import ads.AdEventListener
import ad.loader.AdManager
import device.DeviceInfoHolder
import app.base.AppForegroundTracker
import app.animation2.MessageDialogFragment
import app.progress.submitLog
import app.dialog.LoadingDialogFragment
import app.encoding.FileHelper
import permission.PermissionHelper
import app.util2.StringDecoder

import android.net.Uri
import android.os.Bundle

import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MeasureCameraActivity : BaseCameraActivity() {

    internal object FragmentFactory : () -> LoadingDialogFragment {
        override fun invoke(): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            fragment.arguments = args
            return fragment
        }
    }


    //广告事件监听
    internal inner class MeasureAdListener : AdEventListener {
        override fun onAdFailed(adError: BaseError) {
            //上报广告加载失败
            AdAnalytics.report(screenName + StringDecoder.decode("", ""))
        }


        override fun onAdClosed() {
            AdAnalytics.report(screenName + StringDecoder.decode("", ""))
        }

        override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            FirstTaskStore.switchAdFlag = false
            AdAnalytics.report(screenName + StringDecoder.decode("", ""))
        }

        override fun onAdLoaded() {
            FlagStore.style = 3
            FirstTaskStore.switchAdFlag = true
            AdAnalytics.report(screenName + StringDecoder.decode("", ""))

            AppForegroundTracker.instance.currentActivity?.showDialog(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))

            AdManager.getInstance().showAd(1020)
        }
    }

    fun photoLoadCoroutine(): suspend CoroutineScope.() -> Unit = {
        binderCamera()
    }

    fun photoRefreshCoroutine(): suspend CoroutineScope.() -> Unit = {
        binderCamera()
    }

    fun photoSaveCoroutine(savedUri: Uri, photoType: Int): suspend CoroutineScope.() -> Unit {
        val context = this
        return save@{
            try {
                val time = FileHelper.getNowTimeString()
                val file = FileHelper.uriToFileOnAppAlbum(savedUri, context, time)

                if (!file.exists()) {
                    submitLog(StringDecoder.decode("", ""))
                    DebugLogger.logError(StringDecoder.decode("", ""))
                    return@save
                }

                val newFile = ImageUploader.processImage(context, file)
                //关闭加载框
                loading.dismissAllowingStateLoss()
                //判断是否显示广告
                AdEventTracker.getInstance().flush()
                var showAd = false
                if (DeviceInfoHolder.isEnabled()) {
                    AdEventTracker.getInstance().flush()
                    if (!DeviceInfoHolder.isSupported()) {
                        AdEventTracker.getInstance().flush()
                        showAd = !DeviceInfoHolder.isRestricted()
                    }
                }
                if (showAd) {
                    //加载广告
                    loadAd(newFile.absolutePath, photoType)
                } else {
                    measurePhoto(newFile.absolutePath, photoType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLogger.logError(StringDecoder.decode("", ""))
            }
        }
    }

    internal object SingleThreadExecutorSupplier : () -> ExecutorService {
        override fun invoke(): ExecutorService {
            return Executors.newSingleThreadExecutor()
        }
    }


    internal class DismissDialogAction(private val mDialog: MessageDialogFragment) : () -> Unit {
        override fun invoke() {
            //请求权限
            PermissionHelper.requestPermission(mDialog, StringDecoder.decode("", ""), 1001)
            //销毁弹窗
            mDialog.dismiss()
        }
    }

}
