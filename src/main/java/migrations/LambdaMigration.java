/*
 * Room migration between two schema versions whose migrate step simply runs a function supplied at
 * construction on the database being upgraded.
 */
package migrations;

import kotlin.jvm.functions.Function1;

import checks.Preconditions;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;

public final class LambdaMigration extends Migration {
    public final Function1<SupportSQLiteDatabase, Unit> callback;

    public LambdaMigration(int startVersion, int endVersion, Function1<? super SupportSQLiteDatabase, Unit> clickCallback) {
        super(startVersion, endVersion);
        this.callback = (Function1) clickCallback;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Preconditions.checkParameterNotNull(database, "database");
        // The function runs synchronously inside migrate, so any exception it throws leaves
        // migrate uncaught.
        this.callback.invoke(database);
    }
}
