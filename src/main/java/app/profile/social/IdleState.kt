package app.profile.social

/**
 * Comment sheet state of the profile reels screen while no comment is being sent.
 */
data object IdleState

/** The comment is being posted. */
data object CommentSending

/** The comment was posted. */
data object CommentSent

/** Posting the comment failed. */
data object CommentFailed
