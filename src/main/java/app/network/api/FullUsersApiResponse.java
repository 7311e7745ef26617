package app.network.api;

import com.torsaren.sdk.model.FullUser;
import com.torsaren.sdk.network.rest.model.ApiResponse;

import java.util.List;

// Captures the generic response type for deserialization.
public final class FullUsersApiResponse
    extends TypeHolder<ApiResponse<List<? extends FullUser>>> {
    /**
     * Has no body; the class exists only for its type argument.
     */
    public FullUsersApiResponse() {
    }
}
