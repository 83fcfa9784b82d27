/*
 * Reads an asset file whole and decrypts it with a key built from the installed version code and
 * the file name, so each asset in each build gets its own key.
 */
package app.device

import android.content.pm.PackageManager
import android.content.res.AssetManager
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

@Throws(
        PackageManager.NameNotFoundException::class, IOException::class, InvalidKeyException::class,
        NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class,
        NoSuchPaddingException::class
)
fun AssetManager.readEncryptedAsset(fileName: String): String {
    // Needs AppContext.initialize to have run first, or appContext throws.
    val packageInfo = AppContext.appContext.packageManager.getPackageInfo(AppContext.appContext.packageName, 0)
    val versionName = packageInfo.versionCode.toString() + "_" + fileName
    // The key is the 32 lowercase hex characters of the MD5 of a text such as "12_config.json",
    // used as 32 ASCII bytes.
    val aesKey = versionName.encodeUtf8().md5().hex().toByteArray()
    val inputStream = open(fileName)
    // use closes the buffered source even when decryption throws.
    return inputStream.source().buffer().use { it.readByteString().decryptFromBase64(aesKey) }
}
