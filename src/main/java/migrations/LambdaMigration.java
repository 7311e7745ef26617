package migrations;

import ag.ClickCallback;

import o3.Preconditions;

import p1.b_2;

import rf.d_2;

/**
 * Wraps a callback as a migration; migrate rejects a null database before passing it to the
 * callback.
 */
public final class LambdaMigration extends VersionMigration {
    public final ClickCallback<b_2, d_2> callback;

    public LambdaMigration(int startVersion, int endVersion, ClickCallback<? super b_2, d_2> clickCallback) {
        super(startVersion, endVersion);
        this.callback = (ClickCallback) clickCallback;
    }

    @Override
    public void migrate(b_2 database) {
        Preconditions.checkParameterNotNull(database, "database");
        this.callback.invoke(database);
    }
}
