package app.model;

import com.torsaren.sdk.model.TokenVerificationStrategy;

import io.reactivex.Observable;
import app.streams.NotificationPoster;

/**
 * Observes the current user info and starts authorization with the given token verification
 * strategy.
 */
public interface AuthRepository {

    Observable<UserInfo> observeUserInfo();

    NotificationPoster<AuthorizationResult> authorize(TokenVerificationStrategy tokenVerificationStrategy);
}
