// Stand-in for tozny java-aes-crypto (not served by any registry): only the members this app calls.
// Keys: PBKDF2WithHmacSHA1 -> AES-128 key + HmacSHA256 key; MAC over iv + ciphertext.
package com.tozny.crypto.android

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object AesCbcWithIntegrity {
  private const val ITERATIONS = 10000
  private const val AES_KEY_BITS = 128
  private const val HMAC_KEY_BITS = 256

  private val random = SecureRandom()

  @JvmStatic
  fun generateSalt(): ByteArray = ByteArray(16).also { random.nextBytes(it) }

  @JvmStatic
  fun generateIv(): ByteArray = ByteArray(16).also { random.nextBytes(it) }

  @JvmStatic
  fun generateKeyFromPassword(password: String, salt: ByteArray): SecretKeys {
    val spec = PBEKeySpec(password.toCharArray(), salt, ITERATIONS, AES_KEY_BITS + HMAC_KEY_BITS)
    val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
    val aesLength = AES_KEY_BITS / 8
    return SecretKeys(
      SecretKeySpec(bytes.copyOfRange(0, aesLength), "AES"),
      SecretKeySpec(bytes.copyOfRange(aesLength, bytes.size), "HmacSHA256")
    )
  }

  @JvmStatic
  fun generateMac(byteCipherText: ByteArray, integrityKey: SecretKey): ByteArray =
    Mac.getInstance("HmacSHA256").run {
      init(integrityKey)
      doFinal(byteCipherText)
    }

  @JvmStatic
  fun constantTimeEq(a: ByteArray, b: ByteArray): Boolean = MessageDigest.isEqual(a, b)

  class SecretKeys(val confidentialityKey: SecretKey, val integrityKey: SecretKey)

  class CipherTextIvMac {
    companion object {
      @JvmStatic
      fun ivCipherConcat(iv: ByteArray, cipherText: ByteArray): ByteArray = iv + cipherText
    }
  }
}
