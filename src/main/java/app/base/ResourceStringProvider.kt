/*
 * Looks up Android string resources by ID through the context that ContextHolder's lazy instance
 * supplies.
 */
package app.base

import app.provider.ContextHolder

object ResourceStringProvider {
    const val STRING_ID_OFFSET = 10000

    /**
     * 根据字符串ID获取字符串内容
     * @param configId 字符串资源ID
     * @return 字符串内容
     */
    fun getString2(configId: Int): String {
        return ContextHolder.getLazyInstance().requireContext().getString(configId)
    }

    /**
     * Delegates to getString2, so both names return the same text for a given ID.
     */
    fun getString(configId: Int): String = getString2(configId)
}
