/*
 * A SQL string plus the code that binds its arguments to a SqliteProgram.
 */
package app.sqlite;

public interface SqliteQuery {
    void bindTo(SqliteProgram sqliteProgram);

    String getSql();
}
