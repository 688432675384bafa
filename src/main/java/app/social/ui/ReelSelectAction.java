/*
 * A click action that marks a reel as selected and opens the reply sheet by writing two Compose
 * states. All seven branches run the same two writes, so classId changes nothing about the effect.
 */
package app.social.ui;

import androidx.compose.runtime.MutableState;

import com.syterex.deshichain.SocialReels.domain.model.Reel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReelSelectAction implements Function0<Unit> {
    /**
     * Any value is accepted, and every branch, including the default, behaves alike.
     */
    public final int classId;
    /**
     * Receives the reel id string; each invoke overwrites the previous selection.
     */
    public final androidx.compose.runtime.MutableState $selectedReelId$delegate;
    /**
     * Set to TRUE on every invoke and never set back to false by this class.
     */
    public final androidx.compose.runtime.MutableState $showReelReplySheet$delegate;
    /**
     * Captured at construction; getId is called again at each invoke.
     */
    public final Reel $reel;

    public ReelSelectAction(Reel reel, MutableState mutableState, MutableState mutableState2, int i) {
        this.classId = i;
        this.$reel = reel;
        this.$selectedReelId$delegate = mutableState;
        this.$showReelReplySheet$delegate = mutableState2;
    }

    @Override
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                String id = this.$reel.getId();
                // The id is written before the sheet flag is raised, so a reader that sees the
                // flag true already finds the matching reel id.
                this.$selectedReelId$delegate.setValue(id);
                this.$showReelReplySheet$delegate.setValue(Boolean.TRUE);
                break;
            case 1:
                String id2 = this.$reel.getId();
                this.$selectedReelId$delegate.setValue(id2);
                this.$showReelReplySheet$delegate.setValue(Boolean.TRUE);
                break;
            case 2:
                String id3 = this.$reel.getId();
                this.$selectedReelId$delegate.setValue(id3);
                this.$showReelReplySheet$delegate.setValue(Boolean.TRUE);
                break;
            case 3:
                String id4 = this.$reel.getId();
                this.$selectedReelId$delegate.setValue(id4);
                this.$showReelReplySheet$delegate.setValue(Boolean.TRUE);
                break;
            case 4:
                String id5 = this.$reel.getId();
                this.$selectedReelId$delegate.setValue(id5);
                this.$showReelReplySheet$delegate.setValue(Boolean.TRUE);
                break;
            case 5:
                String id6 = this.$reel.getId();
                this.$selectedReelId$delegate.setValue(id6);
                this.$showReelReplySheet$delegate.setValue(Boolean.TRUE);
                break;
            default:
                String id7 = this.$reel.getId();
                this.$selectedReelId$delegate.setValue(id7);
                this.$showReelReplySheet$delegate.setValue(Boolean.TRUE);
                break;
        }
        // Returns Unit for all ids, as the Function0<Unit> type requires.
        return Unit.INSTANCE;
    }
}
