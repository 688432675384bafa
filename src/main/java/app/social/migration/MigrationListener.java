package app.social.migration;

import app.sqlite.SqliteDatabase;

/**
 * Callback invoked after a migration has run.
 */
public interface MigrationListener {
    /**
     * The database passed in is the one the migration has just run against.
     */
    void onPostMigrate(SqliteDatabase db);
}
