/*
 * Tests AesCipher round trips: two encryptions of the same bytes must differ, yet each must
 * decrypt to the original. A value built by hand with AES/CBC/PKCS7Padding, the cipher's key and
 * its stored IV, then Base64 encoded, must decrypt as well. AndroidKeyStoreStandIn is installed
 * before each test, and the cipher is created lazily, so it is only built after that install.
 */
package app.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.AndroidKeyStoreStandIn

/** The credential store's cipher: tokens encrypted with the device key and read back. */
@RunWith(RobolectricTestRunner::class)
class AesCipherTest {

    /**
     * by lazy delays construction until a test first touches the cipher, which is after setUp has
     * installed the key store.
     */
    private val cipher by lazy { AesCipher(RuntimeEnvironment.getApplication()) }

    @Before fun setUp() = AndroidKeyStoreStandIn.install()

    @Test fun `the same token encrypted twice gives two different values, and each decrypts`() {
        val first = cipher.encrypt("token-1".toByteArray())
        val second = cipher.encrypt("token-1".toByteArray())
        // Equal plaintexts must not produce equal stored values.
        assertNotEquals(first, second)
        assertEquals("token-1", String(cipher.decrypt(first)))
        assertEquals("token-1", String(cipher.decrypt(second)))
    }

    @Test fun `a token stored with the IV kept in the preferences still decrypts`() {
        // This is the cipher's key and getIv() used directly, outside AesCipher; the result is
        // Base64 without line wraps, the stored form decrypt has to accept.
        val aes = Cipher.getInstance("AES/CBC/PKCS7Padding")
        aes.init(Cipher.ENCRYPT_MODE, cipher.getOrCreateSecretKey(), IvParameterSpec(cipher.getIv()))
        val stored = Base64.encodeToString(aes.doFinal("token-2".toByteArray()), Base64.NO_WRAP)
        assertEquals("token-2", String(cipher.decrypt(stored)))
    }
}
