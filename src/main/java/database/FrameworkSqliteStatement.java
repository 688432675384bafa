/*
 * Adapts an Android SQLiteStatement to the app's SqliteStatement interface by forwarding each call
 * unchanged to the wrapped statement. The same statement is also passed to the superclass
 * constructor.
 */
package database;

import android.database.sqlite.SQLiteStatement;

import app.sqlite.SqliteStatement;

public final class FrameworkSqliteStatement extends ComposeDividerUtils implements SqliteStatement {
    /**
     * Kept here so the three overrides can call the statement's typed methods directly.
     */
    public final SQLiteStatement statement;

    public FrameworkSqliteStatement(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    @Override // app.sqlite.SqliteStatement
    public final long simpleQueryForLong() {
        return this.statement.simpleQueryForLong();
    }

    @Override // app.sqlite.SqliteStatement
    public final void execute() {
        this.statement.execute();
    }

    @Override // app.sqlite.SqliteStatement
    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
