/*
 * Holds the help-center content as enum constants. title labels the topic's row and the topic
 * screen's bar, and faqs fills that screen in list order. The order of the constants is the order
 * of the rows, and because the name is what the route carries, renaming a constant changes the
 * route value.
 */
package app.social.ui2

/**
 * Help-center topics; each holds its questions and answers, written into the app. The name travels
 * as the help topic route's topicName.
 */
enum class HelpTopic(val title: String, val faqs: List<HelpFaq>) {
    /**
     * The password answer describes the path through the change-password and select-email screens:
     * Change password, then a code sent by e-mail.
     */
    ACCOUNT(
        "Your account",
        listOf(
            HelpFaq("How do I change my password?", "Open Settings, then Password & security, and choose Change password. We email you a code to confirm the change."),
            HelpFaq("Where can I see my e-mail address?", "Open Settings, Account Center, then Contact information."),
        )
    ),
    FEED_AND_CONTENT(
        "Feed and content",
        listOf(
            HelpFaq("What is the For you feed?", "Posts picked for you from across Deshigram. Following shows only people you follow."),
            HelpFaq("How do I create a post?", "Tap the create button on the home screen and choose a post, a story or a reel."),
        )
    ),
    PRIVACY_AND_SAFETY(
        "Privacy and safety",
        listOf(
            HelpFaq("How do I report a post or a person?", "Open the post's or the profile's menu and choose Report."),
            HelpFaq("Can I take a break?", "Yes. In Account Center, Personal details, choose Deactivation & deletion to deactivate for a time."),
        )
    ),
    DEACTIVATION_AND_DELETION(
        "Deactivation and deletion",
        listOf(
            HelpFaq("What happens when I deactivate?", "Your profile, posts and reels are hidden until the end of the period you choose or until you sign in and reactivate."),
            HelpFaq("Can I undo a deletion?", "No. Deleting erases your account, posts and history for good."),
        )
    ),
}
