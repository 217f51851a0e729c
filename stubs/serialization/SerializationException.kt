// Stand-in for kotlinx.serialization's serialization error.
package serialization

class SerializationException(message: String?) : IllegalArgumentException(message)
