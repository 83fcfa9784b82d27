/*
 * Counts a response as VIP when non-null, type not 0 or 4, and unexpired in server seconds.
 */
package ads

import androidx.core.app.proto.UserVipInfo
import app.time.ServerClock

fun UserVipInfo.UserVipInfoResp?.isVip(): Boolean {
    return this != null && userType != 0 && userType != 4 && expireTime > ServerClock.serverTimeMillis() / 1000
}
