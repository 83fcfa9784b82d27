/*
 * When run, passes a stored JSON string to the transfer activity's loadJson.
 */
package app.progress2

class SaveProgressListAction(
    private val transferActivity: TransferActivity,
    private val progressListJson: String
) {
    fun run() {
        transferActivity.loadJson(progressListJson)
    }
}
