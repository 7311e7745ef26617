package app.ratings.history;

import app.repository.RepositoryFunction;
import app.streams.StreamFunctions;
import app.ui.binding.UserGameRatingsRepositoryImpl;

import io.reactivex.functions.Function;

public final class UserRatingsLoader implements Function {

    public final UserGameRatingsRepositoryImpl repository;
    public final String userId;
    public final boolean flag;

    public UserRatingsLoader(UserGameRatingsRepositoryImpl repository, String userId, boolean flag) {
        this.repository = repository;
        this.userId = userId;
        this.flag = flag;
    }

    @Override
    public final Object apply(Object obj) {
        UserGameRatingsRepositoryImpl repository = this.repository;
        String userId = this.userId;
        boolean flag = this.flag;
        Boolean value = (Boolean) obj;
        checks.Preconditions.h(repository, "this$0");
        checks.Preconditions.h(userId, "$userId");
        // The incoming Boolean goes only to h and does not shape the returned stream.
        checks.Preconditions.h(value, "it");
        return repository.loadUserGames(userId).i(StreamFunctions.RATINGS_MAPPER).l(new RepositoryFunction(repository, 4)).r().I(new RatingsStreams.FlagMapper(flag));
    }
}
