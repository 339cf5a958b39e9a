/*
 * Encrypts and decrypts strings with a key derived from a passphrase. setKey hashes the passphrase
 * and keeps the first 16 bytes as an AES key in the object's fields. encrypt and decrypt both call
 * setKey with their secret before running the cipher, then Base64-encode or Base64-decode the
 * result. The key fields therefore always hold whichever secret was passed most recently.
 */
package com.talriren.tyasuite.utility

import android.os.Build
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AES {
    private var key: ByteArray? = null
    private var secretKey: SecretKeySpec? = null

    fun setKey(myKey: String) {
        var sha: MessageDigest? = null

        try {
            key = myKey.toByteArray(StandardCharsets.UTF_8)
            sha = MessageDigest.getInstance("SHA-1")
            key = sha!!.digest(key)
            // SHA-1 yields 20 bytes, and copyOf keeps the first 16, which gives a 128-bit AES key.
            key = Arrays.copyOf(key, 16)
            secretKey = SecretKeySpec(key, "AES")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }

    fun encrypt(strToEncrypt: String, secret: String): String? {
        try {
            setKey(secret)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            // java.util.Base64 exists only from API 26 (O); on older devices encrypt returns null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder()
                    .encodeToString(cipher.doFinal(strToEncrypt.toByteArray(StandardCharsets.UTF_8)))
            } else {
                null
            }
        } catch (e: Exception) {
            println("Error while encrypting: $e")
        }
        return null
    }

    /**
     * Returns an empty string for null input, for API levels below O, and for any exception, such
     * as malformed Base64, a wrong key or bad padding.
     */
    fun decrypt(strToDecrypt: String?, secret: String): String {
        if (strToDecrypt == null) return ""
        try {
            setKey(secret)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cipher.doFinal(Base64.getDecoder().decode(strToDecrypt)).toString(Charsets.UTF_8)
            } else {
                ""
            }
        } catch (e: Exception) {
        }
        return ""
    }
}
