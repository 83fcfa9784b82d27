package app.device

import app.util2.StringDecoder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString
import okio.internal.commonToUtf8String

// Decrypts base64 ciphertext; the plaintext is itself base64 and is decoded once more.
@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
fun ByteString.decryptFromBase64(keyword: ByteArray): String {
    val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
    val secretKeySpec = SecretKeySpec(keyword.commonToUtf8String().toByteArray(Charsets.UTF_8), StringDecoder.decode("", ""))
    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
    return cipher.doFinal(this.utf8().decodeBase64()?.toByteArray()).toByteString().utf8().decodeBase64()!!.utf8()
}

fun String.decryptAesBase64(keyword: String): String {
    return try {
        val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
        val ivParameterSpec = IvParameterSpec(keyword.toByteArray(Charsets.UTF_8), 0, 16)
        val secretKeySpec = SecretKeySpec(keyword.toByteArray(Charsets.UTF_8), StringDecoder.decode("", ""))
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
        val decodedByteArray = this.decodeBase64()?.toByteArray()
        val decryptedText = cipher.doFinal(decodedByteArray)
        decryptedText.commonToUtf8String()
    } catch (_: Exception) {
        ""
    }
}

// Runs the cipher in decrypt mode over the UTF-8 bytes and base64-encodes the result.
@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
fun ByteString.decryptToBase64(keyword: ByteArray): String {
    val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
    val secretKeySpec = SecretKeySpec(keyword, StringDecoder.decode("", ""))
    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
    return cipher.doFinal(this.utf8().toByteArray(Charsets.UTF_8)).toByteString().base64()
}

/** AES as the server's encrypted answers need it (ApiSigner.sign): AES/CBC/PKCS5 under the key, the key's first 16 bytes as IV. */
object CipherUtils {
    /** The text of base64 [data] decrypted with [key]; "" when it does not decrypt. */
    fun decryptAesBase64(data: String, key: ByteArray): String = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key, 0, 16))
        String(cipher.doFinal(data.decodeBase64()!!.toByteArray()), Charsets.UTF_8)
    } catch (_: Exception) {
        ""
    }
}
