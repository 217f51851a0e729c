// Stand-in for a JSON library's object constructor.
package json

interface ObjectConstructor {
    fun create(): Any
}
