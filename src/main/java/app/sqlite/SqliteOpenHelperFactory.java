/*
 * Builds a SqliteOpenHelper from an OpenHelperConfiguration, so callers can choose the
 * implementation.
 */
package app.sqlite;

public interface SqliteOpenHelperFactory {
    SqliteOpenHelper create(OpenHelperConfiguration configuration);
}
