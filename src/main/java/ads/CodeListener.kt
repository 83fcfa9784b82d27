/*
 * Callback interface that receives a function code as an Int.
 */
package ads

interface CodeListener {
    fun onFunctionCode(functionCode: Int)
}
