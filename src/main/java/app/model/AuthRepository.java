/*
 * Declares a stream of UserInfo updates and a one-shot authorize call that yields an
 * AuthorizationResult.
 */
package app.model;

import com.torsaren.sdk.model.TokenVerificationStrategy;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface AuthRepository {

    Observable<UserInfo> observeUserInfo();

    Single<AuthorizationResult> authorize(TokenVerificationStrategy tokenVerificationStrategy);
}
