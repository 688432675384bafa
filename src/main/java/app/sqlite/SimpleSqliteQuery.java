/*
 * Pairs SQL text with an optional argument array; bindTo hands the array to SqliteArgsBinder,
 * which binds its elements in order.
 */
package app.sqlite;

public final class SimpleSqliteQuery implements SqliteQuery {
    public static final SqliteArgsBinder Companion = new SqliteArgsBinder();
    public final Object[] bindArgs;
    public final String sql;

    public SimpleSqliteQuery(String sql) {
        this.sql = sql;
        // With this constructor bindArgs is null, and bindTo then binds nothing.
        this.bindArgs = null;
    }

    @Override
    public final String getSql() {
        return this.sql;
    }

    @Override
    public final void bindTo(SqliteProgram sqliteProgram) {
        Companion.getClass();
        SqliteArgsBinder.bindArgs(sqliteProgram, this.bindArgs);
    }

    public SimpleSqliteQuery(String sql, Object[] args) {
        this.sql = sql;
        this.bindArgs = args;
    }
}
