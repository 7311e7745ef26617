/*
 * Groups several unrelated callbacks in one class, with owner and extra cast to different types
 * depending on the interface method called and, for apply, on mode. Mode 3 of apply assembles the
 * Rx pipeline for fetching eligible in-app messaging campaigns, and inside it creates a mode-4
 * instance of this class. That instance's apply builds a FetchEligibleCampaignsRequest from the
 * project number, the already-seen impressions, device signals and installation credentials. It
 * then sends the request over gRPC with a 30 second deadline and adjusts the response's expiry.
 * onFileReady, combine and onResult do not read mode.
 */
package app.play.callbacks;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torsaren.application.play.PlayViewModel;
import com.torsaren.sdk.game.DrawOfferStatus;
import com.torsaren.sdk.game.GameController;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.developers.mobile.targeting.proto.ClientSignalsProto$ClientSignals;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.ClientAppInfo;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsRequest;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.google.protobuf.GeneratedMessageLite;

import io.grpc.MethodDescriptor;
import io.grpc.stub.ClientCalls;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.core.MultiConsumer;
import app.inapp.ConsumerDispatcher;
import app.search.CampaignLogCallbacks;
import checks.Preconditions;
import dispatch.DispatchState;
import downloads.DownloadTask;
import firebase.AppInstance;
import functions.Function3;
import io.reactivex.functions.Function;
import inappmessaging.ApiClient;
import inappmessaging.CampaignStreamManager;
import inappmessaging.ErrorLoggers;
import inappmessaging.GrpcClient;
import inappmessaging.InstallationIdResult;
import logging.Logger2;
import marshalling.ProtoMarshallers;
import maybeops.ErrorFallback;
import io.reactivex.internal.operators.maybe.MaybeFilter;
import models.ModelInfo;
import results.Result;
import results.ResultSource;
import rpc.RpcCallOptions;
import rpc.RpcChannel;
import rpc.RpcDeadline;
import security.SecurityProviders;
import serving.InAppMessagingServing;
import streams.MaybeResult;

public final class CampaignFetchCallback implements Function3, DownloadTask.Callback, ResultSource.Listener, Function {

    /**
     * Cast differently per entry point: a CampaignStreamManager in apply, a GameController in
     * combine, a listener in onResult, and the file-ready target in onFileReady.
     */
    public final Object owner;
    public final Object extra;

    /**
     * Only apply reads this; 3 selects the pipeline branch, and every other value, including the 4
     * used inside that pipeline, performs the service fetch.
     */
    public final int mode;

