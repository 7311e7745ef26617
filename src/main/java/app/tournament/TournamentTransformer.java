/*
 * Turns a pair of a protobuf tournament and a fetch timestamp into an Optional of the app's
 * FullTournament. The Optional is empty in three cases: the tournament is null, no title can be
 * found, or BroadcastMappersKt cannot map the status. Otherwise the method builds header info,
 * non-empty descriptions, YouTube sources, a winner for finished tournaments and the live
 * standings. It also builds a round, match and game tree, each level taken from a map's entries
 * passed to CollectionsHelper.u1 with a comparator. The pair's timestamp is copied into every
 * game, and defaultStartMillis is used when no round starts after the current time.
 */
package app.tournament;

import Chess24.Protobuf.Legacy.Tournament$EndedBy;
import Chess24.Protobuf.Legacy.Tournament$Evaluation;
import Chess24.Protobuf.Legacy.Tournament$FullMatch;
import Chess24.Protobuf.Legacy.Tournament$FullRound;
import Chess24.Protobuf.Legacy.Tournament$FullTournament;
import Chess24.Protobuf.Legacy.Tournament$Game;
import Chess24.Protobuf.Legacy.Tournament$Match;
import Chess24.Protobuf.Legacy.Tournament$Player;
import Chess24.Protobuf.Legacy.Tournament$TournamentStatus;
import Chess24.Protobuf.Legacy.Tournament$ValidGameStatus;
import Chess24.Protobuf.Legacy.Tournament$Video;

import app.analysis.Evaluation;
import app.fen.FenUtils;
import app.model.Optional;

import com.torsaren.sdk.broadcast.GameResult;
import com.torsaren.sdk.broadcast.GameStatus;
import com.torsaren.sdk.broadcast.TournamentStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import collectionutils.CollectionsHelper;
import kotlin.collections.EmptyList;

public final class TournamentTransformer implements io.reactivex.functions.Function {

    /**
     * Becomes startMillis whenever no round start lies after the clock. The round starts it
     * replaces are in milliseconds, computed as seconds × 1000.
     */
    public final long defaultStartMillis;

    public TournamentTransformer(long defaultStartMillis) {
        this.defaultStartMillis = defaultStartMillis;
    }

