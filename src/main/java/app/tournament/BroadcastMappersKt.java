/*
 * Converts tournament protobuf messages into the app's player and status models. A broadcast game
 * player or an optional player profile becomes a human UserData whose id joins the
 * broadcast-player- prefix with a FIDE id or a fallback, and whose ratings are keyed by
 * "classical" when a rating is known. A player protobuf becomes a PlayerProfile, and a protobuf
 * tournament status maps onto the SDK TournamentStatus by its ordinal.
 */
package app.tournament;

import Chess24.Protobuf.Legacy.Tournament$GamePlayer;
import Chess24.Protobuf.Legacy.Tournament$Player;
import Chess24.Protobuf.Legacy.Tournament$TournamentStatus;

import app.challenges.ChallengeViewHelpers;
import app.model.User;
import app.model.UserData;

import com.torsaren.sdk.broadcast.TournamentStatus;
import com.torsaren.sdk.model.UserEloData;
import com.torsaren.sdk.model.UserType;

import java.util.Map;

import kotlin.Pair;

public final class BroadcastMappersKt {
    /**
     * The rating and rating change come from the protobuf, and the other counters of UserEloData
     * stay at zero. Unlike createPlayerEntity, this method carries the picture over, and its id
     * always uses the FIDE id, with no fallback.
     */
    public static final User toBroadcastPlayer(Tournament$GamePlayer profile) {
        String playerName = profile.getName();
        Integer elo = profile.getElo();
        int eloChange = profile.getEloChange();
        UserEloData eloData = new UserEloData("classical", null, elo, eloChange, 0, 0, 0.0F);
        Map playerProfile = collectionutils.CollectionsHelper.a0(new Pair<>("classical", eloData));
        String playerId = ChallengeViewHelpers.startBuilder("broadcast-player-").append(profile.getFideId()).toString();
        UserType type = UserType.HUMAN;
        String country = profile.getCountry();
        String title = profile.getTitle();
        String picture = profile.getPicture();
        checks.Preconditions.g(playerName, "name");
        return new UserData(playerName, playerProfile, playerId, type, picture, null, country, false, title, null, null, 1696);
    }

    /**
     * Either argument can supply the name and the id. With playerInfo null, fallback is both the
     * label and the id suffix: for example, fallback "white" gives the name "white", an id of the
     * prefix plus "white", and no country or title. If playerInfo is present but its fideId is
     * null, the name still comes from playerInfo while the id uses fallback.
     */
    public static final User createPlayerEntity(PlayerProfile playerInfo, String fallback) {
        String label;
        // The assignment inside the condition reads name only when playerInfo exists, and a null
        // name also drops to fallback.
        if (playerInfo == null || (label = playerInfo.name) == null) {
            label = fallback;
        }
        Map playerProfile;
        // A present profile always gets a classical rating entry, even when elo is 0, because the
        // int field has no missing value.
        if (playerInfo != null) {
            int elo = playerInfo.elo;
            UserEloData eloData = new UserEloData("classical", null, Integer.valueOf(elo), 0, 0, 0, 0.0F);
            playerProfile = collectionutils.CollectionsHelper.a0(new Pair<>("classical", eloData));
        } else {
            playerProfile = collectionutils.CollectionsHelper.H0();
        }
        StringBuilder builder = ChallengeViewHelpers.startBuilder("broadcast-player-");
        if (playerInfo != null) {
            String fideId = playerInfo.fideId;
            // From here on, fallback is reused as the id suffix, so it no longer holds the
            // original argument when a fideId exists. The label was already chosen above.
            if (fideId != null) {
                fallback = fideId;
            }
        }
        String playerId = builder.append(fallback).toString();
        UserType type = UserType.HUMAN;
        String country = playerInfo != null ? playerInfo.countryCode : null;
        String title = playerInfo != null ? playerInfo.title : null;
        return new UserData(label, playerProfile, playerId, type, null, null, country, false, title, null, null, 1712);
    }

    /**
     * Each string field goes through a Preconditions call that is named after the field before the
     * profile is built. The primitive elo skips this step.
     */
    public static final PlayerProfile toPlayerInfo(Tournament$Player profile) {
        String fideId = profile.getFideId();
        checks.Preconditions.g(fideId, "fideId");
        String name = profile.getName();
        checks.Preconditions.g(name, "name");
        int elo = profile.getElo();
        String title = profile.getTitle();
        checks.Preconditions.g(title, "title");
        String country = profile.getCountry();
        checks.Preconditions.g(country, "country");
        return new PlayerProfile(fideId, name, elo, title, country);
    }

    /**
     * Ordinal 1 gives LIVE and 3 gives FINISHED, while both 0 and 2 fall through to UPCOMING. Any
     * other ordinal returns null, so callers must handle a null status.
     */
    public static final TournamentStatus toTournamentStatus(Tournament$TournamentStatus gameProto) {
        int ordinal = gameProto.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return TournamentStatus.LIVE;
            }
            if (ordinal != 2) {
                return ordinal != 3 ? null : TournamentStatus.FINISHED;
            }
        }
        return TournamentStatus.UPCOMING;
    }
}
