package app.webclient

import android.webkit.WebChromeClient

/** The base of the app's pages' chrome clients (titles, file choosers). */
open class BaseWebChromeClient : WebChromeClient()
