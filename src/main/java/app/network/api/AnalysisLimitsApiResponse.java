package app.network.api;

import com.torsaren.sdk.model.AnalysisLimits;
import com.torsaren.sdk.network.rest.model.ApiResponse;

// Captures the generic response type for deserialization.
public final class AnalysisLimitsApiResponse
    extends TypeHolder<ApiResponse<AnalysisLimits>> {
    /**
     * Has no body; the class exists only for its type argument.
     */
    public AnalysisLimitsApiResponse() {
    }
}