    @Override
    public final Object apply(Object o) {
        Pair<?, ?> pair = (Pair<?, ?>) o;
        Tournament$FullTournament tournament = (Tournament$FullTournament) pair.getFirst();
        // Unboxing throws if the second element is null or not a Long. TournamentTimeMapper in
        // mode 0 puts a boxed long there.
        long timestamp = (Long) pair.getSecond();

        FullTournament fullTournament;
        // A null tournament skips all mapping and ends as an empty Optional at the final return.
        if (tournament == null) {
            fullTournament = null;
        } else {
            // The English title is preferred. Without an "en" key, W0 is applied to all title
            // values, and a null result stops the method early with an empty Optional.
            String title = tournament.getTitlesMap().get("en");
            if (title == null) {
                title = CollectionsHelper.W0(tournament.getTitlesMap().values());
                if (title == null) {
                    fullTournament = null;
                    return new Optional<>(fullTournament);
                }
            }
            // This id is used only to look up a winner, and only when the status maps to FINISHED.
            String winnerId = CollectionsHelper.X0(tournament.getStandings().getLiveList());
            Tournament$TournamentStatus status = tournament.getStatus();
            TournamentStatus tournamentStatus = BroadcastMappersKt.toTournamentStatus(status);
            // An unmappable status also returns an empty Optional before any round, standing or
            // game is built.
            if (tournamentStatus == null) {
                fullTournament = null;
                return new Optional<>(fullTournament);
            }
            // Read once, so every round start is compared with the same instant.
            long currentTime = System.currentTimeMillis();
            Map<Integer, Tournament$FullRound> fullRoundsMap = tournament.getFullRoundsMap();
            ArrayList<Long> startTimes = new ArrayList<>(fullRoundsMap.size());
            for (Map.Entry<Integer, Tournament$FullRound> roundStartEntry : fullRoundsMap.entrySet()) {
                // The start date's seconds become epoch milliseconds, so 120 s becomes 120,000 ms.
                long roundStart = roundStartEntry.getValue().getStartDate().getSeconds();
                startTimes.add(roundStart * 1000);
            }
            // First round start that lies after the current time
            Iterator iterator = CollectionsHelper.t1(startTimes).iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                Object next = iterator.next();
                Long start = (Long) next;
                // The test is strict, so a round starting exactly at currentTime counts as past.
                // With starts 1,000 and 5,000 and a clock of 3,000, the first start found later
                // than the clock is 5,000.
                if (start > currentTime) {
                    found = next;
                    break;
                }
            } while (true);
            Long firstFutureStart = (Long) found;
            // If no start is later than the clock, for example when every round has begun or there
            // are no rounds, the configured default is used.
            long startMillis = firstFutureStart == null ? this.defaultStartMillis : firstFutureStart.longValue();

            String id = tournament.getId();
            String logo = tournament.getLogo();
            int currentRound = tournament.getCurrentRound();
            // Counts the entries in the rounds map, which can differ from the highest round number
            // if numbers are skipped.
            int totalRounds = tournament.getFullRoundsMap().size();
            int currentGames = tournament.getRunningGames();
            int numberOfGames = tournament.getTotalNumberOfGames();
            TournamentInfo tournamentInfo = new TournamentInfo(id, title, logo, currentRound, totalRounds, startMillis,
                    tournamentStatus, currentGames, numberOfGames);
            Map<String, Tournament$Player> playersMap = tournament.getPlayersMap();
            // An "unknown" entry is not counted as a player
            int playerCount = playersMap.containsKey("unknown")
                    ? tournament.getPlayersMap().size() - 1
                    : tournament.getPlayersMap().size();
            List<Standing> standings;
            // Tests the raw protobuf status, not the mapped one. An upcoming tournament gets an
            // empty standings list and its live list is never read.
            if (tournament.getStatus() == Tournament$TournamentStatus.UPCOMING) {
                standings = (List) EmptyList.INSTANCE;
            } else {
                ArrayList<Standing> destination = new ArrayList<>();
                // Standings keep the order of the live list. Ids with no entry in the players map
                // give a null standing and are dropped.
                for (String playerId : tournament.getStandings().getLiveList()) {
                    Standing standing;
                    Tournament$Player player = tournament.getPlayersMap().get(playerId);
                    if (player == null) {
                        standing = null;
                    } else {
                        // Points and games come only from the player's result for the current
                        // round. For example, with currentRound 3 and results only for rounds 1
                        // and 2, the standing gets 0 points and 0 games.
                        Tournament$Match tournamentMatch = player.getResults()
                                .getRoundsMap()
                                .get(tournament.getCurrentRound());

                        float tournamentPoints;
                        int tournamentGames;
                        PlayerProfile playerProfile =
                                BroadcastMappersKt.toPlayerInfo(player);
                        if (tournamentMatch == null) {
                            tournamentPoints = 0F;
                        } else {
                            tournamentPoints = tournamentMatch.getPoints();
                        }
                        if (tournamentMatch == null) {
                            tournamentGames = 0;
                        } else {
                            tournamentGames = tournamentMatch.getGames();
                        }
                        standing = new Standing(playerProfile, tournamentPoints, tournamentGames);
                    }
                    if (standing != null) {
                        destination.add(standing);
                    }
                }
                standings = destination;
            }
            Map<String, String> descriptionsSource = tournament.getDescriptionsMap();
            Map<String, String> descriptions = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : descriptionsSource.entrySet()) {
                // Descriptions with an empty text are dropped. The LinkedHashMap keeps the source
                // map's iteration order for the rest.
                if (entry.getValue().length() > 0) {
                    descriptions.put(entry.getKey(), entry.getValue());
                }
            }
            ArrayList mediaSources = new ArrayList();
            for (Tournament$Video video : tournament.getVideoSourcesList()) {
                BroadcastInfo.YoutubeBroadcast broadcast;
                // Only videos whose type is exactly "youtube" and whose event is non-empty become
                // broadcasts, and every other video is skipped. Objects.equals also handles a null
                // type.
                if (!Objects.equals(video.getType(), "youtube")) {
                    broadcast = null;
                } else {
                    String event = video.getEvent();
                    if (event.length() == 0) {
                        broadcast = null;
                    } else {
                        String language = video.getLanguage();
                        Map<String, String> commentatorsMap = video.getCommentatorsMap();
                        ArrayList<Commentator> commentators = new ArrayList<>(commentatorsMap.size());
                        // Each commentator map entry becomes a Commentator of key and value, in
                        // the map's iteration order.
                        for (Map.Entry<String, String> commentatorEntry : commentatorsMap.entrySet()) {
                            commentators.add(new Commentator(commentatorEntry.getKey(), commentatorEntry.getValue()));
                        }
                        String eventName = video.getEvent();
                        broadcast = new BroadcastInfo.YoutubeBroadcast(language, commentators, eventName);
                    }
                }
                if (broadcast != null) {
                    mediaSources.add(broadcast);
                }
            }
            Tournament$Player winnerPlayerFull = (Tournament$Player) tournament.getPlayersMap().get(winnerId);
            PlayerProfile winningPlayer;
            // A winner is reported only when the mapped status is FINISHED and the winner id is
            // found among the players. Otherwise winningPlayer stays null.
            if (winnerPlayerFull == null || tournamentStatus != TournamentStatus.FINISHED) {
                winningPlayer = null;
            } else {
                winningPlayer = BroadcastMappersKt.toPlayerInfo(winnerPlayerFull);
            }

