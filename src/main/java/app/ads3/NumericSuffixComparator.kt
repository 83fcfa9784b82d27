package app.ads3

import app.util2.StringDecoder

// Orders balances by the number after the last delimiter of their flag.
class NumericSuffixComparator : Comparator<CoinBalance> {
    override fun compare(o: CoinBalance?, o1: CoinBalance?): Int {
        val i = o?.additional?.flag?.split(StringDecoder.decode("", ""))?.last()?.toInt()
        val i2 = o1?.additional?.flag?.split(StringDecoder.decode("", ""))?.last()?.toInt()
        return compareValues(i, i2)
    }
}
