// Stand-in for Bouncy Castle's invalid ciphertext error.
package cryptoerrors

class InvalidCipherTextException(message: String?) : Exception(message)
