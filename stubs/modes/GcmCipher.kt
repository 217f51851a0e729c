// Stand-in for Bouncy Castle's GCM mode; the JDK's AES/GCM does the work (128-bit tag).
package modes

import cryptoerrors.InvalidCipherTextException
import java.security.GeneralSecurityException
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class GcmCipher(key: Key?, val forEncryption: Boolean, iv: ByteArray, aad: ByteArray) {
    val macSize = 16

    /** Input bytes taken in but not yet written out. */
    var bufferOffset = 0
        private set

    private val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
        init(if (forEncryption) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, key, GCMParameterSpec(macSize * 8, iv))
        updateAAD(aad)
    }

    /**
     * Always reads from input[0] and writes to out[0]; Bouncy Castle's processBytes takes an
     * offset for each.
     */
    fun processBytes(input: ByteArray, len: Int, out: ByteArray): Int =
        cipher.update(input, 0, len, out, 0).also { bufferOffset += len - it }

    fun doFinal(out: ByteArray, off: Int): Int = try {
        cipher.doFinal(out, off).also { bufferOffset = 0 }
    } catch (e: GeneralSecurityException) {
        throw InvalidCipherTextException(e.message)
    }
}