            Iterable sortedRounds = CollectionsHelper.u1(tournament.getFullRoundsMap().entrySet(),
                    new IntKeyComparatorA<>());
            ArrayList<RoundData> rounds = new ArrayList<>(collectionutils.CollectionsHelper.D0(sortedRounds, 10));
            for (Object roundItem : sortedRounds) {
                Map.Entry roundEntry = (Map.Entry) roundItem;
                // The map key is the round's number and is passed unchanged into RoundData.
                Integer number = (Integer) roundEntry.getKey();
                Tournament$FullRound round = (Tournament$FullRound) roundEntry.getValue();
                RoundData roundData;

                Iterable sortedMatches = CollectionsHelper.u1(round.getMatchesMap()
                        .entrySet(), new IntKeyComparatorB<>());
                ArrayList<TournamentMatch> matches = new ArrayList<>(collectionutils.CollectionsHelper.D0(sortedMatches, 10));
                for (Object matchItem : sortedMatches) {
                    Map.Entry matchEntry = (Map.Entry) matchItem;
                    Tournament$FullMatch match = (Tournament$FullMatch) matchEntry.getValue();

                    Iterable sortedGames = CollectionsHelper.u1(match.getGamesMap()
                            .entrySet(), new IntKeyComparatorC<>());
                    ArrayList<TournamentGame> games = new ArrayList<>(collectionutils.CollectionsHelper.D0(sortedGames, 10));
                    for (Object gameItem : sortedGames) {
                        Map.Entry gameMapEntry = (Map.Entry) gameItem;
                        Tournament$Game game = (Tournament$Game) gameMapEntry.getValue();
                        TournamentGame gameEntry;
                        String gameId = game.getGameKey();
                        // A profile is null when the id is missing from the players map. The raw
                        // white and black ids are still stored, so the game keeps both sides'
                        // identifiers.
                        Tournament$Player white = (Tournament$Player) tournament.getPlayersMap()
                                .get(game.getPlayers().getWhite());
                        PlayerProfile whiteProfile;
                        if (white == null) {
                            whiteProfile = null;
                        } else {
                            whiteProfile = BroadcastMappersKt.toPlayerInfo(white);
                        }
                        String whiteId = game.getPlayers().getWhite();
                        Tournament$Player black = (Tournament$Player) tournament.getPlayersMap()
                                .get(game.getPlayers().getBlack());
                        PlayerProfile blackProfile;
                        if (black == null) {
                            blackProfile = null;
                        } else {
                            blackProfile = BroadcastMappersKt.toPlayerInfo(black);
                        }
                        String blackId = game.getPlayers().getBlack();
                        Tournament$ValidGameStatus validGameStatus = game.getGameStatus()
                                .getStatus();
                        GameStatus gameStatus;
                        // The mapping goes by ordinal, so it depends on the declaration order of
                        // Tournament$ValidGameStatus. Any constant at ordinal 3 or beyond gives a
                        // null gameStatus.
                        switch (validGameStatus.ordinal()) {
                            case 0:
                                gameStatus = GameStatus.UPCOMING;
                                break;
                            case 1:
                                gameStatus = GameStatus.LIVE;
                                break;
                            case 2:
                                gameStatus = GameStatus.FINISHED;
                                break;
                            default:
                                gameStatus = null;
                                break;
                        }
                        float whiteScore = game.getGameStatus().getWhite();
                        float blackScore = game.getGameStatus().getBlack();

                        Tournament$EndedBy endedBy = game.getGameStatus().getEndedBy();
                        GameResult result;
                        // This also maps by ordinal: positions 0 through 14 give a result, and any
                        // later constant leaves result null.
                        switch (endedBy.ordinal()) {
                            case 0:
                                result = GameResult.CHECKMATE;
                                break;
                            case 1:
                                result = GameResult.RESIGN;
                                break;
                            case 2:
                                result = GameResult.CLOCKFLAG;
                                break;
                            case 3:
                                result = GameResult.CLOCKFLAG_VS_INSUFFICENT_MATERIAL;
                                break;
                            case 4:
                                result = GameResult.DRAW_AGREED;
                                break;
                            case 5:
                                result = GameResult.INSUFFICENT_MATERIAL;
                                break;
                            case 6:
                                result = GameResult.REPETITION;
                                break;
                            case 7:
                                result = GameResult.NO_ACTION;
                                break;
                            case 8:
                                result = GameResult.STALEMATE;
                                break;
                            case 9:
                                result = GameResult.BOTH_FLAGS_DOWN;
                                break;
                            case 10:
                                result = GameResult.ABORTED;
                                break;
                            case 11:
                                result = GameResult.DISCONNECT_TIMEOUT;
                                break;
                            case 12:
                                result = GameResult.TOURNAMENT_NO_SHOW;
                                break;
                            case 13:
                                result = GameResult.TOURNAMENT_WITHDRAW;
                                break;
                            case 14:
                                result = GameResult.TOURNAMENT_BYE;
                                break;
                            default:
                                result = null;
                                break;
                        }
                        int whiteTime = game.getClock().getWhite();
                        int blackTime = game.getClock().getBlack();
                        // The clock's now value is split into seconds and nanos, and both are
                        // converted to milliseconds and summed, with the nanos truncated. For
                        // example, 12 s plus 345,678,901 ns gives 12,000 + 345 = 12,345 ms.
                        long secondsToMs = TimeUnit.SECONDS.toMillis(game.getClock().getNow().getSeconds());
                        long nanoSecondsToMs = TimeUnit.NANOSECONDS.toMillis(game.getClock().getNow().getNanos());
                        long clockTimestamp = secondsToMs + nanoSecondsToMs;

                        Tournament$Evaluation.EvalCase evalCase = game.getEngine().getEvalCase();
                        Evaluation evaluation;
                        if (evalCase == Tournament$Evaluation.EvalCase.SCORE) {
                            // The score is divided by 100 into pawns, so a score of -150 becomes
                            // Pawns(-1.5).
                            float pawns = ((float) game.getEngine().getScore()) / 100F;
                            evaluation = new Evaluation.Pawns(pawns);
                        } else if (evalCase == Tournament$Evaluation.EvalCase.MATE) {
                            int mate = game.getEngine().getMate();
                            // The sign of the mate count picks the side and the magnitude is kept.
                            // A mate of -3 gives LosingMate(3) and a mate of 4 gives
                            // WinningMate(4).
                            if (mate < 0) {
                                evaluation = new Evaluation.LosingMate(-mate);
                            } else if (mate > 0) {
                                evaluation = new Evaluation.WinningMate(mate);
                            } else {
                                evaluation = new Evaluation.Pawns(0f);
                            }
                        } else {
                            // When the evaluation holds neither a score nor a mate, a zero pawn
                            // evaluation is used.
                            evaluation = new Evaluation.Pawns(0f);
                        }

                        String currentFen = game.getCurrentFen();
                        String sFenToFen = FenUtils.sFenToFen(currentFen);
                        // If sFenToFen returns null, the raw currentFen string is kept. The
                        // earlier FEN below uses the same fallback.
                        if (sFenToFen == null) {
                            sFenToFen = game.getCurrentFen();
                        }

                        String earlierFen = game.getEarlierFen();
                        String earlierFenToFen = FenUtils.sFenToFen(earlierFen);
                        if (earlierFenToFen == null) {
                            earlierFenToFen = game.getEarlierFen();
                        }

                        List<String> lastMoves = game.getLastMovesList();
                        // Every game carries the timestamp from the incoming pair, so games from
                        // one fetch share the same value.
                        gameEntry = new TournamentGame(gameId, whiteProfile, whiteId, blackProfile,
                                blackId, gameStatus, whiteScore, blackScore, result, whiteTime, blackTime,
                                clockTimestamp, evaluation, sFenToFen, earlierFenToFen, lastMoves, timestamp);
                        games.add(gameEntry);
                    }
                    // Each match entry yields one TournamentMatch, even when its games map is
                    // empty.
                    matches.add(new TournamentMatch(games));
                }
                int roundNumber = number;
                // The start date seconds are multiplied by 1000 in long arithmetic to give
                // milliseconds. The base and increment are narrowed to int by the casts.
                roundData = new RoundData(roundNumber, 1000 * round.getStartDate().getSeconds(),
                        (int) round.getTimeControl().getBase(),
                        (int) round.getTimeControl().getIncrement(), matches);

                rounds.add(roundData);
            }
            // This point is reached only with a non-null tournament that has a title and a mapped
            // status.
            fullTournament = new FullTournament(tournamentInfo, descriptions, mediaSources, winningPlayer,
                    playerCount, standings, rounds);
        }
        // fullTournament is null here only when the incoming tournament was null, which gives an
        // empty Optional.
        return new Optional<>(fullTournament);
    }
}
