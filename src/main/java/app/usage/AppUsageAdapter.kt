/*
 * Shows a list of AppUsage records as inflated AppInfoBinding rows, filling in each row's name,
 * prefixed launch count and icon.
 */
package app.usage

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.base.ListBindingAdapter
import app.ui.binding2.AppInfoBinding
import app.util2.StringDecoder

class AppUsageAdapter(context: Context) : ListBindingAdapter<AppUsage, AppInfoBinding>(context) {

    override fun bindItem(viewBinding: AppInfoBinding, item: AppUsage) {
        viewBinding.appName.text = item.appName
        viewBinding.launchCount.text = "${StringDecoder.decode("", "")}${item.launchCount}"
        viewBinding.appLogo.loadAppIcon(item)
    }

    /**
     * Prefers the installed package's icon. getApplicationIcon throws when the package is not
     * found, and the catch then shows the stored logoRes instead. As an extension inside the
     * adapter, it can reach the adapter's context.
     */
    fun ImageView.loadAppIcon(app: AppUsage) {
        try {
            // Try to load the actual app icon using package name
            val drawable: Drawable = this@AppUsageAdapter.context.packageManager.getApplicationIcon(app.packageName)
            setImageDrawable(drawable)
        } catch (e: Exception) {
            // Fall back to the stored logo resource if the app is not installed
            setImageResource(app.logoRes)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): AppInfoBinding {
        // Passing false inflates the row with the parent's layout parameters but does not attach
        // it to the parent.
        return AppInfoBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    fun clearItems() {
        items.clear()
        // Clearing the list changes every position, so the whole data set is refreshed.
        notifyDataSetChanged()
    }
}
