package ad.core

/**广告通信 - 允许广告请求关闭广告 */
internal interface AdCloseable {
    fun close()
}
