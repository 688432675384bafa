/*
 * Copies each String emitted by a Flow into a Compose MutableState, so composables that read that
 * state recompose with the latest value.
 */
package app.social.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;

import app.social.explore.SocialExploreComponents;
import app.social.explore.SocialExploreReelScreenKt;
import app.social.ui3.SocialUserProfileScreenKt;
import app.social.ui4.SocialHomeComponents;
import app.social.ui5.ProfileReelUi;
import app.social.ui5.SocialOtherUserProfileScreenKt;
import app.ui.postdetail.DetailPostScreenKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextStateCollector implements FlowCollector {
    public final int variant;
    /**
     * The state this collector writes to. It never reads it, so the last emission always wins.
     */
    public final MutableState textState;

    public TextStateCollector(MutableState mutableState, int i) {
        this.variant = i;
        this.textState = mutableState;
    }

    /**
     * emit never suspends and returns Unit. A non-String value throws ClassCastException, while
     * null passes the cast and is stored as null.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.textState;
        // The variant picks one of eight branches, and every branch stores the value the same way;
        // codes outside 0 to 6 fall to the last branch.
        switch (this.variant) {
            case 0:
                String it = (String) obj;
                Regex regexPattern = SocialReelScreenKt.hashtagOrUrlPattern;
                // Example: emitting "a" and then "ab" leaves the state holding "ab", with one
                // setValue call per emission.
                mutableState.setValue(it);
                return unit;
            case 1:
                String it1 = (String) obj;
                int i = SocialUserProfileScreenKt.zero;
                mutableState.setValue(it1);
                return unit;
            case 2:
                String it2 = (String) obj;
                Regex regexPattern2 = SocialExploreReelScreenKt.urlOrHashtagCommentPattern;
                mutableState.setValue(it2);
                return unit;
            case 3:
                String it3 = (String) obj;
                int i2 = SocialExploreComponents.zeroIndex;
                mutableState.setValue(it3);
                return unit;
            case 4:
                String it4 = (String) obj;
                TextStyle textStyle = SocialHomeComponents.BodyTextStyle;
                mutableState.setValue(it4);
                return unit;
            case 5:
                String it5 = (String) obj;
                int i3 = SocialOtherUserProfileScreenKt.DefaultFlags;
                mutableState.setValue(it5);
                return unit;
            case 6:
                String it6 = (String) obj;
                Regex regexPattern3 = ProfileReelUi.urlOrHashtagCommentPattern;
                mutableState.setValue(it6);
                return unit;
            default:
                String it7 = (String) obj;
                Regex regexPattern4 = DetailPostScreenKt.urlOrHashtagCommentPattern;
                mutableState.setValue(it7);
                return unit;
        }
    }
}
