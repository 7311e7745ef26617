/*
 * Builds challenge messages and runs a text-flagging check through an on-device model; it also
 * serves as a ValueSupplier. buildChallenge assembles nested protobuf builders from a GamePool and
 * a colour choice. It then lets a caller-supplied function adjust the challenge and search info,
 * and wraps the result in a TYPE_CHALLENGE message. isFlagged passes one string to ModelManager
 * and reports every failure to CrashReporter instead of throwing.
 */
package app.challenge;

import app.crash.CrashReporter;
import kotlin.jvm.functions.Function2;
import app.measurement.ValueSupplier;

import com.torsaren.sdk.model.GameOptionsColor;
import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.protobuf.Messages;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.internal.measurement.m_2;

public final class ChallengeFactory implements ValueSupplier {
    public static final ChallengeFactory instance = new ChallengeFactory();
	public static final ChallengeFactory instanceB = new ChallengeFactory();
	public static final ChallengeFactory instanceC = new ChallengeFactory();
	public static boolean initialized;
	public static boolean integrityFlag;

	public static final Messages.Message.Builder buildChallenge(String id, String userId, GamePool pool, GameOptionsColor gameColor, boolean rated, Function2<Messages.Challenge.Builder, Messages.ChallengeSearchInfo.Builder, ?> finalizationFunctor) {
		// gameColor2 holds RANDOM for the colour test below. WHITE yields w=true and b=false,
		// BLACK the reverse, and RANDOM sets both to true.
		GameOptionsColor gameColor2 = GameOptionsColor.RANDOM;

      // One clock, built from the pool's base and increment, serves both sides, so both players
      // get the same time control.
      Messages.Clock.Builder clock = Messages.Clock.newBuilder().setBase(pool.baseSeconds).setIncrement(pool.incrementSeconds);
      Messages.TimeControl.Builder timeControl = Messages.TimeControl.newBuilder().setB(clock).setW(clock);
      Messages.PoolInfo.Builder poolInfo = Messages.PoolInfo.newBuilder().setId(pool.label).setFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w HAha - 0 1").setTimeControl(timeControl);
      Messages.ChallengePlayerInfo.Builder player = Messages.ChallengePlayerInfo.newBuilder().setId(userId);
      // A random colour request accepts both sides.
      Messages.ColorInfo.Builder selection = Messages.ColorInfo.newBuilder().setB(gameColor == GameOptionsColor.BLACK || gameColor == gameColor2).setW(gameColor == GameOptionsColor.WHITE || gameColor == gameColor2);
      Messages.Challenge.Builder challenge = Messages.Challenge.newBuilder().setId(id).setDate(System.currentTimeMillis()).setPool(poolInfo).setPlayer(player);
      Messages.ChallengeSearchInfo.Builder searchInfo = Messages.ChallengeSearchInfo.newBuilder().setColor(selection);
      // Rated state is an ExtendedBool with exactly one of yes or no set.
      if (rated) {
         searchInfo.setRated(Messages.ExtendedBool.newBuilder().setYes(true));
      } else {
         searchInfo.setRated(Messages.ExtendedBool.newBuilder().setNo(true));
      }

      // The functor runs before setSearch and before the message is assembled, so its edits to
      // challenge and searchInfo are in place when they are attached.
      finalizationFunctor.invoke(challenge, searchInfo);
      challenge.setSearch(searchInfo);
      Messages.Message.Builder message = Messages.Message.newBuilder().setType(Messages.MessageType.TYPE_CHALLENGE).setChallenge(challenge);
      return message;
   }

    public boolean isFlagged(String content) {
        // Returns false at once when CrashReporter reports this object disabled. The repeated
        // check below sits inside a try, so a throw from it is reported rather than propagated.
        if (CrashReporter.isDisabled(this)) {
            return false;
        }
        boolean disabled;
		try {
            disabled = CrashReporter.isDisabled(this);
		} catch (Throwable e) {
			CrashReporter.handleThrowable(e, this);
            return false;
        }

        String prediction = null;
        if (!disabled) {
		try {
            // The model gets a 30-slot dense vector of zeros, with the content as its only text
            // feature.
            float[] dense = new float[30];
			for(int i = 0; i < 30; ++i) {
					dense[i] = 0.0F;
			}
			float[][] count = {
               dense
            };
			String[] features = {
               content
            };
			String[] label = ModelManager.f(ModelManager.Task.MTML_INTEGRITY_DETECT, count, features);
			// A null result and a null first label both count as "none". An empty array throws on
			// label[0], and the catch turns that into false.
			if (label != null) {
				prediction = label[0];
				if (prediction == null) {
					prediction = "none";
				}
			} else {
				prediction = "none";
			}
		} catch (Throwable e) {
			try {
				CrashReporter.handleThrowable(e, this);
				return false;
            } catch (Throwable e2) {
               CrashReporter.handleThrowable(e2, this);
               return false;
			}
		}
        }

      try {
			// Content is flagged only when the label is something other than "none". A result of
			// {"none"} gives false, and any other non-null label gives true.
			return !"none".equals(prediction);
      } catch (Throwable e) {
			CrashReporter.handleThrowable(e, this);
		}
      return false;
	}

    @Override
    public Object get() {
		return m_2.z.zza().u();
    }
}
