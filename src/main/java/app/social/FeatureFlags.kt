package app.social

/**
 * App-wide feature flags, one instance per app (the singleton component holds it). No flag is read
 * anywhere yet.
 */
class FeatureFlags
