/*
 * Callback contract for a user-info request, with a loading signal and the loaded response.
 */
package ads

import androidx.core.app.proto.GetUinfo

interface UserInfoCallback {
    fun onLoading()
    fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp)
}
