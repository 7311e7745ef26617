/*
 * Maps a game pool type to the string resource ID of its display label.
 */
package labels;

import com.torsaren.application.R;
import com.torsaren.sdk.model.GamePoolType;

/** The label of a pool type under its time control. */
public final class LabelResources {
    private LabelResources() {}

    public static int poolTypeLabel(GamePoolType type) {
        switch (type) {
            case BULLET: return R.string.game_pool_type_bullet;
            case BLITZ: return R.string.game_pool_type_blitz;
            case RAPID: return R.string.game_pool_type_rapid;
            // Any type other than bullet, blitz or rapid, classical included, gets the classic
            // label. A null type throws NullPointerException at the switch.
            default: return R.string.game_pool_type_classic;
        }
    }
}
