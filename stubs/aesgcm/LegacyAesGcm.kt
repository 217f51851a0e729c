// Stand-in for Nimbus JOSE's legacy (non-platform) AES/GCM.
package aesgcm

import javax.crypto.SecretKey
import modes.GcmCipher

object LegacyAesGcm {
    @JvmStatic
    fun createCipher(key: SecretKey?, forEncryption: Boolean, iv: ByteArray, aad: ByteArray) =
        GcmCipher(key, forEncryption, iv, aad)
}
