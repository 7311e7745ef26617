/*
 * Two-slot holder whose callback methods each cast first and second to the types that role needs,
 * so an instance only works for the methods that match how it was filled. The constructors set
 * kind to 0, 2, 3, 4, 5 or 13, and the three-argument constructors take any kind. Kind changes
 * only equals, hashCode and toString, and unhandled kinds fall back to identity behavior. The
 * methods share no state besides the two slots.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.RemoteException;

import ads.AdCallback;
import ads.AdDelegate;
import ads.AdLogger;
import ads.AdResult;
import ads.AdSession;
import ads.AdapterListener;
import ads.Component;
import ads.ComponentProvider;
import ads.Event;
import ads.EventListener;
import ads.EventTask;
import ads.ListenerHolder;
import ads.LoadListener;
import ads.Notice;
import ads.OfflinePing;
import ads.OfflinePingStore;
import ads.PairReceiver;
import ads.PrimarySource;
import ads.ResultCallback;
import ads.SecondarySource;
import ads.SessionComponent;
import ads.SessionTask;
import ads.ValidatorBridge;
import ads.ValueConsumer;
import ads.ValueFunction;

import analytics.NetworkCallback;
import analytics.NetworkState;
import analytics.Storage;
import analytics.UploadService;

import client.NameProvider;

import com.torsaren.application.R;
import com.facebook.internal.q_2;
import com.google.android.gms.internal.ads.l_2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.b0;
import com.google.protobuf.j1_2;
import com.google.protobuf.y0_2;

import concurrent.BackgroundExecutors;

import core.ValuePair;

import events.Converter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import mediation.LoadCallback;
import mediation.LoadedAd;

import results.LoadError;

import services.AdServices;

import support.OfflineWorker;
import support.SupportLog;
import support.Utilities;

import ui.HttpBody;

import wrapper.ValueWrapper;

public class TaggedWrapper implements LoadCallback, ComponentProvider, ResultCallback, LoadListener, AdCallback, ValueConsumer, ValueFunction, NetworkCallback, Converter {
	// Selects the variant used by equals, hashCode and toString.
	public final int kind;

	/**
	 * Untyped slots whose contents depend on the constructor and the role, e.g. Resources and a
	 * package name for kind 4.
	 */
	public Object first;
	public Object second;

	public TaggedWrapper(Object obj, Object obj2, int kind) {
		this.kind = kind;
		this.first = obj;
		this.second = obj2;
	}

	@Override
	public void onPageLoaded(boolean loaded) {
		// The message carries only a fixed type and the id taken from the map in second; the
		// loaded flag is not part of it.
		ValidatorBridge bridge = (ValidatorBridge) this.first;
		Map map = (Map) this.second;
		Objects.requireNonNull(bridge);
		Map<String, String> hashMap = new HashMap();
		hashMap.put("messageType", "validatorHtmlLoaded");
		hashMap.put("id", (String) map.get("id"));
		bridge.channel.send("sendMessageToNativeJs", hashMap);
	}

	@Override
	public Object convert(Object obj) {
		HttpBody body = (HttpBody) obj;
		// The parser object in first reads the body stream; when second is non-null it is passed
		// as an extra argument to b instead of calling a.
		try {
			if (((b0) this.second) == null) {
				return (y0_2) ((j1_2) this.first).a(body.stream().asInputStream());
			} else {
				return (y0_2) ((j1_2) this.first).b(body.stream().asInputStream(), (b0) this.second);
			}
		} catch (InvalidProtocolBufferException e) {
			// Parse failures surface as an unchecked RuntimeException wrapping the original.
			throw new RuntimeException(e);
		} finally {
			// The body is closed whether parsing succeeds or throws.
			body.close();
		}
	}

	@Override
	public void onResponse(String str, int n, Throwable throwable, byte[] arry, Map map) {
		// second must be the UploadService, and this must run on its worker thread once the
		// service is ready.
		UploadService service = (UploadService) this.second;
		service.worker().checkOnWorkerThread();
		service.checkReady();
		try {
			// A missing body is treated as empty, so the size logged on success is 0.
			if (arry == null) {
				arry = new byte[0];
			}
			// The batch row ids are taken and cleared; a null list throws before any status
			// handling, though the finally block still resets the uploading state.
			List<Long> list = service.pendingRowIds;
			Objects.requireNonNull(list, "null reference");
			service.pendingRowIds = null;
			boolean failed = true;
			boolean throttled = false;
			// Only 200 and 204 count as success; e.g. a 500 or a non-null throwable takes the
			// retry path.
			if (n == 200 || n == 204) {
				failed = false;
			}
			if (n == 204) {
				n = 204;
			}

			if (throwable != null || failed) {
				service.logger().verbose.logBoth("Network upload failed. Will retry later. code, error", Integer.valueOf(n),
						throwable);
				service.settings.lastFailureTime.set(service.clock().currentTime());
				// 429 and 503 also record a backoff time, e.g. a 429 sets both lastFailureTime and
				// backoffTime to the current time.
				if (n == 503 || n == 429) {
					throttled = true;
				}

				if (throttled) {
					service.settings.backoffTime.set(service.clock().currentTime());
				}

				Storage storage5 = service.storage;
				UploadService.ensureInitialized(storage5);
				// Failed rows stay in storage, marked for retry, and the schedule is recomputed.
				storage5.markRetry(list);
				service.updateSchedule();
				return;
			} else {
				try {
					// Success clears the failure time to 0 before rescheduling.
					service.settings.lastUploadTime.set(service.clock().currentTime());
					service.settings.lastFailureTime.set(0);
					service.updateSchedule();
					service.logger().verbose.logBoth("Successful upload. Got network response. code, size",
							Integer.valueOf(n), Integer.valueOf(arry.length));
					Storage storage = service.storage;
					UploadService.ensureInitialized(storage);
					// All uploaded rows are deleted inside one transaction;
					// setTransactionSuccessful is reached only if no exception escapes the loop.
					storage.beginTransaction();
					try {
						Iterator<Long> iterator = list.iterator();
						while (iterator.hasNext()) {
							Long l = iterator.next();
							try {
								Storage storage2 = service.storage;
								UploadService.ensureInitialized(storage2);
								long longValue = l.longValue();
								storage2.checkOnThread();
								storage2.checkInitialized();
								SQLiteDatabase database = storage2.database();
								try {
									// Each delete must remove exactly one row; a count of 0, e.g.
									// for an id already gone, becomes an SQLiteException.
									if (database.delete("queue", "rowid=?", new String[]{String.valueOf(Long.valueOf(longValue).longValue())}) != 1) {
										throw new SQLiteException("Deleted fewer rows from queue than expected");
									}
								} catch (SQLiteException e) {
									storage2.owner.getLogger().error.log("Failed to delete a bundle in a queue table", e);
									throw e;
								}
							} catch (SQLiteException e) {
								// A failed delete is tolerated only for ids listed in retryRowIds;
								// for any other id the exception leaves the loop and skips
								// setTransactionSuccessful.
								List<Long> list2 = service.retryRowIds;
								if (list2 == null || !list2.contains(l)) {
									throw e;
								}
							}
						}

						Storage storage3 = service.storage;
						UploadService.ensureInitialized(storage3);
						storage3.setTransactionSuccessful();
					} finally {
						Storage storage4 = service.storage;
						UploadService.ensureInitialized(storage4);
						storage4.endTransaction();
					}
					service.retryRowIds = null;
					NetworkState network = service.network;
					UploadService.ensureInitialized(network);
					// With the network up and more data queued, another upload starts at once;
					// otherwise retryTime becomes -1 and the schedule is recomputed.
					if (!network.isAvailable() || !service.hasQueuedData()) {
						service.retryTime = -1;
						service.updateSchedule();
					} else {
						service.startUpload();
					}
					service.disabledTime = 0;
					return;
				} catch (SQLiteException e) {
					service.logger().error.log("Database error while trying to delete uploaded bundles", e);
					service.disabledTime = service.clock().elapsedTime();
					service.logger().verbose.log("Disable upload, time", Long.valueOf(service.disabledTime));
					return;
				}
			}
		}
		finally {
			// Runs on every path, including the early returns, so uploading is reset and the
			// finish hook fires.
			service.uploading = false;
			service.onUploadFinished();
		}
	}

	public String getStringResource(String str) {
		int nIdentifier = ((Resources) this.first).getIdentifier(str, "string",
				(String) this.second);
		// getIdentifier returns 0 when no string of that name exists in the package held in
		// second, and that case maps to null.
		if (nIdentifier == 0) {
			return null;
		}
		return ((Resources) this.first).getString(nIdentifier);
	}

	@Override
	public Object applyTo(Object obj) {
		OfflinePingStore store = (OfflinePingStore) this.first;
		OfflinePing ping = (OfflinePing) this.second;
		SQLiteDatabase database = (SQLiteDatabase) obj;
		Objects.requireNonNull(store);
		ContentValues contentValues = new ContentValues();
		contentValues.put("timestamp", ping.timestamp);
		contentValues.put("gws_query_id", ping.queryId);
		contentValues.put("url", ping.url);
		// The event state is stored one lower, e.g. 1 becomes 0.
		contentValues.put("event_state", Integer.valueOf(ping.eventState - 1));
		database.insert("offline_buffered_pings", null, contentValues);
		Utilities utilities = AdServices.instance.utilities;
		// The row is written first; scheduling the sender is skipped when no worker is returned,
		// and a RemoteException is reported rather than thrown, so the insert stands either way.
		OfflineWorker worker = Utilities.workerFor(store.context);
		if (worker != null) {
			try {
				worker.schedule(new ValueWrapper<>(store.context));
			} catch (RemoteException e) {
				SupportLog.report("Failed to schedule offline ping sender.", e);
			}
		}
		// Returns null in every case; the insert result is not passed back.
		return null;
	}

	@Override
	public void accept(Object obj) {
		// Both stored strings go to the receiver in first, second order.
		String str = (String) this.first;
		String str2 = (String) this.second;
		((PairReceiver) obj).receive(str, str2);
	}

	@Override
	public boolean equals(Object obj) {
		// Kind 0 compares against a ValuePair, not another TaggedWrapper: both slots must be
		// equal, with null equal only to null. All other kinds use identity.
		switch (kind) {
			case 0:
				if (obj instanceof ValuePair) {
					ValuePair pair = (ValuePair) obj;
					Object obj2 = pair.first;
					Object obj3 = this.first;
					if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
						return false;
					}
					Object obj4 = pair.second;
					Object obj5 = this.second;
					if (obj4 == obj5 || (obj4 != null && obj4.equals(obj5))) {
						return true;
					}
				}

				return false;
			default:
				return super.equals(obj);
		}
	}

	@Override
	public Object transform(Object obj) {
		Object result = null;
		LoadedAd ad = (LoadedAd) obj;
		// A null ad reports failure to the listener in first and yields null; a RemoteException
		// there is only logged.
		if (ad == null) {
			AdLogger.warning("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
			try {
				((AdapterListener) this.first).reportFailure("Adapter returned null.");
			} catch (RemoteException e) {
				AdLogger.logError("", e);
			}
		} else {
			// The view is handed over wrapped; even if this call throws RemoteException, an
			// AdResult around second is still returned.
			try {
				((AdapterListener) this.first).setView(new ValueWrapper<>(ad.view()));
			} catch (RemoteException e) {
				AdLogger.logError("", e);
			}
			result = new AdResult((AdDelegate) this.second);
		}
		return result;
	}

	@Override
	public void onAdFailed(LoadError error) {
		// Forwards the error details to the listener in first; a RemoteException is logged, not
		// rethrown.
		try {
			((AdapterListener) this.first).reportError(error.details());
		} catch (RemoteException e) {
			AdLogger.logError("", e);
		}
	}

	@Override
	public int hashCode() {
		switch (kind) {
			case 0: {
				Object obj = this.first;
				// XOR of both slot hashes with null counted as 0, e.g. first null and second "a"
				// gives "a".hashCode().
				int iHashCode = obj == null ? 0 : obj.hashCode();
				Object obj2 = this.second;
				return obj2 != null ? obj2.hashCode() ^ iHashCode : iHashCode;
			}
			default:
				return super.hashCode();
		}
	}


	@Override
	public void onSuccess(Object obj) {
		String str = (String) obj;
		// Relies on the (Object, String, kind) constructor order: first is the string and second
		// the l_2 state. The received string goes where onFailure passes null.
		l_2 adState = (l_2) this.second;
		adState.F.report(adState.E.build(adState.C, adState.D, false, (String) this.first, str, adState.D.d));
	}

	/**
	 * The event is wrapped with this instance and run later on the handler's thread, not
	 * synchronously.
	 */
	public void postEvent(Event event) {
		((Handler) this.first).post(new EventTask(this, event, 0));
	}


	@Override
	public void onFailure(Throwable th) {
		l_2 adState = (l_2) this.second;
		adState.F.report(adState.E.build(adState.C, adState.D, false, (String) this.first, null, adState.D.d));
	}

	@Override
	public String toString() {
		switch (kind) {
			case 0:
				// For example, first "a" and second 1 give "Pair{a 1}".
				StringBuilder sb = new StringBuilder("Pair{");
				sb.append(this.first);
				sb.append(" ");
				sb.append(this.second);
				sb.append("}");
				return sb.toString();

			case 3:
				// Kind 3 returns the name fetched at construction, which is null if that lookup
				// failed.
				return (String) this.first;

			default:
				return super.toString();
		}
	}

	@Override
	public Component provide() {
		AdSession owner = (AdSession) this.first;
		// second is asked for a new component on each call, and the session's host, extras and
		// flags are read at call time.
		return new SessionComponent(owner.host, ((ComponentProvider) this.second).provide(), owner.extras, owner.flags,
				owner, new SessionTask(owner, 4));
	}

	@Override
	public void invoke() {
		((ListenerHolder) this.first).listener.deliver((Notice) this.second);
	}


	/**
	 * The string goes into first and the object into second, the order that onSuccess and
	 * onFailure rely on.
	 */
	public TaggedWrapper(Object obj, String str, int kind) {
		this.kind = kind;
		this.second = obj;
		this.first = str;
	}

	public TaggedWrapper(Context context) {
		this.kind = 4;
		Objects.requireNonNull(context, "null reference");
		// Stores Resources and the package name that owns a known string resource;
		// getStringResource looks names up in that package.
		Resources resources = context.getResources();
		this.first = resources;
		this.second = resources.getResourcePackageName(
				R.string.common_google_play_services_unknown_issue);
	}

	public TaggedWrapper(Handler handler, EventListener listener) {
		this.kind = 5;
		// A null handler fails here rather than later in postEvent.
		Objects.requireNonNull(handler);
		this.first = handler;
		this.second = listener;
	}

	public TaggedWrapper(NameProvider provider) {
		String str;
		this.kind = 3;
		this.second = provider;
		// The name is fetched once; on a RemoteException it is logged and stays null.
		try {
			str = provider.getName();
		} catch (RemoteException e) {
			AdLogger.logError("", e);
			str = null;
		}
		this.first = str;
	}

	public TaggedWrapper(Callable callable) {
		this.kind = 2;
		// first stays null and second is a latch with count 1, while the callable starts at once
		// on a background executor, wrapped together with this instance.
		this.second = new CountDownLatch(1);
		BackgroundExecutors executors = BackgroundExecutors.INSTANCE;
		BackgroundExecutors.background().execute(new FutureTask<>(new q_2(this, callable)));
	}

	public TaggedWrapper(PrimarySource source) {
		// Exactly one slot holds a source and the other is null; both source kinds share kind 13.
		this.kind = 13;
		this.first = source;
		this.second = null;
	}

	public TaggedWrapper(SecondarySource source) {
		this.kind = 13;
		this.first = null;
		this.second = source;
	}

	public TaggedWrapper() {
		// Both slots start null, so this equals a ValuePair of two nulls and hashes to 0.
		this.kind = 0;
	}
}
