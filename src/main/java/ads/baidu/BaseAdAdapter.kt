package ads.baidu

import ad.core.AdRequest
import ad.core.FlyweightAd

/**
 * 百度基础广告适配器
 */
abstract class BaseAdAdapter(adInfo: AdRequest) : FlyweightAd(adInfo)
