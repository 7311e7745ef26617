package app.network.api;

import com.torsaren.sdk.network.rest.model.ApiResponse;
import com.torsaren.sdk.network.rest.model.feed.FeedItemsResponse;

// Captures the generic response type for deserialization.
public final class FeedItemsApiResponse
    extends TypeHolder<ApiResponse<FeedItemsResponse>> {
    /**
     * Has no body; the class exists only for its type argument.
     */
    public FeedItemsApiResponse() {
    }
}
