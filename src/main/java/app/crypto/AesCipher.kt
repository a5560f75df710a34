/*
 * Encrypts and decrypts byte arrays with an AES/CBC/PKCS7 key held in the Android keystore, which
 * every call fetches or creates through getOrCreateSecretKey. encrypt puts a fresh IV in front of
 * each value. decrypt reads that IV or, for values without one, uses a single IV kept in the
 * private preferences and cached in memory. A block-size or provider failure while decrypting gets
 * one retry after a random pause, and clear discards the cached IV, the stored IV and the key
 * together.
 */
package app.crypto

import android.content.Context
import android.os.DeadObjectException
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.security.UnrecoverableEntryException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import timber.log.Timber

internal class AesCipher(context: Context) : BaseCipher() {

  companion object {
    /**
     * Must agree with the CBC mode and PKCS7 padding allowed in buildKeySpec, or the keystore key
     * is refused at init.
     */
    private const val aesAlg = "AES/CBC/PKCS7Padding"
  }

  private val prefs = context.getSharedPreferences("com.zalvalin.prefs.crypto", Context.MODE_PRIVATE)

  private var iv: ByteArray? = null

  @Throws(GeneralSecurityException::class, IOException::class)
  override fun encrypt(source: ByteArray): String {
    val key = getOrCreateSecretKey()
    val cipher = Cipher.getInstance(aesAlg)
    // Each value gets its own random IV, stored before it as "iv:data".
    val iv = CryptoUtil.randomBytes(16)
    cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
    // Base64 never emits ':', so the first colon separates IV from ciphertext in decryptWith.
    return Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + encryptToBase64(cipher, source)
  }

  @Throws(GeneralSecurityException::class, IOException::class)
  override fun decrypt(encrypted: String): ByteArray {
    val key = getOrCreateSecretKey()
    val cipher = Cipher.getInstance(aesAlg)
    // Only these two exception types are retried, and only once; anything else, or a second
    // failure inside retryDecrypt, reaches the caller.
    return try {
      decryptWith(encrypted, key, cipher)
    } catch (e: IllegalBlockSizeException) {
      retryDecrypt(e, encrypted, key, cipher)
    } catch (e: ProviderException) {
      retryDecrypt(e, encrypted, key, cipher)
    }
  }

  @Throws(GeneralSecurityException::class, IOException::class)
  override fun clear() {
    synchronized(this) {
      iv = null
    }
    // Once the key is deleted, values encrypted earlier are tied to a key that no longer exists,
    // and the next call generates a new one.
    prefs.edit().remove("key_prefs_iv").apply()
    deleteKey()
  }

  @Synchronized
  @Throws(GeneralSecurityException::class, IOException::class)
  fun getOrCreateSecretKey(): SecretKey {
    val keyStore = loadKeyStore()
    // An entry that is not a secret key, or cannot be recovered, is deleted so that generateKey
    // can recreate the alias.
    if (keyStore.containsAlias(keyAlias)) {
      try {
        // Get the key!
        val entry = keyStore.getEntry(keyAlias, null)
        if (entry is KeyStore.SecretKeyEntry) {
          return entry.secretKey
        } else {
          Timber.e(IllegalStateException("Wrong SecretKey type '$entry', removing alias"))
          deleteKey()
        }
      } catch (unrecoverable: UnrecoverableEntryException) {
        Timber.w(unrecoverable, "UnrecoverableEntryException: re-creating key entry")
        deleteKey()
      }
    }
    return generateKey()
  }

  @Throws(GeneralSecurityException::class)
  private fun generateKey(): SecretKey {
    try {
      val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keystoreProvider)
      keyGenerator.init(buildKeySpec())
      return keyGenerator.generateKey()
    } catch (t: Exception) {
      // A dead keystore service is wrapped as GeneralSecurityException to match the declared
      // throws; other exceptions pass through unchanged.
      if (t is DeadObjectException) {
        throw GeneralSecurityException(t)
      } else {
        throw t
      }
    }
  }

  private fun AesCipher.Companion.buildKeySpec(): KeyGenParameterSpec {
    // Turning off randomized encryption lets the keystore accept the caller-chosen IVs that
    // encrypt and decryptWith pass to init.
    return KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        .setUserAuthenticationRequired(false)
        .setRandomizedEncryptionRequired(false)
        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        .build()
  }

  @Synchronized
  fun getIv(): ByteArray {
    // Looks in memory first, then in preferences, and otherwise makes a new 16-byte IV that is
    // saved before use; the result is cached so later calls skip the preferences.
    return (iv ?: loadStoredIv() ?: CryptoUtil.randomBytes(16).apply { saveIv(this) }).also {
      iv = it
    }
  }

  fun loadStoredIv(): ByteArray? {
    val base64Iv = prefs.getString("key_prefs_iv", null)
    return if (base64Iv != null) Base64.decode(base64Iv, Base64.NO_WRAP) else null
  }

  fun saveIv(iv: ByteArray) {
    val base64Iv = Base64.encodeToString(iv, Base64.NO_WRAP)
    prefs.edit().putString("key_prefs_iv", base64Iv).apply()
  }

  private fun retryDecrypt(
    e: Exception,
    encrypted: String,
    key: SecretKey,
    cipher: Cipher
  ): ByteArray {
    Timber.e(e, "Unexpected exception while decrypting: attempt sleep and retry once")
    sleepBeforeRetry()
    return decryptWith(encrypted, key, cipher)
  }

  private fun decryptWith(encrypted: String, key: SecretKey, cipher: Cipher): ByteArray {
    // A value without its own IV was encrypted with the IV stored in the preferences.
    val parts = encrypted.split(":", limit = 2)
    // Example: "ivB64:dataB64" gives two parts, so the decoded first part is the IV. "dataB64"
    // alone gives one part, so getIv supplies the IV and parts.last() is the whole string.
    initCipher(key, cipher, if (parts.size == 2) Base64.decode(parts[0], Base64.NO_WRAP) else getIv())
    return decryptString(cipher, parts.last())
  }

  private fun initCipher(key: SecretKey?, cipher: Cipher, iv: ByteArray) {
    cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
  }

  private fun sleepBeforeRetry() {
    try {
      // An interrupt cuts the pause short and the retry still runs.
      Thread.sleep(CryptoUtil.randomDelay().toLong())
    } catch (e: InterruptedException) { // Keep going
    }

  }
}
