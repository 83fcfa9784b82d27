package app.base

import android.app.Application
import android.content.Context
import http.ImageLoader

/**
 * SDK provider
 */
interface SdkProvider {
    /**
     * Initialize the SDK
     * @param application Application context
     */
    fun init(application: Application)
    
    /**
     * Start the SDK
     * @param application Application context
     */
    fun start(application: Application)
    
    /**
     * Create the image loader
     * @param context Context
     * @return ImageLoader instance
     */
    fun createConfig(context: Context): ImageLoader
}
