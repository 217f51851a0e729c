// Stand-in for Nimbus JOSE's ciphertext with its authentication tag.
package jwe

class AuthenticatedCipherText(val cipherText: ByteArray, val authenticationTag: ByteArray)
