/*
 * Serves two unrelated jobs, chosen by the mode given at construction, and both carry the stored
 * timestamp. Mode 0 pairs a protobuf tournament with the timestamp, which is the pair
 * TournamentTransformer reads. Any other mode reads one column from a database table and passes it
 * with the timestamp to y7.e_2.
 */
package app.tournament;

import Chess24.Protobuf.Legacy.Tournament$FullTournament;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.Pair;

public final class TournamentTimeMapper implements io.reactivex.functions.Function, b8.q_2.b_2 {

    public final int mode;
    public final long timestamp;

    public TournamentTimeMapper(long timestamp, int mode) {
        this.mode = mode;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object db) {

        // Only 0 selects pairing, and every other mode value, negative ones included, runs the
        // query branch.
        switch (mode) {
            // Pairs the tournament with the timestamp
            case 0: {
                Tournament$FullTournament tournament = (Tournament$FullTournament) db;
                return new Pair<>(tournament, timestamp);
            }
            // Reads the last metrics upload time
            default: {
                // Passing the wrong object for the mode fails with ClassCastException.
                SQLiteDatabase database = (SQLiteDatabase) db;
                Cursor cursor = database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        new String[0]
                );

                try {
                    cursor.moveToNext();
                    long lastMetricsUploadMs = cursor.getLong(0);
                    // Column 0 is last_metrics_upload_ms, the only column the query selects.
                    return new y7.e_2(lastMetricsUploadMs, timestamp);
                } finally {
                    // The finally block closes the cursor even when reading the row throws.
                    cursor.close();
                }
            }
        }
    }
}
