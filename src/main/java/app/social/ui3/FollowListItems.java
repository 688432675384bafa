/*
 * Draws one item of a lazy follow list per call. It reads the entry at the given index, builds
 * click and removal actions that the composer remembers, and draws followListRow for the entry
 * followed by a 1 dp divider. The entries list, compact flag, click callback and view model are
 * captured once and shared by every item.
 */
package app.social.ui3;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.profile.content.FollowListViewModel;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry;
import java.util.List;

/**
 * Lazy list item content for a follow list: one row per entry followed by a divider.
 */
public final class FollowListItems implements yb.g_2 {
    private final List entries;
    private final boolean isCompact;
    private final yb.c_2 onEntryClick;
    private final FollowListViewModel viewModel;

    public FollowListItems(List entries, boolean isCompact, yb.c_2 onEntryClick, FollowListViewModel viewModel) {
        this.entries = entries;
        this.isCompact = isCompact;
        this.onEntryClick = onEntryClick;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object item, Object index, Object composer_ignored, Object marker) {
        LazyItemScope itemScope = (LazyItemScope) item;
        int integerIndex = ((Number) index).intValue();
        Composer composer = (Composer) composer_ignored;
        int flags = ((Number) marker).intValue();
        // Bits 2 and 4 hold the scope's change state. When the caller left both clear, the
        // composer decides: 4 if the scope changed, 2 if not.
        if ((flags & 6) == 0) {
            flags |= composer.changed(itemScope) ? 4 : 2;
        }
        // The index uses the same scheme in bits 16 and 32.
        if ((flags & 48) == 0) {
            flags |= composer.changed(integerIndex) ? 32 : 16;
        }
        // Masking with 147 keeps the force bit and the "unchanged" bits. Only 146 (scope same 2,
        // index same 16, plus bit 128, force bit clear) lets the composer skip; flags 147, with
        // the force bit set, always runs.
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // List.get throws IndexOutOfBoundsException if the lazy list passes an index outside
            // entries, so entries must match the item count.
            FollowListEntry entry = (FollowListEntry) this.entries.get(integerIndex);
            composer.startReplaceGroup(-1515578959);
            yb.c_2 entryClick = this.onEntryClick;
            // Uses | rather than || so both changed calls always run. Each call records its value
            // in the composer, and skipping one would misalign later comparisons.
            boolean changedInstance = composer.changed(entryClick) | composer.changed(entry);
            Object prev = composer.rememberedValue();
            // The action is rebuilt only when the callback or entry changed or nothing was
            // remembered yet. Otherwise the same instance is reused across recompositions.
            if (changedInstance || prev == Composer.Companion.getEmpty()) {
                prev = new FollowEntryAction(entryClick, entry, 0);
                composer.updateRememberedValue(prev);
            }
            yb.a_2 onClick = (yb.a_2) prev;
            FollowListViewModel vm = this.viewModel;
            // The removal action follows the same pattern, keyed on the view model instance and
            // the entry.
            boolean changed2 = composer.changedInstance(vm) | composer.changed(entry);
            Object changed22 = composer.rememberedValue();
            if (changed2 || changed22 == Composer.Companion.getEmpty()) {
                changed22 = new ListRemovalAction(vm, entry, 0);
                composer.updateRememberedValue(changed22);
            }
            yb.a_2 onRemove = (yb.a_2) changed22;
            SocialUserProfileFollowersKt.followListRow(entry, this.isCompact, onClick, onRemove, composer, 0);
            long dividerColor = SocialUserProfileFollowersKt.dividerColor;
            // A null modifier with default mask 1 lets HorizontalDivider use its own default
            // modifier; 432 is the change word for the arguments.
            DividerKt.HorizontalDivider_9IZ8Weo(null, Dp.constructor_impl(1), dividerColor, composer, 432, 1);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the item's previous output is kept.
            composer.skipToGroupEnd();
        }
        return kb.k0.a;
    }
}
