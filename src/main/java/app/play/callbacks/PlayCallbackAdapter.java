/*
 * Multi-purpose callback whose behaviour is picked by the kind and target given at construction.
 * The target's real type must match what the chosen branch casts it to. As a Function it filters
 * moves against expected answers, authorizes an online game, opens a socket with a token, or loads
 * resignation data. As a Consumer it forwards game parameters or an enabled flag, or publishes
 * analysis results. As a Predicate it gates results by search depth. As a Chainable over Play
 * Services Tasks it relays a task outcome or activates fetched Firebase Remote Config.
 */
package app.play.callbacks;

import android.util.Log;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.PlayViewModelAnalysisHelper;
import com.torsaren.sdk.board.MoveInfo;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.game.ChooseBestMoveController;
import com.torsaren.sdk.game.OnlineGame;
import com.torsaren.sdk.model.TokenVerificationStrategy;
import com.torsaren.sdk.network.socket.SocketUtils;
import com.google.firebase.abt.AbtException;

import app.analysis.EvaluationsInfo;
import app.util2.ArrayUtils;
import app.ui.binding.ResignationDialogController;
import checks.Preconditions;
import concurrency.ExecutorHolder;
import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigStorage;
import app.model.AuthorizationResult;
import app.model.Optional;
import app.model.User;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import remoteconfig.RemoteConfigClient;
import app.chess.mapping.PlaySessionManager;
import app.chess.state.Answer;
import tasks.Chainable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import app.ui.support.AnimatedVisibilityState;
import app.ui.support.LiveDataExtensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlayCallbackAdapter implements Consumer, Function, Predicate, Chainable {
    public final int kind;
    public final Object target;

    public PlayCallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1: {
                ChooseBestMoveController chooseBestMoveController = (ChooseBestMoveController) this.target;
                Pair pair = (Pair) obj;
                Preconditions.checkNotNullParameter(chooseBestMoveController, "this$0");
                Preconditions.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                // Keeps, in input order, each candidate move whose from and to squares equal those
                // of some expected answer in the controller's moves. Only those two squares are
                // compared, and the boolean in the pair passes through unchanged.
                Iterable<MoveInfo> iterable = (List) pair.component1();
                boolean booleanValue = ((Boolean) pair.component2()).booleanValue();
                ArrayList arrayList = new ArrayList();
                for (MoveInfo moveInfo : iterable) {
                    List<Answer> list = chooseBestMoveController.moves;
                    // Keep only moves that match one of the expected answers
                    boolean matches = false;
                    // With an empty answer list no move matches, so the returned list is empty.
                    if (!(list instanceof Collection) || !list.isEmpty()) {
                        for (Answer answer : list) {
                            SimpleMove move = answer.move;
                            if (move.from == moveInfo.from && move.to == moveInfo.to) {
                                matches = true;
                                break;
                            }
                        }
                    }
                    if (matches) {
                        arrayList.add(moveInfo);
                    }
                }
                return new Pair(arrayList, Boolean.valueOf(booleanValue));
            }
            case 2: {
                OnlineGame onlineGame = (OnlineGame) this.target;
                Boolean bool = (Boolean) obj;
                Preconditions.checkNotNullParameter(onlineGame, "this$0");
                Preconditions.checkNotNullParameter(bool, "it");
                // The incoming boolean only triggers the call and its value is not used.
                // Authorization runs with the KEEP_IF_ASSUMED_VALID strategy.
                return onlineGame.authorizer.authorize(TokenVerificationStrategy.KEEP_IF_ASSUMED_VALID);
            }
            case 3: {
                String str = (String) this.target;
                AuthorizationResult authorizationResult = (AuthorizationResult) obj;
                int noRetries = PlaySessionManager.NO_RETRIES;
                Preconditions.checkNotNullParameter(str, "$url");
                Preconditions.checkNotNullParameter(authorizationResult, "<name for destructuring parameter 0>");
                // Adds the authorized token to the target URL through SocketUtils.withToken, then
                // connects to the resulting address.
                return SocketUtils.connect(SocketUtils.withToken(str, authorizationResult.authToken.value));
            }
            default: {
                // Any kind other than 1 to 3 lands here. The user's uuid and the explicit loading
                // flag from the pair go to the resignation dialog controller's load, whose result
                // is returned.
                ResignationDialogController resignationDialogController = (ResignationDialogController) this.target;
                Pair pair2 = (Pair) obj;
                Preconditions.checkNotNullParameter(resignationDialogController, "this$0");
                Preconditions.checkNotNullParameter(pair2, "<name for destructuring parameter 0>");
                User user = (User) pair2.component1();
                Boolean loadingStateVisibleExplicitly = (Boolean) pair2.component2();
                String uuid = user.getUuid();
                Preconditions.checkNotNullExpressionValue(loadingStateVisibleExplicitly, "loadingStateVisibleExplicitly");
                return resignationDialogController.load(uuid, loadingStateVisibleExplicitly);
            }
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 pass the value straight to PlayViewModel's static forwarding
                // helpers.
                PlayViewModel.forwardSetGameParams((PlayViewModel) this.target, (AnalysisParams) obj);
                return;
            case 1:
                PlayViewModel.forwardSetEnabled((PlayViewModel) this.target, (Boolean) obj);
                return;
            default: {
                PlayViewModelAnalysisHelper playViewModelAnalysisHelper = (PlayViewModelAnalysisHelper) this.target;
                Optional optional = (Optional) obj;
                Preconditions.checkNotNullParameter(playViewModelAnalysisHelper, "this$0");
                Object progress = LiveDataExtensions.valueOrNull(playViewModelAnalysisHelper.mutableProgress);
                // The progress value must already be set, otherwise this check fails.
                Preconditions.checkNotNull(progress);
                // While the progress indicator is hidden, the new analysis goes to the
                // engine-lines live data. While it is visible, the analysis is held in
                // currentAnalysis instead.
                if (!((AnimatedVisibilityState) progress).visible) {
                    ((androidx.lifecycle.w_2) playViewModelAnalysisHelper.mutableEngineLines).l(optional.value);
                } else {
                    playViewModelAnalysisHelper.currentAnalysis = (MistakeInfo) optional.value;
                }
                androidx.lifecycle.w_2<List<SimpleMove>> mutableLiveData = playViewModelAnalysisHelper.mutableMoveHints;
                MistakeInfo mistakeInfo = (MistakeInfo) optional.value;
                MoveInfo bestMove;
                // Move hints are republished on every call. They are an empty list when there is
                // no analysis or no best move, and otherwise a one-element list holding the best
                // move's key.
                List list = EmptyList.INSTANCE;
                if (!(mistakeInfo == null || (bestMove = mistakeInfo.bestMove) == null)) {
                    list = ArrayUtils.listOf(bestMove.toMoveKey());
                }
                mutableLiveData.l(list);
                return;
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        // The kind is not consulted here. A pair passes when its second component, a depth, is at
        // least the target's depth, and a null target lets everything through. With a target depth
        // of 18, depth 17 is rejected and depth 18 passes.
        EvaluationsInfo evaluationsInfo = (EvaluationsInfo) this.target;
        Pair pair = (Pair) obj;
        Preconditions.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        int intValue = ((Number) pair.component2()).intValue();
        return evaluationsInfo == null || intValue >= evaluationsInfo.depth;
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 5: {
                // Kind 5 copies the task's outcome into the completion source: the result on
                // success, otherwise the exception, which must be non-null.
                TaskCompletionSource taskCompleter = (TaskCompletionSource) this.target;
                ExecutorService executorService = ExecutorHolder.executor;
                if (task.isSuccessful()) {
                    taskCompleter.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    Objects.requireNonNull(exception);
                    taskCompleter.setException(exception);
                }
                return null;
            }
            default: {
                // Every other kind activates fetched Firebase Remote Config. It returns TRUE on
                // success and FALSE when the task failed, doing nothing else in that case.
                RemoteConfigClient remoteConfigClient = (RemoteConfigClient) this.target;
                Objects.requireNonNull(remoteConfigClient);
                // On success the fetched configs' cached task is cleared, then their file is
                // deleted, each under its own lock, before experiments are updated.
                if (task.isSuccessful()) {
                    ConfigCache configCache = remoteConfigClient.fetchedConfigs;
                    synchronized (configCache) {
                        configCache.cachedTask = Tasks.forResult(null);
                    }
                    ConfigStorage configStorage = configCache.storage;
                    synchronized (configStorage) {
                        configStorage.context.deleteFile(configStorage.fileName);
                    }
                    // A null result skips the experiment update and is only logged, and TRUE is
                    // still returned.
                    if (task.getResult() != null) {
                        JSONArray jSONArray = ((ConfigContainer) task.getResult()).abtExperiments;
                        // Experiments are replaced only when an A/B testing client is present.
                        // JSON and A/B errors are logged rather than rethrown, so activation still
                        // reports success.
                        if (remoteConfigClient.abTesting != null) {
                            try {
                                List<Map<String, String>> experiments = RemoteConfigClient.toExperimentMaps(jSONArray);
                                remoteConfigClient.abTesting.replaceExperiments(experiments);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException e) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        }
    }
}
