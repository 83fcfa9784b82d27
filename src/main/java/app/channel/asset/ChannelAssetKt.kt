package app.channel.asset

import android.content.Context
import com.mobile.assetsfog.decode.AssetDecryptor
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Reads the decoded bytes of the asset named [originalName].
 *
 * @param originalName Name of the original asset file
 * @return ByteArray of the decoded asset content
 */
fun Context.readAssetBytes(originalName: String): ByteArray =
    AssetDecryptor.readAssetBytes(this, originalName)

/**
 * Reads the asset named [originalName] as a string.
 *
 * @param originalName Name of the original asset file
 */
@Throws(
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun Context.readAssetString(originalName: String): String =
    String(AssetDecryptor.readAssetBytes(this, originalName))
