/*
 * Bundles four callbacks that share one pair of untyped fields. Each method casts owner and type
 * to different classes, so an instance works only through the method that matches what it was
 * built with. apply marks a challenge type as visited for a user. b conditionally calls s6.b_2.a
 * for an app id. subscribe feeds a coroutine into an Rx emitter, and m forwards to
 * FcmBroadcastProcessor.
 */
package app.challenges;

import android.content.Context;
import android.content.Intent;

import com.torsaren.sdk.challenges.ChallengesManager;
import com.torsaren.sdk.model.ChallengeType;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.Objects;

import app.db.ChallengesDao;
import app.model.UserInfo;
import kotlinx.coroutines.rx2.RxConvertKt;
import q6.b0;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ChallengeFetchFunction implements io.reactivex.functions.Function, s6.i_2.a_2, ga.a_2, io.reactivex.ObservableOnSubscribe {

    public final Object owner;
    public final Object type;

    public ChallengeFetchFunction(Object owner, Object type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        ChallengesManager manager = (ChallengesManager) this.owner;
        ChallengeType challengeType = (ChallengeType) this.type;
        UserInfo userInfo = (UserInfo) obj;
        ChallengesDao dao = manager.database.challengesDao();
        String uuid = userInfo.user.getUuid();
        // A null DAO fails here with a NullPointerException before markVisited is called.
        Objects.requireNonNull(dao);
        io.reactivex.Completable completable = dao.markVisited(uuid, challengeType);
        // The database write runs on the io scheduler, and its completion is delivered on the
        // Android main thread.
        return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void b() {
        com.facebook.internal.m_2 settings = (com.facebook.internal.m_2) this.owner;
        String appId = (String) this.type;
        // The whole body is skipped when CrashReporter.b reports s6.b_2, and any throw inside is
        // passed to CrashReporter.a rather than propagated.
        if (!app.crash.CrashReporter.b(s6.b_2.class)) {
            try {
                boolean userSettingEnabled = false;
                // A null settings object counts as disabled.
                boolean settingEnabled = settings != null && settings.h;
                b0 userSettings = b0.a;
                if (!app.crash.CrashReporter.b(b0.class)) {
                    try {
                        userSettings.d();
                        // If this check is skipped or throws, userSettingEnabled stays false and
                        // s6.b_2.a is not called; both flags must be true.
                        userSettingEnabled = b0.g.a();
                    } catch (Throwable error) {
                        app.crash.CrashReporter.a(error, b0.class);
                    }
                }
                if (settingEnabled && userSettingEnabled) {
                    s6.b_2.a(appId);
                }
            } catch (Throwable error) {
                app.crash.CrashReporter.a(error, s6.b_2.class);
            }
        }
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        // The emitter is handed to RxConvertKt.a so that it drives this Observable from the given
        // coroutine arguments.
        RxConvertKt.a((kotlin.coroutines.a_2) this.owner, (oi.c_2) this.type, emitter);
    }

    @Override
    public Object m(ga.g_2 task) {
        return FcmBroadcastProcessor.d((Context) this.owner, (Intent) this.type, task);
    }

}
