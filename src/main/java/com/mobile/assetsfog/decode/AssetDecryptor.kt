/*
 * Loads an asset by name, returning it directly when it exists under that name and otherwise
 * decrypting a copy stored under a derived name. Both the stored name and the key come from the
 * requested name. computeFileKey hashes the name together with the file_key resource into a hex
 * string, and that string's bytes become the key. encrypt then applies this key to the name
 * itself, and the MD5 hex of the result is the stored file name. readAssetBytes and
 * resolveAssetName repeat this derivation, so a change to it must reach both.
 */
package com.mobile.assetsfog.decode

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.toByteString
import okio.buffer
import okio.source
import app.util2.StringDecoder
import neo.android.ctscroge.tjb.R

object AssetDecryptor {
    /**
     * Chunk size in bytes for copying decrypted data out of the cipher stream.
     */
    const val BUFFER_SIZE = 1024

    fun readAssetBytes(context: Context, originalName: String): ByteArray {
        // Plain asset present: return it as is
        try {
            context.assets.open(originalName)
                .source()
                .buffer()
                .use { source ->
                    return source.readByteArray()
                }
        } catch (e: IOException) {
            // Fall back to the encrypted copy stored under a derived name
        }
        // The key is built from the characters of the hex digest string, not from the raw digest
        // bytes.
        val aesKey = computeFileKey(context, originalName).toByteArray()
        // Encrypting the name with this key and taking the MD5 hex of the ciphertext gives the
        // stored asset name.
        val md5File = encrypt(originalName.toByteArray(StandardCharsets.UTF_8), aesKey).toByteString().md5().hex()
        val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
        cipher.init(
            Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, StringDecoder.decode("", ""))
        )
        // Decryption happens as the stream is read. If no asset exists under the derived name,
        // open throws IOException to the caller.
        return CipherInputStream(context.assets.open(md5File), cipher).use { cipherIn ->
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(BUFFER_SIZE)
            var len: Int
            while (cipherIn.read(buffer).also { len = it } != -1) {
                out.write(buffer, 0, len)
            }
            out.toByteArray()
        }
    }

    // Returns the original name if such an asset exists, otherwise the derived name of its encrypted copy
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun resolveAssetName(context: Context, originalName: String): String {
        return try {
            // This call only tests whether an asset with the plain name exists.
            context.assets.open(originalName)
            originalName
        } catch (e: IOException) {
            val aesKey = computeFileKey(context, originalName).toByteArray()
            encrypt(originalName.toByteArray(StandardCharsets.UTF_8), aesKey)
                .toByteString()
                .md5()
                .hex()
        }
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(source: ByteArray, aesKey: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(aesKey, StringDecoder.decode("", ""))
        )
        return cipher.doFinal(source)
    }

    // Hex digest of the file name joined with the key resource
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun computeFileKey(context: Context, fileName: String): String {
        // The file_key resource is mixed into every key, so changing it changes every stored name
        // and key.
        val secret = context.getString(R.string.file_key)

        // For a name such as config.json, the digest input is config.json, then an underscore,
        // then the resource text.
        val combined = fileName + "_" + secret

        val digest = MessageDigest.getInstance(StringDecoder.decode("", ""))
            .digest(combined.toByteArray())

        return digest.joinToString("") {
            // Each digest byte is formatted with a pattern from StringDecoder, and the joined
            // string is lowercased.
            String.format(StringDecoder.decode("", ""), it)
        }.lowercase()
    }

}
