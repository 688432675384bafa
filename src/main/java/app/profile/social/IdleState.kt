package app.profile.social

/**
 * Comment sheet state of the profile reels screen while no comment is being sent.
 */
data object IdleState
