// Stand-in for Crashlytics: settings classes (obfuscated names).
package le

typealias e_2 = config.Settings
typealias a_2 = config.SessionData
typealias c_2 = config.SessionLimits
typealias b_2 = config.FeatureFlags
