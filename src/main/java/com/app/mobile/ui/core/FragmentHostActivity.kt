/*
 * Hosts one fragment chosen at launch: Launcher.start writes the fragment's class name and a
 * display name into intent extras, and this activity reads them back lazily. The display name
 * becomes the screen name, and initViews uses the class name to build the fragment and attach it.
 * The writer and the reader both get their extra keys from StringDecoder, so both sides must stay
 * in step.
 */
package com.app.mobile.ui.core

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.util2.StringDecoder
import app.ui.binding2.FragmentHostBinding

class FragmentHostActivity : BaseDialogActivity() {

    private val viewModel: BaseViewModel by viewModels()
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FragmentHostBinding.inflate(layoutInflater)
    }

    private val fragmentClassNameExtra by lazy {
        intent.getStringExtra(StringDecoder.decode("", ""))
    }
    private val fragmentNameExtra by lazy {
        intent.getStringExtra(StringDecoder.decode("", ""))
    }

    /**
     * Falls back to a StringDecoder value when the launching intent carried no name extra.
     */
    override fun getScreenName(): String = fragmentNameExtra ?: StringDecoder.decode("", "")

    override fun getScreenConfig(): BaseViewModel {
        return viewModel
    }

    fun getFragmentClassName() = fragmentClassNameExtra
    fun getFragmentName() = fragmentNameExtra

    override fun initViews() {
        // A missing class-name extra makes the cast throw. So do a class that cannot be found or
        // one without a usable no-argument constructor. Each case is caught and printed, and no
        // fragment is added.
        try {
            // Instantiate the hosted fragment reflectively from the class name passed in the intent
            val any = getFragmentClassName()?.let { Class.forName(it).newInstance() }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, any as Fragment)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getViewBinding() = binding

    /**
     * 加载页面进入
     **/
    companion object Launcher {
        /**
         * Only the class name is stored. For initViews to recreate it, fragmentClass must be a
         * Fragment subclass with a public no-argument constructor.
         */
        fun start(context: Context, fragmentClass: Class<*>, fragmentName: String) {
            val intent = Intent(context, FragmentHostActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), fragmentClass.name)
            intent.putExtra(StringDecoder.decode("", ""), fragmentName)
            context.startActivity(intent)
        }
    }
}
