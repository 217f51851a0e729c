// Stand-in for Nimbus JOSE's crypto exception.
package jose

class CryptoException(message: String?, cause: Throwable? = null) : Exception(message, cause)
