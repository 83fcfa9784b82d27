package ad.core

/**广告通信 - 允许广告请求关闭广告 */
interface AdCloseable {
    fun close()
}
