package a5;

import android.util.Base64;

import app.challenges3.ChallengeEntity;
import com.torsaren.sdk.protobuf.Messages;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/** Q: stored challenge rows to the challenges they hold (each row's protoPayload is a Base64 protobuf Challenge). */
public final class a1_2 {
    public static final Function<List<ChallengeEntity>, List<Messages.Challenge>> Q = entities -> {
        List<Messages.Challenge> challenges = new ArrayList<>(entities.size());
        for (ChallengeEntity entity : entities) {
            challenges.add(Messages.Challenge.parseFrom(Base64.decode(entity.protoPayload, Base64.DEFAULT)));
        }
        return challenges;
    };

    private a1_2() {}
}
