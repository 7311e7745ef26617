/*
 * Serves as several RxJava callbacks in one class, with behaviour chosen by a kind code and a
 * target object fixed at construction. Single-argument apply maps user info or a connection flag
 * through the play view model, or turns chart bounds into a mapped message stream. accept handles
 * notification timer ticks, opponent and openings lists, white clock updates and in-app campaign
 * responses. The four-argument apply ignores kind and always forwards to the play view model, so
 * target must be a PlayViewModel whenever that overload is used.
 */
package app.play.callbacks;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.application.play.openings.OpeningsTrainerListViewModel;
import com.torsaren.sdk.game.GameController;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import app.chart.render.ChartBounds;
import app.chess.state.ClockTimer;
import app.inapp.InAppNotificationQueue;
import app.model.Optional;
import app.model.UserInfo;
import app.search.SearchOpponentViewModel;

import java.util.List;

public final class PlayFunctions implements io.reactivex.functions.Function, io.reactivex.functions.Function4, io.reactivex.functions.Consumer {
    /**
     * Read by both apply and accept, so one value means different things in each; for example kind
     * 0 maps user info in apply but drains the notification queue in accept.
     */
    public final int kind;
    public final Object target;

    public PlayFunctions(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object t) {
        switch (kind) {
            case 0: {
                PlayViewModel viewModel = (PlayViewModel) target;
                return PlayViewModel.forwardAnalysisFlags(viewModel, (UserInfo) t);
            }
            case 1: {
                PlayViewModel viewModel = (PlayViewModel) target;
                return PlayViewModel.forwardSelectConnection(viewModel, (Boolean) t);
            }

            // Builds a new mapped observable for each chart bounds value, wrapping the target
            // stream with a mapper that captures those bounds.
            default: {
                io.reactivex.Observable messageStream = (io.reactivex.Observable) target;
                ChartBounds chartBounds = (ChartBounds) t;
                checks.Preconditions.h(messageStream, "$analysisMoveIndex");
                checks.Preconditions.h(chartBounds, "chartData");
                ChartPairMapper pairMapper = new ChartPairMapper(chartBounds);
                return new io.reactivex.internal.operators.observable.ObservableMap<>(messageStream, pairMapper);
            }
        }
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 0: {
                InAppNotificationQueue inAppNotificationQueue = (InAppNotificationQueue) target;
                Long tick = (Long) t;
                checks.Preconditions.h(inAppNotificationQueue, "this$0");
                // The tick value is not used; its arrival only clears the stored timer reference
                // and then shows the next queued notification.
                inAppNotificationQueue.timerSubscription = null;
                inAppNotificationQueue.showNext();
                return;
            }

            case 1: {
                SearchOpponentViewModel opponentViewModel = (SearchOpponentViewModel) target;
                SearchOpponentViewModel.postUsersTo(opponentViewModel, (List) t);
                return;
            }

            case 2: {
                OpeningsTrainerListViewModel listViewModel = (OpeningsTrainerListViewModel) target;
                OpeningsTrainerListViewModel.publishOpeningsList(listViewModel, (List) t);
                return;
            }

            // The incoming Long is applied only to the white clock, after the in-game check on the
            // controller.
            case 3: {
                GameController controller = (GameController) target;
                Long remaining = (Long) t;
                checks.Preconditions.h(controller, "this$0");
                controller.checkInGame();
                ClockTimer clockTimer = controller.whiteClock;
                final Long remainingTime = remaining;
                checks.Preconditions.g(remainingTime, "it");
                clockTimer.setRemaining(remainingTime);
                return;
            }

            default: {
                final fd.y0_2 testDeviceTracker = (fd.y0_2) target;
                FetchEligibleCampaignsResponse campaignsResponse = (FetchEligibleCampaignsResponse) t;
                // Once b is true, later responses are skipped entirely, so both the counting and
                // the scan stop after a test campaign is seen.
                if (!testDeviceTracker.b) {
                    // the fresh-install flag is dropped after five fetches
                    if (testDeviceTracker.c) {
                        // With d starting at 0, the fifth response brings it to 5, clears c and
                        // stores "fresh_install" as false; later responses no longer count because
                        // c is false.
                        testDeviceTracker.d++;
                        if (testDeviceTracker.d >= 5) {
                            testDeviceTracker.c = false;
                            testDeviceTracker.a.b("fresh_install", false);
                        }
                    }
                    // The first test campaign found sets b, stores "test_device" as true and
                    // returns, so the remaining messages are not examined.
                    for (CampaignProto$ThickContent content : campaignsResponse.getMessagesList()) {
                        if (content.getIsTestCampaign()) {
                            testDeviceTracker.b = true;
                            testDeviceTracker.a.b("test_device", true);
                            a0.c_2.D("Setting this device as a test device");
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores kind: the target is always cast to PlayViewModel, and the four values are passed
     * through as a boolean flag and three optionals.
     */
    @Override
    public Object apply(Object t1, Object t2, Object t3, Object t4) {
        PlayViewModel viewModel = (PlayViewModel) target;
        return PlayViewModel.forwardTurnNotice(viewModel, (Boolean) t1, (Optional) t2, (Optional) t3, (Optional) t4);
    }
}
