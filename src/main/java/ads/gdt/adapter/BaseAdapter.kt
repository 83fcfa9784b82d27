/*
 * Abstract parent binding every GDT adapter to FlyweightAd with its request.
 */
package ads.gdt.adapter

import ad.core.AdRequest
import ad.core.FlyweightAd

abstract class BaseAdapter(adInfo: AdRequest) : FlyweightAd(adInfo)
