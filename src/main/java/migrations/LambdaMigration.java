package migrations;

import kotlin.jvm.functions.Function1;

import checks.Preconditions;

import p1.b_2;

import kotlin.Unit;

/**
 * Wraps a callback as a migration; migrate rejects a null database before passing it to the
 * callback.
 */
public final class LambdaMigration extends VersionMigration {
    public final Function1<b_2, Unit> callback;

    public LambdaMigration(int startVersion, int endVersion, Function1<? super b_2, Unit> clickCallback) {
        super(startVersion, endVersion);
        this.callback = (Function1) clickCallback;
    }

    @Override
    public void migrate(b_2 database) {
        Preconditions.checkParameterNotNull(database, "database");
        this.callback.invoke(database);
    }
}