    public CampaignFetchCallback(Object owner, Object extra, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Both values are assigned before the runnable runs, so whatever it does can already see the
     * new model and file; a null runnable simply means nothing runs yet.
     */
    @Override
    public void onFileReady(File file) {
        ModelManager.a_2 callback = (ModelManager.a_2)owner;
        ModelInfo model = (ModelInfo)extra;
        Preconditions.checkParameterNotNull(callback, "$slave");
        Preconditions.checkParameterNotNull(file, "file");
        callback.g = model;
        callback.f = file;
        Runnable runnable = callback.h;
        if (runnable != null) {
            runnable.run();
        }
    }

    // Mode 3 builds the campaign fetch pipeline; every other mode fetches campaigns from the service.
    @Override
    public Object apply(Object elem) {

        switch (mode)
        {
            case 3:
            {
                CampaignStreamManager sdk = (CampaignStreamManager)owner;
                MaybeResult fiam = (MaybeResult)extra;
                CampaignImpressionList campaignImpressionList = (CampaignImpressionList)elem;
                MaybeResult resultPipeline;
                // With automatic data collection off, the pipeline is replaced by a single empty
                // response, so no network request or installation lookup is attached.
                if (!sdk.dataCollectionHelper.isAutomaticDataCollectionEnabled()) {
                    Logger2.debug("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    resultPipeline = MaybeResult.of(CampaignStreamManager.emptyResponse());
                } else {
                    // The source is first narrowed by CampaignFilters.FILTER and paired with a
                    // mode-4 callback that carries the impression list, so the fetch runs in this
                    // class's default branch. If nothing is produced, MaybeSwitchIfEmpty
                    // substitutes the empty response. Each result is then logged, handed to the
                    // stream manager, the cache client and the response recorder in that order,
                    // and failures are logged before ErrorFallback resumes the stream.
                    MaybeResult unCachedFetch =
                            new MaybeSwitchIfEmpty<>(
                                    new io.reactivex.internal.operators.maybe.a_2<>(
                                            new MaybeFilter<>(fiam, CampaignFilters.FILTER),
                                            new CampaignFetchCallback(sdk, campaignImpressionList, 4)),
                                    MaybeResult.of(CampaignStreamManager.emptyResponse()))
                                    .doOnResult(CampaignLogCallbacks.INSTANCE)
                                    .doOnResult(new MultiConsumer(sdk, 5))
                                    .doOnResult(new ConsumerDispatcher(sdk.cacheClient, 6))
                                    .doOnResult(new RecorderCallbacks(sdk.responseRecorder, 4))
                                    .doOnFailure(ErrorLoggers.INSTANCE)
                                    .resumeOnFailure(ErrorFallback.INSTANCE);

                    resultPipeline = unCachedFetch;
                }
                return resultPipeline;
            }
            default:
            {
                CampaignStreamManager sdk = (CampaignStreamManager)owner;
                CampaignImpressionList campaignImpressionList = (CampaignImpressionList)extra;
                // The element must be an InstallationIdResult, because its installation id and
                // token are read below.
                InstallationIdResult installation = (InstallationIdResult)elem;
                ApiClient client = sdk.apiClient;

                Logger2.debug("Fetching campaigns from service.");
                // A failure to install the security provider is only printed; the fetch still
                // continues with whatever provider is already present.
                try {
                    SecurityProviders.install(client.providerInstaller.context);
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
                GrpcClient grpcClient = client.grpcClientProvider.get();

                GeneratedMessageLite.Builder requestBuilder = FetchEligibleCampaignsRequest.newBuilder();
                AppInstance app = client.firebaseApp;
                app.checkNotDeleted();
                String projectNumber = app.options.projectNumber;
                // Protobuf lite builders share their instance with messages already built, so
                // every copyOnWrite before a setter keeps that mutation from reaching an earlier
                // build.
                requestBuilder.copyOnWrite();
                ((FetchEligibleCampaignsRequest) requestBuilder.instance).setProjectNumber(projectNumber);
                // Campaigns the client has already seen are sent with the request, so the service
                // can take them into account when choosing what to return.
                List<CampaignImpression> alreadySeenCampaigns = campaignImpressionList.getAlreadySeenCampaignsList();
                requestBuilder.copyOnWrite();
                ((FetchEligibleCampaignsRequest) requestBuilder.instance).addAllAlreadySeenCampaigns(alreadySeenCampaigns);

                GeneratedMessageLite.Builder signalsBuilder = ClientSignalsProto$ClientSignals.newBuilder();
                // SDK_INT is sent as its decimal string, for example API level 33 becomes "33".
                String platformVersion = String.valueOf(Build.VERSION.SDK_INT);
                signalsBuilder.copyOnWrite();
                ((ClientSignalsProto$ClientSignals) signalsBuilder.instance).setPlatformVersion(platformVersion);
                String languageCode = Locale.getDefault().toString();
                signalsBuilder.copyOnWrite();
                ((ClientSignalsProto$ClientSignals) signalsBuilder.instance).setLanguageCode(languageCode);
                String timeZone = TimeZone.getDefault().getID();
                signalsBuilder.copyOnWrite();
                ((ClientSignalsProto$ClientSignals) signalsBuilder.instance).setTimeZone(timeZone);
                String versionName;
                try {
                    versionName = client.application.getPackageManager().getPackageInfo(client.application.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("FIAM.Headless", "Error finding versionName : " + e.getMessage());
                    versionName = null;
                }
                // TextUtils.isEmpty covers both the null set in the catch block and an empty
                // versionName, so the app version field is only set when a real value was found.
                if (!TextUtils.isEmpty(versionName)) {
                    signalsBuilder.copyOnWrite();
                    ((ClientSignalsProto$ClientSignals) signalsBuilder.instance).setAppVersion(versionName);
                }
                ClientSignalsProto$ClientSignals signals = (ClientSignalsProto$ClientSignals) signalsBuilder.build();
                requestBuilder.copyOnWrite();
                ((FetchEligibleCampaignsRequest) requestBuilder.instance).setClientSignals(signals);

                GeneratedMessageLite.Builder appInfoBuilder = ClientAppInfo.newBuilder();
                AppInstance appForInfo = client.firebaseApp;
                appForInfo.checkNotDeleted();
                String gmpAppId = appForInfo.options.applicationId;
                appInfoBuilder.copyOnWrite();
                ((ClientAppInfo) appInfoBuilder.instance).setGmpAppId(gmpAppId);
                String appInstanceId = installation.installationId();
                appInfoBuilder.copyOnWrite();
                ((ClientAppInfo) appInfoBuilder.instance).setAppInstanceId(appInstanceId);
                // The installation token is read here from the installation result's token result.
                String appInstanceIdToken = installation.tokenResult().token();
                appInfoBuilder.copyOnWrite();
                ((ClientAppInfo) appInfoBuilder.instance).setAppInstanceIdToken(appInstanceIdToken);
                ClientAppInfo appInfo = (ClientAppInfo) appInfoBuilder.build();
                requestBuilder.copyOnWrite();
                ((FetchEligibleCampaignsRequest) requestBuilder.instance).setRequestingClientApp(appInfo);
                FetchEligibleCampaignsRequest request = (FetchEligibleCampaignsRequest) requestBuilder.build();

                // Blocking call with a 30 second deadline.
                io.grpc.stub.b_2 stub = grpcClient.stub;
                // 30000 milliseconds converts to 30,000,000,000 nanoseconds for the deadline, so
                // the blocking call below gives up after 30 seconds.
                TimeUnit unit = TimeUnit.MILLISECONDS;
                RpcChannel channel = stub.a;
                RpcCallOptions baseOptions = stub.b;
                RpcDeadline.Clock clock = RpcDeadline.SYSTEM_CLOCK;
                Objects.requireNonNull(unit, "units");
                RpcDeadline deadline = new RpcDeadline(clock, unit.toNanos(30000L), true);
                RpcCallOptions callOptions = new RpcCallOptions(baseOptions);
                callOptions.deadline = deadline;
                Preconditions.checkNotNull(channel, "channel");
                Preconditions.checkNotNull(callOptions, "callOptions");
                MethodDescriptor method = InAppMessagingServing.fetchEligibleCampaignsMethod;
                // The method descriptor is built lazily and cached in a static field; the second
                // read inside the synchronized block keeps two racing threads from both building
                // it.
                if (method == null) {
                    synchronized (InAppMessagingServing.class) {
                        method = InAppMessagingServing.fetchEligibleCampaignsMethod;
                        if (method == null) {
                            MethodDescriptor.MethodType type = MethodDescriptor.MethodType.UNARY;
                            // gRPC joins the service and method names with a slash to form the
                            // full method name used on the wire.
                            String fullMethodName = MethodDescriptor.generateFullMethodName("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                    "FetchEligibleCampaigns");
                            FetchEligibleCampaignsRequest requestPrototype = FetchEligibleCampaignsRequest.getDefaultInstance();
                            com.google.protobuf.b0 registry = ProtoMarshallers.extensionRegistry;
                            ProtoMarshallers.MessageMarshaller requestMarshaller = new ProtoMarshallers.MessageMarshaller<>(requestPrototype);
                            FetchEligibleCampaignsResponse responsePrototype = FetchEligibleCampaignsResponse.getDefaultInstance();
                            ProtoMarshallers.MessageMarshaller responseMarshaller = new ProtoMarshallers.MessageMarshaller<>(responsePrototype);
                            // Declared as a unary call whose request and response are marshalled
                            // from the default protobuf instances of each message type.
                            method = new MethodDescriptor<>(type, fullMethodName, requestMarshaller, responseMarshaller, null, false, false, true, null);
                            InAppMessagingServing.fetchEligibleCampaignsMethod = method;
                        }
                    }
                }

                // blockingUnaryCall holds the calling thread until a response arrives or the
                // deadline passes; gRPC failures surface as runtime exceptions, which the
                // pipeline's failure handler logs.
                FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) ClientCalls.blockingUnaryCall(channel, method, callOptions,
                        request);
                FetchEligibleCampaignsResponse cachedResponse = response;
                // Expirations sooner than one minute or later than three days from now are reset to one day from now.
                if (cachedResponse.getExpirationEpochTimestampMillis() < client.clock.now() + TimeUnit.MINUTES.toMillis(1) || response.getExpirationEpochTimestampMillis() > client.clock.now() + TimeUnit.DAYS.toMillis(3)) {
                    FetchEligibleCampaignsResponse.Builder wrapper = (FetchEligibleCampaignsResponse.Builder) cachedResponse.toBuilder();
                    long expirationEpochMillis = client.clock.now() + TimeUnit.DAYS.toMillis(1);
                    wrapper.copyOnWrite();
                    ((FetchEligibleCampaignsResponse) wrapper.instance).setExpirationEpochTimestampMillis(expirationEpochMillis);
                    cachedResponse = (FetchEligibleCampaignsResponse) wrapper.build();
                }

                return cachedResponse;
            }
        }
    }

    /**
     * Adapts a three-way combine: owner must be a GameController and extra the PlayViewModel, with
     * the draw offer status and two Booleans passed through in order.
     */
    @Override
    public Object combine(Object o, Object o2, Object o3) {
        return PlayViewModel.combineDrawOptions((GameController) owner, (PlayViewModel) extra, (DrawOfferStatus) o,
                (Boolean) o2, (Boolean) o3);
    }

    /**
     * Fans one result out to two listeners, owner first and then extra, so an exception from the
     * first keeps the second from being called.
     */
    @Override
    public void onResult(Result result) {
        ResultSource.Listener callback1 = (ResultSource.Listener)owner;
        ResultSource.Listener callback2 = (ResultSource.Listener)extra;
        int code = DispatchState.code;
        callback1.onResult(result);
        callback2.onResult(result);
    }
}
