package app.data.db;

import androidx.room.b_2;
import kotlin.jvm.functions.Function0;

public final class ConnectionOpener implements Function0 {
    public final int variant;
    public final b_2 driver;
    public final String fileName;

    /**
     * Nothing is cached, so each invoke yields a separate connection that belongs to the caller.
     */
    public ConnectionOpener(b_2 action, String message, int i) {
        this.variant = i;
        this.driver = action;
        this.fileName = message;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                q5.a_2 connection = this.driver.open(this.fileName);
                // open the connection as read-only
                android.support.v4.media.session.b_2.s("PRAGMA query_only = 1", connection);
                return connection;
            default:
                return this.driver.open(this.fileName);
        }
    }
}
