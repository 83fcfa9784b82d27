/*
 * Callbacks for page title, load start, load finish and errors.
 */
package app.webview

interface WebPageListener {
    fun onReceivedTitle(title: String?)
    fun onPageStarted(url: String?)
    fun onPageFinished(url: String?)
    fun onError(error: Exception)
}
