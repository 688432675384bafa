/*
 * Abstracts a SQLite connection: transactions, compiled statements, raw and parameterised
 * execution, and queries that return an Android Cursor, optionally cancellable through a
 * CancellationSignal. Because it is Closeable, it can be used in try-with-resources.
 */
package app.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    SqliteStatement compileStatement(String sql);

    void endTransaction();

    void execSQL(String sql);

    void execSQL(Object[] bindArgs);

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    Cursor query(SqliteQuery sqliteQuery);

    Cursor query(SqliteQuery sqliteQuery, CancellationSignal cancellationSignal);

    Cursor query(String sql);

    void setTransactionSuccessful();

    int update(ContentValues contentValues, Object[] args);

    void flush();
}
