/*
 * Declares encryption of byte arrays into strings, the reverse decryption, and a clear operation.
 * It also exposes a shared CipherDefaults object whose charset is UTF-8.
 */
package app.crypto;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import kotlin.text.Charsets;


/**
 * Contract for encrypting values to strings and decrypting them back.
 */
public interface Cipher2 {
    CipherDefaults DEFAULTS = CipherDefaults.INSTANCE;

    String encrypt(byte[] value) throws GeneralSecurityException, IOException;
    byte[] decrypt(String value) throws GeneralSecurityException, IOException;
    void clear() throws GeneralSecurityException, IOException;

    final class CipherDefaults {
        static final CipherDefaults INSTANCE = new CipherDefaults();
        private static final Charset CHARSET = Charsets.UTF_8;

        /**
         * The private constructor leaves INSTANCE as the only object.
         */
        private CipherDefaults() {
        }

        public final Charset getCharset() {
            return CHARSET;
        }
    }
}
