/*
 * A no-argument action that sets a state flag to true, asks the paging items to reload, and
 * returns Unit.
 */
package app.social.ui;

import androidx.compose.runtime.MutableState;
import androidx.paging.compose.LazyPagingItems;

import core.Unit;
import functions.ComposeAction;

public final class RefreshAction implements ComposeAction {
    /**
     * Stored but has no effect: both branches of invoke run the same two steps, so every kind
     * value behaves the same.
     */
    public final int kind;
    public final LazyPagingItems items;
    public final MutableState state;

    public RefreshAction(LazyPagingItems lazyPagingItems, MutableState mutableState, int i) {
        this.kind = i;
        this.items = lazyPagingItems;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is written before refresh() is called, so it is already true when the
                // reload is requested.
                this.state.setValue(Boolean.TRUE);
                this.items.refresh();
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                this.items.refresh();
                break;
        }
        return Unit.INSTANCE;
    }
}
