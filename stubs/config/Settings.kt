// Stand-in for Crashlytics: settings read from JSON.
package config

data class SessionData(val value: Int = 0)

data class SessionLimits(val maxCustomExceptionEvents: Int)

data class FeatureFlags(val collectReports: Boolean)

data class Settings(
    val expiresAt: Long,
    val sessionData: SessionData,
    val sessionLimits: SessionLimits,
    val featureFlags: FeatureFlags,
)
