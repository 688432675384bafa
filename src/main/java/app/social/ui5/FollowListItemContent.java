/*
 * Renders one row of a lazy follow list. Given the item scope, an index, a Composer and a changed
 * mask, it looks up that entry in items, draws it with FollowListRow and places a one-dp divider
 * under it. The row's click action is remembered and rebuilt only when the callback or the entry
 * changes. When the body is not executed, skipToGroupEnd skips it.
 */
package app.social.ui5;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry;

import java.util.List;

import app.social.ui3.FollowEntryAction;
import kb.Unit;
import yb.ComposeAction;
import yb.Function4;
import yb.OneArgCallback;

public final class FollowListItemContent implements Function4 {

    public final List items;
    public final OneArgCallback onItemClick;

    public FollowListItemContent(List items, OneArgCallback onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int flags = ((Number) obj4).intValue();

        // Mark the scope and index parameters as changed or unchanged for recomposition.
        int compositeKeyHash;
        // When bits 1-2 of the incoming mask carry no information about the scope, the scope is
        // compared here, adding 4 if it changed and 2 if not. Bits 4-5 are handled the same way
        // for the index, with 32 and 16.
        if ((flags & 6) == 0) {
            compositeKeyHash = flags | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            compositeKeyHash = flags;
        }

        if ((flags & 48) == 0) {
            compositeKeyHash |= composer.changed(intValue) ? 32 : 16;
        }

        // The first argument is false only when the masked value is 146. For example, flags 0 with
        // both checks unchanged gives 2 | 16 = 18, and 18 & 147 = 18, so the argument is true. Bit
        // 0 of the mask is passed as the second argument.
        if (composer.shouldExecute((compositeKeyHash & 147) != 146, compositeKeyHash & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        802480018,
                        compositeKeyHash,
                        -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                );
            }

            FollowListEntry item = (FollowListEntry) this.items.get(intValue);
            composer.startReplaceGroup(-657783557);

            boolean changed = composer.changed(this.onItemClick) | composer.changed(item);
            Object rememberedValue = composer.rememberedValue();

            // Composer.Companion.getEmpty() marks an unfilled slot, so the first composition
            // always creates the action. Later passes hand FollowListRow the same instance while
            // onItemClick and item stay unchanged.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FollowEntryAction(this.onItemClick, item, 1);
                composer.updateRememberedValue(rememberedValue);
            }

            FollowersScreenKt.FollowListRow(item, (ComposeAction) rememberedValue, composer, 0);

            long dividerColor = FollowersScreenKt.dividerColor;
            DividerKt.HorizontalDivider_9IZ8Weo(
                    null,
                    Dp.constructor_impl(1),
                    dividerColor,
                    composer,
                    432,
                    1
            );

            // Closes the group opened by startReplaceGroup; both calls must run on this path to
            // keep the groups balanced.
            composer.endReplaceGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
