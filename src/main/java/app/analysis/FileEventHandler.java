/*
 * Gathers several callbacks around one owner object whose type depends on the mode. The file
 * callback reads a weights file made of a little-endian header length, a JSON header mapping
 * tensor names to shapes, and packed floats. It renames the tensors, builds a model, and then
 * hands each waiting task its rule file. The apply path starts an engine analysis, connects a
 * broadcast network, or resets dropped-event bookkeeping in SQLite; test filters broadcast
 * messages by game id or checks for a joined session.
 */
package app.analysis;

import ads.TransformFunctions;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.t0_2;

import app.chess.mapping.BroadcastClient;
import app.chess.mapping.PlaySessionManager;
import app.chess.mapping.SessionState;

import com.torsaren.sdk.broadcast.BroadcastGame;
import com.torsaren.sdk.protobuf.Messages;
import com.facebook.appevents.ml.ModelManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

/**
 * Holds several callbacks in one class; {@link #mode} selects the one that runs.
 */
public final class FileEventHandler implements io.reactivex.functions.Function, io.reactivex.functions.Predicate, x6.h.a_2, b8.q_2.b_2, te.i_2 {
  /**
   * apply() runs branch 0, branch 2, or the database branch for any other value. test() runs branch 1
   * or the session branch for any other value. a() and b() ignore it.
   */
  public final int mode;
  /**
   * Cast per case: broadcast game, session manager, task list, analysis session, broadcast client,
   * event store, or an object whose field a is checked.
   */
  public final Object owner;

