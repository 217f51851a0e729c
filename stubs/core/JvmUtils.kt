// Stand-in for Kotlin's JVM helpers: suppressed exceptions and class references.
package core

import types.ClassRef

object JvmUtils {
    @JvmStatic
    fun addSuppressed(e: Throwable, cause: Throwable) = e.addSuppressed(cause)

    @JvmStatic
    fun javaClassOf(ref: ClassRef): Class<*> = ref.type
}
