package app.nativead

import app.util2.StringDecoder
import com.qq.e.ads.nativ.NativeUnifiedADData

object NativeAdHolderFactory {
    // Instantiates the holder class whose name is a fixed prefix plus the model id; null if it can't be built.
    fun create(modelId: String?, nativeUnifiedADData: NativeUnifiedADData): NativeAdHolder? {
        return try {
            val clazz =
                Class.forName(StringDecoder.decode("", "") + modelId)
                    .getConstructor(NativeUnifiedADData::class.java)
            clazz.newInstance(nativeUnifiedADData) as NativeAdHolder
        } catch (e: Exception) {
            null
        }
    }
}
