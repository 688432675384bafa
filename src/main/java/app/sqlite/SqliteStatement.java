/*
 * A compiled statement that binds like a SqliteProgram and then executes, updates or deletes, or
 * returns one long.
 */
package app.sqlite;

public interface SqliteStatement extends SqliteProgram {
    void execute();

    int executeUpdateDelete();

    long simpleQueryForLong();
}
