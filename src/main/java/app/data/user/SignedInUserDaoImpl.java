/*
 * Keeps the signed-in user in the SignedInUser table of a Room database, one row per entity of id,
 * full user JSON, refresh token and refresh-token expiry in milliseconds. The constructor builds
 * three anonymous helpers that carry the SQL text for insert, update by id and delete-all. Insert
 * and update bind an entity's fields to positional parameters, while the two queries build their
 * statements inline and map cursor columns back to a SignedInUserEntity. Every write runs between
 * beginTransaction and endTransaction and is marked successful only when its statement returns
 * without throwing, so a failure rolls it back. Both reads return null when the table is empty.
 */
package app.data.user;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.torsaren.sdk.model.SignedInUser;
import com.torsaren.sdk.repository.user.SignedInUserDao;

import m1.d_2;
import m1.o_2;
import m1.s;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import p1.f_2;

public final class SignedInUserDaoImpl extends SignedInUserDao {

    /**
     * Room database that every method here runs its statements, transactions and thread checks
     * against.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and used only by insert.
     */
    public final d_2 insertAdapter;

    /**
     * Built once in the constructor and used only by update.
     */
    public final d_2 updateAdapter;

    /**
     * Built once in the constructor and used only by clear.
     */
    public final s deleteStatement;

    public SignedInUserDaoImpl(RoomDatabase database) {
        this.database = database;

        this.insertAdapter = new d_2(database) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `SignedInUser` (`id`,`fullUserJson`,`refreshToken`,`refreshTokenExpirationTimestampMs`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(final f_2 statement, final Object item) {
                // Positions 1 to 4 follow the column order of the INSERT text, and each nullable
                // string takes the n0 branch when it is null; the primitive long expiry has no
                // null case, so it is bound with P every time.
                SignedInUserEntity value = (SignedInUserEntity) item;
                if (value.id == null) {
                    statement.n0(1);
                } else {
                    statement.r(1, value.id);
                }
                if (value.fullUserJson == null) {
                    statement.n0(2);
                } else {
                    statement.r(2, value.fullUserJson);
                }
                if (value.refreshToken == null) {
                    statement.n0(3);
                } else {
                    statement.r(3, value.refreshToken);
                }
                statement.P(4, value.refreshTokenExpirationTimestampMs);
            }
        };
        this.updateAdapter = new d_2(database) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `SignedInUser` SET `id` = ?,`fullUserJson` = ?,`refreshToken` = ?,`refreshTokenExpirationTimestampMs` = ? WHERE `id` = ?";
            }

            @Override
            public void e(final f_2 statement, final Object item) {
                SignedInUserEntity value = (SignedInUserEntity) item;
                if (value.id == null) {
                    statement.n0(1);
                } else {
                    statement.r(1, value.id);
                }
                if (value.fullUserJson == null) {
                    statement.n0(2);
                } else {
                    statement.r(2, value.fullUserJson);
                }
                if (value.refreshToken == null) {
                    statement.n0(3);
                } else {
                    statement.r(3, value.refreshToken);
                }
                statement.P(4, value.refreshTokenExpirationTimestampMs);
                // Position 5 feeds WHERE `id` = ?, so the row changed is the one whose id equals
                // the entity's id, and SET `id` rewrites it to the same value; an id that no row
                // holds updates nothing, and SQLite raises no error for that.
                if (value.id == null) {
                    statement.n0(5);
                } else {
                    statement.r(5, value.id);
                }
            }
        };
        this.deleteStatement = new s(database) {
            @Override
            public String c() {
                // There is no WHERE clause, so every row goes, however many the table holds.
                return "DELETE FROM SignedInUser";
            }
        };
    }

    @Override
    public void clear() {
        // Both thread checks run before beginTransaction, so a call from a disallowed context
        // fails before any row changes.
        this.database.assertNotSuspendingTransaction();

        f_2 stmt = deleteStatement.a();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            stmt.v();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is handed back to deleteStatement only after endTransaction, and from
            // the finally block, so the hand-back happens even when the delete throws.
            deleteStatement.d(stmt);
        }
    }

    @Override
    public String getUserId() {
        o_2 _statement = o_2.g("SELECT id FROM SignedInUser", 0);
        this.database.assertNotSuspendingTransaction();
        // The query runs without an explicit transaction; the finally block closes the cursor and
        // releases the statement whether reading succeeds or throws.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final String _result;
            // Only the first row the cursor yields is read, and an empty table and a NULL id both
            // give null.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public SignedInUserEntity loadStoredUser() {
        o_2 _statement = o_2.g("SELECT * FROM SignedInUser", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name because SELECT * fixes no column order here; a missing
            // column throws before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFullUserJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fullUserJson");
            int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
            int _cursorIndexOfRefreshTokenExpirationTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTokenExpirationTimestampMs");
            final SignedInUserEntity _result;
            // At most one entity is built, from the first row, and any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpFullUserJson;
                if (_cursor.isNull(_cursorIndexOfFullUserJson)) {
                    _tmpFullUserJson = null;
                } else {
                    _tmpFullUserJson = _cursor.getString(_cursorIndexOfFullUserJson);
                }
                final String _tmpRefreshToken;
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _tmpRefreshToken = null;
                } else {
                    _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                final long _tmpRefreshTokenExpirationTimestampMs;
                // The expiry has no isNull check because it maps to a primitive long.
                _tmpRefreshTokenExpirationTimestampMs = _cursor.getLong(_cursorIndexOfRefreshTokenExpirationTimestampMs);
                _result = new SignedInUserEntity(_tmpId, _tmpFullUserJson, _tmpRefreshToken, _tmpRefreshTokenExpirationTimestampMs);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public void saveUser(final SignedInUser user) {
        // Unlike insert and update, no assertNotSuspendingTransaction call comes first; only the
        // main-thread check runs before beginTransaction.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if the inherited saveUser returns without
            // throwing. endTransaction() runs either way.
            super.saveUser(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final SignedInUserEntity storedUser) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If this throws, for example when OR ABORT meets a constraint conflict,
            // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
            insertAdapter.f(storedUser);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final SignedInUserEntity storedUser) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            f_2 stmt = updateAdapter.a();
            // The inner finally passes stmt back to updateAdapter even if binding or execution
            // throws. database.setTransactionSuccessful() then runs only after success.
            try {
                updateAdapter.e(stmt, storedUser);
                stmt.v();
            } finally {
                updateAdapter.d(stmt);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
