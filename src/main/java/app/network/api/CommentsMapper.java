/*
 * Two shared mappers selected by mode. SUCCESS_MAPPER (0) turns a StatusCodeApiResponse into
 * whether its status code is exactly 200. COMMENTS_MAPPER (any other mode) unwraps a Retrofit
 * Response body as a CommentsResponse.
 */
package app.network.api;

import com.torsaren.sdk.network.rest.model.StatusCodeApiResponse;
import com.torsaren.sdk.network.rest.model.comments.CommentsResponse;

import retrofit2.Response;

import checks.Preconditions;

import io.reactivex.functions.Function;

public final class CommentsMapper implements Function {
    public static final CommentsMapper COMMENTS_MAPPER;
    public static final CommentsMapper SUCCESS_MAPPER;
    public final int mode;

    static {
        SUCCESS_MAPPER = new CommentsMapper(0);
        COMMENTS_MAPPER = new CommentsMapper(1);
    }

    public CommentsMapper(int n) {
        this.mode = n;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.mode) {
            case 0: {
                StatusCodeApiResponse response = (StatusCodeApiResponse) object;
                Preconditions.checkNotNullParameter(response, "it");
                // Only 200 counts, so a 201 or 204 maps to false.
                return response.getStatusCode() == 200;
            }
            default: {
                Response result = (Response) object;
                Preconditions.checkNotNullParameter(result, "it");
                Object body = result.body();
                // A null body, which Retrofit gives for non-2xx responses, fails here instead of
                // being emitted.
                Preconditions.checkNotNull(body);
                return (CommentsResponse) body;
            }
        }
    }
}
