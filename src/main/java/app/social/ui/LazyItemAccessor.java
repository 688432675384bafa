/*
 * Two lookups on a paged reel list, picked by classId. Id 0 tests whether an index is below the
 * current item count, and any other id reads the reel at that index.
 */
package app.social.ui;

import androidx.paging.compose.LazyPagingItems;

import com.syterex.deshichain.SocialReels.domain.model.Reel;

import kotlin.jvm.functions.Function1;

public final class LazyItemAccessor implements Function1 {
    public final int classId;
    public final LazyPagingItems $reelItems$delegate;

    public LazyItemAccessor(LazyPagingItems lazyPagingItems, int i) {
        this.classId = i;
        this.$reelItems$delegate = lazyPagingItems;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Only the upper bound is checked, so a negative index such as -1 still gives
                // true.
                return Boolean.valueOf(((Integer) obj).intValue() < this.$reelItems$delegate.getItemCount());
            default:
                // peek reads the presented item without reporting an access to Paging, so it does
                // not trigger a page load. A placeholder slot gives null.
                return (Reel) this.$reelItems$delegate.peek(((Integer) obj).intValue());
        }
    }
}
