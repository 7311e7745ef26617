package app.network.api;

import com.torsaren.sdk.network.rest.model.ApiResponse;
import com.torsaren.sdk.network.rest.model.feed.FeedItemsResponse;

// Captures the generic response type for deserialization.
public final class FeedItemsPageResponse
    extends TypeHolder<ApiResponse<FeedItemsResponse>> {
    /**
     * Same type argument as FeedItemsApiResponse, kept as its own class.
     */
    public FeedItemsPageResponse() {
    }
}
