/*
 * Callback bound to a FeedViewModel that sets coinMigrationState to null for kind 0 and calls
 * clearUnreadCount for any other kind.
 */
package app.social.ui4;

import app.feed.FeedViewModel;
import app.function.ComposeAction;
import app.runtime.Unit;

public final class ViewModelCallback implements ComposeAction {
    public final int kind;
    public final FeedViewModel viewModel;

    /**
     * Takes the view model first and the kind second.
     */
    public ViewModelCallback(FeedViewModel feedViewModel, int i) {
        this.kind = i;
        this.viewModel = feedViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.coinMigrationState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.viewModel.clearUnreadCount();
                return Unit.INSTANCE;
        }
    }
}
