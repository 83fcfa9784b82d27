package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Get the resource string by given id resource value
     *
     * @param resId string resource value
     * @return the resolved string
     */
    fun getStringById(resId: Int): String {
        return getApplication<Application>().getString(resId)
    }
}
