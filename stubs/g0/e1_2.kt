// Stand-in for Crashlytics: time provider (obfuscated name).
package g0

typealias e1_2 = time.TimeProvider
