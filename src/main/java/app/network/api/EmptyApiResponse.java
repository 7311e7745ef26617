package app.network.api;

import com.torsaren.sdk.network.rest.model.ApiResponse;

// Captures the generic response type for deserialization.
public final class EmptyApiResponse
    extends TypeHolder<ApiResponse<Object>> {
    /**
     * Object as the body type leaves the payload untyped.
     */
    public EmptyApiResponse() {
    }
}