  public FileEventHandler(Object owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public boolean test(final Object o_2) {
    switch (mode) {
      case 1: {
        final BroadcastGame broadcastGame = (BroadcastGame) owner;
        final Messages.Message message = (Messages.Message) o_2;
        checks.Preconditions.h(broadcastGame, "this$0");
        checks.Preconditions.h(message, "it");
        // True only for a full-game or error message whose id equals this game's id; a full-game
        // message for another game yields false.
        return (message.getType() == Messages.MessageType.TYPE_BROADCAST_FULL_GAME
            && checks.Preconditions.a(message.getBroadcastGame().getId(), broadcastGame.gameId))
            || (message.getType() == Messages.MessageType.TYPE_BROADCAST_ERROR
            && checks.Preconditions.a(message.getBroadcastError().getId(), broadcastGame.gameId));
      }
      default: {
        final PlaySessionManager playSessionManager = (PlaySessionManager) owner;
        // The ticked value is ignored; only the manager's current connection state decides.
        final Long l = (Long) o_2;
        checks.Preconditions.h(playSessionManager, "this$0");
        checks.Preconditions.h(l, "it");
        return playSessionManager.connectionState instanceof SessionState.JoinedSessionState;
      }
    }
  }

  /**
   * Reads the model weights from the file and then loads the rule files of all waiting tasks.
   */
  @Override
  public void a(final File file) {
    final List slaves = (List) owner;
    checks.Preconditions.h(slaves, "$slaves");
    checks.Preconditions.h(file, "file");
    final y6.b_2 m = y6.b_2.m;
    final boolean disabled = app.crash.CrashReporter.b(y6.g_2.class);
    int index = 0;
    HashMap weights;
    parse: {
      if (!disabled) {
        try {
          final InputStream stream = new FileInputStream(file);
          // available() is taken as the file size, and the whole file is read into one array of
          // that length.
          final int available = stream.available();
          final DataInputStream dataStream = new DataInputStream(stream);
          final byte[] bytes = new byte[available];
          dataStream.readFully(bytes);
          dataStream.close();
          if (available >= 4) {
            // Layout: little-endian header length, JSON header of shapes, then float data.
            final ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, 4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // For example, a header length of 20 puts the JSON at bytes 4 to 23 and the first
            // tensor at byte 24.
            final int headerLength = buffer.getInt();
            int offset = headerLength + 4;
            // A file shorter than 4 plus the header length skips parsing and ends with weights set
            // to null.
            if (available >= offset) {
              final String header = new String(bytes, 4, headerLength, kotlin.text.Charsets.UTF_8);
              final JSONObject object = new JSONObject(header);
              final JSONArray names = object.names();
              final int length = names.length();
              final String[] keys = new String[length];
              final int lastKey = length - 1;
              if (lastKey >= 0) {
                int i = 0;
                while (true) {
                  final int next = i + 1;
                  keys[i] = names.getString(i);
                  if (next > lastKey) {
                    break;
                  }
                  i = next;
                }
              }
              // Keys are sorted, so tensor data must be stored in name order; headers "w" then "b"
              // are read as "b" first.
              if (length > 1) {
                Arrays.sort(keys);
              }
              weights = new HashMap<>();
              int keyIndex = 0;
              while (true) {
                if (keyIndex >= length) {
                  break parse;
                }
                final String key = keys[keyIndex];
                keyIndex++;
                if (key == null) {
                  continue;
                }
                // Element count is the product of the dimensions; shape [3, 4] gives 12 floats (48
                // bytes), and an empty shape counts as one float.
                final JSONArray shapeArray = object.getJSONArray(key);
                final int dimensions = shapeArray.length();
                final int[] shape = new int[dimensions];
                final int lastDimension = dimensions - 1;
                int count;
                if (lastDimension >= 0) {
                  count = 1;
                  while (true) {
                    // index is shared across keys and reset to 0 after each tensor is stored.
                    final int nextDimension = index + 1;
                    shape[index] = shapeArray.getInt(index);
                    count *= shape[index];
                    if (nextDimension > lastDimension) {
                      break;
                    }
                    index = nextDimension;
                  }
                } else {
                  count = 1;
                }
                final int byteCount = count * 4;
                final int end = offset + byteCount;
                // A tensor running past the end of the file stops the loop, and the whole result
                // becomes null instead of a partial map.
                if (end > available) {
                  break;
                }
                final ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                data.order(ByteOrder.LITTLE_ENDIAN);
                final y6.a_2 tensor = new y6.a_2(shape);
                data.asFloatBuffer().get(tensor.c, 0, count);
                weights.put(key, tensor);
                index = 0;
                offset = end;
              }
            }
          }
        } catch (Exception e) {
        } catch (Throwable t) {
          // Exceptions are dropped and other throwables are reported; either way weights ends up
          // null.
          app.crash.CrashReporter.a(t, y6.g_2.class);
        }
      }
      // Reached on every path except a fully parsed header, which leaves through break parse.
      weights = null;
    }
    HashMap renamedWeights;
    rename: {
      mapping: {
        if (weights != null) {
          renamedWeights = new HashMap<>();
          Map<String, String> keyMapping;
          if (!app.crash.CrashReporter.b(y6.b_2.class)) {
            try {
              keyMapping = y6.b_2.n;
            } catch (Throwable t) {
              app.crash.CrashReporter.a(t, y6.b_2.class);
              keyMapping = null;
            }
          } else {
            keyMapping = null;
          }
          if (keyMapping == null) {
            break mapping;
          }
          // Keys found in the mapping are renamed and others kept as they are; a key mapped to
          // null discards the whole map. Two keys renamed to the same name leave one entry, chosen
          // by HashMap iteration order.
          for (final Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
            String key = (String) entry.getKey();
            if (keyMapping.containsKey(entry.getKey())) {
              key = keyMapping.get(entry.getKey());
              if (key == null) {
                break mapping;
              }
            }
            renamedWeights.put(key, entry.getValue());
          }
          break rename;
        }
      }
      renamedWeights = null;
    }
    y6.b_2 model;
    if (renamedWeights == null) {
      model = null;
    } else {
      model = null;
      // A failing model constructor is swallowed, and a null model ends the call without notifying
      // any waiting task.
      try {
        model = new y6.b_2(renamedWeights, null);
      } catch (Exception e) {
      }
    }

    if (model == null) {
      return;
    }
    for (final ModelManager.a_2 handler : (List<ModelManager.a_2>) slaves) {
      // Rule file name built from handler.a, handler.d and the "_rule" suffix, placed under the
      // directory that y6.g_2.a() returns.
      final String s = t0_2.g(new StringBuilder().append(handler.a).append('_'), handler.d, "_rule");
      final String c = handler.c;
      final a5.s0_2 callback = new a5.s0_2(handler, model, 1);
      final File file2 = new File(y6.g_2.a(), s);
      // The x6.h task runs only when handler.c is set and the file is missing; otherwise the
      // callback gets the file directly, even if it does not exist because c is null.
      if (c != null && !file2.exists()) {
        new x6.h(c, file2, callback).execute(new String[0]);
      } else {

        callback.a(file2);
      }
    }
  }

  @Override
  public Object apply(final Object o_2) {
    switch (mode) {
      case 0: {
        final AnalysisSession analysisSession = (AnalysisSession) owner;
        final Analysis analysis = (Analysis) o_2;
        checks.Preconditions.h(analysisSession, "this$0");
        checks.Preconditions.h(analysis, "analysis");
        // The engine runs on the io scheduler, and results are delivered on the Android main
        // thread.
        final io.reactivex.Observable async =
                analysisSession
                        .analysisEngine
                        .analyze(
                                analysis.fen, analysis.key, analysis.evaluations)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        final ProcessingHandler processingHandler = new ProcessingHandler(analysis, 0);
        final io.reactivex.Observable q = new io.reactivex.internal.operators.observable.ObservableMap<>(async, processingHandler);
        final CallbackAdapter errorHandler = new CallbackAdapter(analysisSession, analysis, 0);
        final io.reactivex.functions.Consumer<Object> d = Functions.emptyConsumer();
        final io.reactivex.functions.Action c = Functions.EMPTY_ACTION;
        // Each failure is first recorded by CallbackAdapter in mode 0, which flags the analysis
        // and emits an AnalysisError, and then replaced through THROWABLE_TO_ERROR, so the
        // returned stream resumes instead of erroring.
        return q.doOnError(errorHandler)
                .onErrorResumeNext(TransformFunctions.THROWABLE_TO_ERROR);
      }
      case 2: {
        final BroadcastClient broadcastClient = (BroadcastClient) owner;
        // The Boolean is ignored; every emission triggers a new connect.
        final Boolean b = (Boolean) o_2;
        checks.Preconditions.h(broadcastClient, "this$0");
        checks.Preconditions.h(b, "it");
        return broadcastClient.networkManager.connect();
      }
      default: {
        final b8.q_2 eventStore = (b8.q_2) owner;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) o_2;
        // Clears every dropped-event row and then stores the value from eventStore.z as the last
        // metrics upload time; the caller receives null.
        sqLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
        sqLiteDatabase.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms="
                + eventStore.z.a()).execute();
        return null;
      }
    }
  }

  @Override
  public void b(final te.h emitter) {
    // Throws NullPointerException when the owner's field a is null; otherwise the emitter is left
    // untouched.
    Objects.requireNonNull(((hd.t_2) owner).a);
  }
}
