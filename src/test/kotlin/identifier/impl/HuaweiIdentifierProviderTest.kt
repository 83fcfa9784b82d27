/*
 * Checks that HuaweiIdentifierProvider.fetchId reports IdentifierCallback.onError when the id
 * service throws. The @Config replaces AdvertisingIdClient with UnansweringIdService, and
 * instrumentedPackages lets Robolectric apply that shadow to the library's package. The test then
 * waits up to five seconds on a blocking queue, since the callback may arrive on another thread.
 */
package identifier.impl

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import identifier.api.IdentifierCallback
import identifier.api.IdentifierError
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The OAID from Huawei's id service, on a device whose service is installed but does not answer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HuaweiIdentifierProviderTest.UnansweringIdService::class],
    instrumentedPackages = ["com.huawei.hms.ads.identifier"])
class HuaweiIdentifierProviderTest {
    @Implements(AdvertisingIdClient::class)
    class UnansweringIdService {
        companion object {
            @JvmStatic @Implementation
            fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info = throw IOException("no answer")
        }
    }

    @Test
    fun anIdServiceThatDoesNotAnswerIsReportedAsAnError() {
        val errors = LinkedBlockingQueue<IdentifierError>()
        HuaweiIdentifierProvider(RuntimeEnvironment.getApplication()).fetchId(object : IdentifierCallback {
            override fun onSuccess(id: String?) {}
            override fun onError(error: IdentifierError) { errors.add(error) }
        })
        // poll returns null if no error arrives within 5 s, which fails the assertion.
        assertNotNull(errors.poll(5, TimeUnit.SECONDS))
    }
}
