/*
 * Reactive mapping function that turns a RatingsHistoryResponse into a RatingsInfo. The result
 * holds the bullet, blitz, rapid and classical ratings plus the stored time window, converted from
 * seconds to milliseconds.
 */
package app.ratings.history;

import com.torsaren.sdk.network.rest.model.RatingsHistoryResponse;

import app.model.RatingsInfo;

import io.reactivex.functions.Function;

public final class RatingsHistoryMapper implements Function {
    public final int endSeconds;
    public final int startSeconds;

    public RatingsHistoryMapper(int i, int i2) {
        this.startSeconds = i;
        this.endSeconds = i2;
    }

    @Override
    public final Object apply(Object obj) {
        RatingsHistoryResponse ratingsHistoryResponse = (RatingsHistoryResponse) obj;
        checks.Preconditions.h(ratingsHistoryResponse, "it");
        // Multiplying by the long 1000L widens before multiplying, so the result cannot overflow
        // int. For example, 3,000,000 s becomes 3,000,000,000 ms, which is above the int maximum
        // of 2,147,483,647.
        return new RatingsInfo(ratingsHistoryResponse.getBullet(), ratingsHistoryResponse.getBlitz(), ratingsHistoryResponse.getRapid(), ratingsHistoryResponse.getClassical(), this.startSeconds * 1000L, 1000L * this.endSeconds);
    }
}
