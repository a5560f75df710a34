/*
 * Base class for the keystore-backed ciphers. It holds the provider name and key alias they share,
 * Base64 wrappers around Cipher.doFinal, and synchronized loading of the keystore, which deleteKey
 * also goes through.
 */
package app.crypto

import android.util.Base64
import kotlin.text.Charsets.UTF_8
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.Random
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

internal abstract class BaseCipher : Cipher2 {

  internal object CryptoUtil {
    // Delay between 250 and 500 ms
    fun randomDelay(): Int {
      // nextInt(251) yields 0 to 250, so both 250 and 500 ms are reachable.
      return random.nextInt(251) + 250
    }

    fun randomBytes(size: Int): ByteArray {
      // Makes a new SecureRandom on each call, unlike the plain Random that is used only for the
      // retry delay.
      val random = SecureRandom()
      val iv = ByteArray(size)
      random.nextBytes(iv)
      return iv
    }
  }

  companion object {
    val keystoreProvider = "AndroidKeyStore"
    val keyAlias = "com.zalvalin.crypto.key"
    private val random = Random()

  }

  /**
   * Reused once created; loadKeyStore still calls load(null) on it each time before returning it.
   */
  private var keyStore: KeyStore? = null

  @Throws(IllegalBlockSizeException::class, BadPaddingException::class)
  protected fun encryptToBase64(cipher: Cipher, source: ByteArray): String {
    return Base64.encodeToString(cipher.doFinal(source), Base64.NO_WRAP)
  }

  @Throws(IllegalBlockSizeException::class, BadPaddingException::class, UnsupportedEncodingException::class)
  protected fun decryptString(cipher: Cipher, encryptedString: String): ByteArray {
    // Decoding runs before doFinal, so malformed Base64 fails with IllegalArgumentException from
    // Base64.decode rather than a cipher exception.
    return cipher.doFinal(Base64.decode(encryptedString.toByteArray(UTF_8), Base64.NO_WRAP))
  }

  @Synchronized
  @Throws(KeyStoreException::class, CertificateException::class, NoSuchAlgorithmException::class, IOException::class)
  fun loadKeyStore(): KeyStore {
    val keyStore = keyStore ?: KeyStore.getInstance(keystoreProvider)
    keyStore.load(null)
    this.keyStore = keyStore
    return keyStore
  }

  @Throws(GeneralSecurityException::class, IOException::class)
  fun deleteKey() {
    loadKeyStore().deleteEntry(keyAlias)
  }

}
