package ad.config2

data class AdSlotConfig(
    val slotId: Int,                   // 广告位id
    val slotName: String,              // 广告位名称
    val enable: Int,                   // 是否启用
    val globalTime: Int,                // 该广告位全局的定时器
    val biddingAD: BiddingAd?,        // 竞价广告
    val priceAD: ParallelWaterfall?,    // 价格 映射广告
    val bottomAD: WaterfallList?       //兜底广告
)
