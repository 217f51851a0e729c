// Stand-in for Crashlytics: time provider.
package time

interface TimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
