/*
 * A single Consumer whose kind picks one of several separate actions on target. Kind 0 drives the
 * keep-alive service from a (foreground, notification) pair, 1 passes on clock timeouts, 2 handles
 * broadcast socket messages, 3 passes on pairing messages, 4 reports a missing heartbeat, and any
 * other kind clears impressions for fetched campaigns. target is cast to the type the kind
 * expects, so a mismatch throws ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import app.broadcast.CompositeCallback;

import builder.NotificationBuilder;

import campaigns.CampaignFetcher;
import campaigns.ImpressionStore;

import checks.Preconditions;

import com.torsaren.application.lifecycle.KeepAliveService;
import com.torsaren.application.lifecycle.KeepAliveService.Companion;
import com.torsaren.sdk.game.GameController;
import com.torsaren.sdk.network.socket.PairingSocketController;
import com.torsaren.sdk.protobuf.Messages;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import androidx.core.content.ContextCompat;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.HashSet;

import kotlin.Pair;

import logging.Logger;

import app.model.Optional;

import notifications.NotificationHelper;

import app.chess.mapping.BroadcastClient;
import socket.IncomingMessage;
import app.chess.mapping.PlaySessionManager;
import app.chess.mapping.SocketError;

import io.reactivex.Maybe;

public final class MultiConsumer implements Consumer {
    /**
     * Picks the branch in accept. Every value above 4 falls to the campaign branch.
     */
    public final int kind;

    public final Object target;

    public MultiConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Context context = (Context)target;
                Pair pair = (Pair)obj;
                boolean bool = ((Boolean)pair.getFirst()).booleanValue();
                Optional optional = (Optional)pair.getSecond();
                // When the app is in the background and a notification is present, the service
                // starts or is refreshed. When the app is in the foreground or there is no
                // notification, the service stops.
                if(!bool && optional.isPresent()) {
                    KeepAliveService.Companion companion = KeepAliveService.Companion;
                    Object object = optional.value;
                    Preconditions.checkNotNull(object);
                    KeepAliveNotification notification = (KeepAliveNotification)object;
                    // KeepAliveService.state is a shared static with no locking, so both branches
                    // throw unless they run on the main looper.
                    if (Preconditions.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                        Companion.ServiceState state = KeepAliveService.state;
                        if (state instanceof Companion.ServiceState.Idle) {
                            KeepAliveService.state = new Companion.ServiceState.Start(notification);
                            Intent intent = new Intent(context, KeepAliveService.class);
                            // From API 26 a service started from the background must be started
                            // with startForegroundService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ContextCompat.startForegroundService(context, intent);
                            } else {
                                context.startService(intent);
                            }
                        } else if (state instanceof Companion.ServiceState.Start) {
                            KeepAliveService.state = new Companion.ServiceState.Start(notification);
                        } else if (state instanceof Companion.ServiceState.StartAndStop) {
                            KeepAliveService.state = new Companion.ServiceState.Start(notification);
                        } else if (state instanceof Companion.ServiceState.Running) {
                            NotificationHelper helper = companion.getNotificationFactory(context);
                            NotificationBuilder builder = NotificationHelper.createNotification(companion.getNotificationFactory(context), notification.channel, notification.iconResId, notification.title, notification.description, null, 16);
                            helper.poster.post(null, 1, builder.build());
                        }
                        return;
                    } else {
                        throw new RuntimeException("This method must be called from main thread");
                    }
                }
                else if(bool || !optional.isPresent()) {
                    KeepAliveService.Companion companion = KeepAliveService.Companion;
                    if (Preconditions.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                        Companion.ServiceState state = KeepAliveService.state;
                        // A pending start becomes StartAndStop and keeps its notification. A
                        // running service is set to Idle and stopped. Idle and StartAndStop are
                        // left as they are.
                        if (state instanceof Companion.ServiceState.Start) {
                            KeepAliveService.state = new Companion.ServiceState.StartAndStop(((Companion.ServiceState.Start)state).notification);
                        } else if (state instanceof Companion.ServiceState.Running) {
                            KeepAliveService.state = Companion.ServiceState.Idle.INSTANCE;
                            context.stopService(new Intent(context, KeepAliveService.class));
                        }
                        return;
                    }
                    throw new RuntimeException("This method must be called from main thread");
                }
                break;

            case 1:
                GameController.onClockTimeout((GameController)target, (Long)obj);
                break;

            case 2:
                Object obj1 = (BroadcastClient)target;
                IncomingMessage incomingmessage = (IncomingMessage)obj;
                ((BroadcastClient) (obj1)).reconnectPolicy.reset();
                // While connecting, a HELLO switches the client to Connected on that socket and
                // reports local time minus server time. For example, local 10000 and server 9400
                // give 600.
                if (((BroadcastClient) (obj1)).state instanceof BroadcastClient.ConnectionState.ConnectingState && ((Messages.Message)incomingmessage.value).getType() == Messages.MessageType.TYPE_HELLO)
                {
                    ((BroadcastClient) (obj1)).state = new BroadcastClient.ConnectionState.ConnectedState(incomingmessage.webSocket);
                    ((BroadcastClient) (obj1)).listener.onServerTimeOffset(System.currentTimeMillis() - ((Messages.Message)incomingmessage.value).getHello().getServerTime());
                }
                // Only non-HELLO messages on a connected client reach messageSubject, so the HELLO
                // itself is never passed on.
                if (((BroadcastClient) (obj1)).state instanceof BroadcastClient.ConnectionState.ConnectedState && ((Messages.Message)incomingmessage.value).getType() != Messages.MessageType.TYPE_HELLO)
                {
                    ((PublishSubject) ((BroadcastClient) (obj1)).messageSubject).onNext(incomingmessage.value);
                    return;
                }
                break;

            case 3:
                PairingSocketController.onMessage((PairingSocketController)target, (Pair)obj);
                break;

            case 4:
                PlaySessionManager manager = (PlaySessionManager)target;
                Long long1 = (Long)obj;
                int noRetries = PlaySessionManager.NO_RETRIES;
                // Each emission reports a missing heartbeat as an unknown socket error.
                manager.handleError(new IOException("Missing heartbeat"), SocketError.UnknownSocketError.instance);
                break;

            default:
                CampaignFetcher fetcher = (CampaignFetcher)target;
                FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse)obj;
                ImpressionStore store = fetcher.impressionStore;
                HashSet hashset = new HashSet();
                // Collects each fetched message's campaign id, from the vanilla payload when that
                // case is set and from the experimental payload otherwise. The set drops
                // duplicates.
                for (CampaignProto$ThickContent content : response.getMessagesList()) {
                    hashset.add(content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)
                            ? content.getVanillaPayload().getCampaignId()
                            : content.getExperimentalPayload().getCampaignId());
                }
                Logger.debug("Potential impressions to clear: " + hashset.toString());
                // Stored impressions fall back to EMPTY_IMPRESSIONS. CompositeCallback turns them
                // and the id set into a Completable, and subscribe starts it without keeping the
                // disposable.
                Maybe impressions = store.getImpressions().withDefault(ImpressionStore.EMPTY_IMPRESSIONS);
                CompositeCallback callback = new CompositeCallback(store, hashset);

                new MaybeFlatMapCompletable<>(impressions, callback).subscribe();
                break;
        }
    }
}
