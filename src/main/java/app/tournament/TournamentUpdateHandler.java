/*
 * Keeps a local tournament snapshot in step with a stream of full and partial updates delivered
 * through an Updater listener. A full update replaces the whole snapshot, while a partial update
 * merges a JSON-style diff into a builder copy of it. The merge walks rounds, then matches, then
 * games, editing each level through protobuf builders and writing the rebuilt child back into its
 * parent's map on the way up. Tournament attributes such as status and game counts are applied
 * last, and the snapshot field is swapped only after the full merge completes. A full update must
 * arrive before any partial one, because the partial path requires an existing snapshot.
 */
package app.tournament;

import Chess24.Protobuf.Legacy.Tournament$Clock;
import Chess24.Protobuf.Legacy.Tournament$EventType;
import Chess24.Protobuf.Legacy.Tournament$FullKnockoutRound;
import Chess24.Protobuf.Legacy.Tournament$FullMatch;
import Chess24.Protobuf.Legacy.Tournament$FullRound;
import Chess24.Protobuf.Legacy.Tournament$FullTournament;
import Chess24.Protobuf.Legacy.Tournament$Game;
import Chess24.Protobuf.Legacy.Tournament$GameStatus;
import Chess24.Protobuf.Legacy.Tournament$TournamentStatus;
import Chess24.Protobuf.Legacy.Tournament$ValidGameStatus;

import text.Strings;
import checks.Preconditions;

import com.torsaren.sdk.broadcast.Updater;
import com.torsaren.sdk.broadcast.json.UpdateAttributes;
import com.torsaren.sdk.broadcast.json.UpdateClock;
import com.torsaren.sdk.broadcast.json.UpdateEngine;
import com.torsaren.sdk.broadcast.json.UpdateGame;
import com.torsaren.sdk.broadcast.json.UpdateGameResult;
import com.torsaren.sdk.broadcast.json.UpdateGameStatus;
import com.torsaren.sdk.broadcast.json.UpdateMatch;
import com.torsaren.sdk.broadcast.json.UpdateRound;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TournamentUpdateHandler {

    public final String tournamentId;
    /**
     * Built in the constructor with an anonymous listener; that listener is the only code that
     * assigns tournament and version.
     */
    public final Updater<TournamentMessage.FullUpdate, UpdateDiffAndAttributes> updater;
    /**
     * Null until the first full update; after that, each partial update replaces it with a newly
     * built message.
     */
    public Tournament$FullTournament tournament;
    /**
     * Set from the full update's clientServerTimeDiffMs value, not incremented by partial updates.
     */
    public Long version;

    public TournamentUpdateHandler(String tournamentId) {

        this.tournamentId = tournamentId;

        this.updater = new Updater<>(new Updater.UpdateListener<TournamentMessage.FullUpdate, UpdateDiffAndAttributes>() {
            @Override
            public void onFullUpdate(TournamentMessage.FullUpdate update) {
                Preconditions.checkNotNullParameter(update, "update");
                TournamentUpdateHandler.this.tournament = update.data;
                TournamentUpdateHandler.this.version = update.clientServerTimeDiffMs;
            }

            @Override
            public void onPartialUpdate(UpdateDiffAndAttributes update) {
                Preconditions.checkNotNullParameter(update, "update");
                // A partial update that arrives before any full update fails here, and the
                // snapshot stays null.
                Preconditions.checkNotNull(tournament);

                // Every edit goes into this builder copy, so the tournament field keeps its old
                // value until the build at the end of the method.
                Tournament$FullTournament.FullTournamentBuilder tournamentBuilder =
                        (Tournament$FullTournament.FullTournamentBuilder) tournament.toBuilder();

                // Keys arrive as strings; keys that are not numbers become null and are skipped below.
                Map<String, UpdateRound> rounds = update.diff.rounds;
                // The LinkedHashMap keeps the diff's round order, so rounds are merged in the
                // order the diff lists them.
                Map<Integer, UpdateRound> updateRounds = new LinkedHashMap<>(collectionutils.CollectionsHelper.Z(rounds.size()));
                for (Map.Entry<String, UpdateRound> entry : rounds.entrySet()) {
                    updateRounds.put(Strings.toIntOrNull(entry.getKey()), entry.getValue());
                }


                for (Map.Entry<Integer, UpdateRound> e : (Set<Map.Entry<Integer, UpdateRound>>) updateRounds.entrySet()) {
                    Integer roundId = e.getKey();
                    UpdateRound updateRound = e.getValue();
                    if (roundId == null) continue;

                    // The event type decides which map holds the rounds: knockout tournaments use
                    // knockoutRounds and all others use fullRounds.
                    if (((Tournament$FullTournament) tournamentBuilder.instance).getEventType() == Tournament$EventType.KNOCKOUT) {

                        // Rounds that are not known locally are skipped.
                        Map<Integer, Tournament$FullKnockoutRound> knockoutRoundsMap =
                                ((Tournament$FullTournament) tournamentBuilder.instance).getKnockoutRoundsMap();
                        Tournament$FullKnockoutRound knockoutRound =
                                knockoutRoundsMap.containsKey(roundId) ? knockoutRoundsMap.get(roundId) : null;
                        Tournament$FullKnockoutRound.FullKnockoutRoundBuilder roundBuilder = knockoutRound != null
                                ? (Tournament$FullKnockoutRound.FullKnockoutRoundBuilder) knockoutRound.toBuilder()
                                : null;

                        // A diff can only change rounds, matches and games that already exist; it
                        // never creates new entries at any level.
                        if (roundBuilder == null) continue;

                        Map<String, UpdateMatch> matches = updateRound.matches;
                        // Match keys are converted the same way as round keys, and a key that
                        // becomes null is skipped.
                        Map<Integer, UpdateMatch> updateMatches = new LinkedHashMap<>(collectionutils.CollectionsHelper.Z(matches.size()));
                        for (Map.Entry<String, UpdateMatch> entry : matches.entrySet()) {
                            updateMatches.put(Strings.toIntOrNull(entry.getKey()), entry.getValue());
                        }


                        for (Map.Entry<Integer, UpdateMatch> e2 : (Set<Map.Entry<Integer, UpdateMatch>>) updateMatches.entrySet()) {
                            Integer matchId = e2.getKey();
                            UpdateMatch updateMatch = e2.getValue();
                            if (matchId == null) continue;

                            // Reading through roundBuilder.instance means that changes already
                            // written to this round builder are visible here.
                            Map<Integer, Tournament$FullMatch> matchesMap =
                                    ((Tournament$FullKnockoutRound) roundBuilder.instance).getMatchesMap();
                            Tournament$FullMatch match = matchesMap.containsKey(matchId) ? matchesMap.get(matchId) : null;
                            Tournament$FullMatch.FullMatchBuilder matchBuilder =
                                    match != null ? (Tournament$FullMatch.FullMatchBuilder) match.toBuilder() : null;

                            if (matchBuilder == null) continue;


                            Map<String, UpdateGame> games = updateMatch.games;
                            Map<Integer, UpdateGame> updateGames = new LinkedHashMap<>(collectionutils.CollectionsHelper.Z(games.size()));
                            for (Map.Entry<String, UpdateGame> entry : games.entrySet()) {
                                updateGames.put(Strings.toIntOrNull(entry.getKey()), entry.getValue());
                            }

                            for (Map.Entry<Integer, UpdateGame> e3 : (Set<Map.Entry<Integer, UpdateGame>>) updateGames.entrySet()) {
                                Integer gameId = e3.getKey();
                                UpdateGame updateGame = e3.getValue();
                                if (gameId == null) continue;
                                // applyGameUpdate writes each rebuilt game straight into
                                // matchBuilder's games map.
                                applyGameUpdate(matchBuilder, gameId, updateGame);
                            }

                            Tournament$FullMatch fullGame = matchBuilder.build();
                            Objects.requireNonNull(fullGame);
                            // In protobuf-lite builders, copyOnWrite must come before each direct
                            // change to instance, so that the builder's own copy is changed and
                            // not a message that may still be shared.
                            roundBuilder.copyOnWrite();
                            Map<Integer, Tournament$FullMatch> mutableMatchesMap = ((Tournament$FullKnockoutRound) roundBuilder.instance).getMutableMatchesMap();
                            // The rebuilt match replaces the old entry under the same id, and the
                            // round builder carries it upward.
                            mutableMatchesMap.put(matchId, fullGame);
                        }

                        Tournament$FullKnockoutRound fullRound = roundBuilder.build();
                        Objects.requireNonNull(fullRound);
                        tournamentBuilder.copyOnWrite();
                        Map<Integer, Tournament$FullKnockoutRound> mutableRoundsMap = ((Tournament$FullTournament) tournamentBuilder.instance).getMutableKnockoutRoundsMap();
                        // Writing the rebuilt round back under its id is what makes the match and
                        // game changes reach the tournament.
                        mutableRoundsMap.put(roundId, fullRound);

                    } else {
                        // Rounds that are not known locally are skipped.
                        Map<Integer, Tournament$FullRound> fullRoundsMap =
                                ((Tournament$FullTournament) tournamentBuilder.instance).getFullRoundsMap();
                        Tournament$FullRound round = fullRoundsMap.containsKey(roundId) ? fullRoundsMap.get(roundId) : null;
                        Tournament$FullRound.FullRoundBuilder roundBuilder =
                                round != null ? (Tournament$FullRound.FullRoundBuilder) round.toBuilder() : null;

                        if (roundBuilder == null) continue;


                        Map<String, UpdateMatch> matches = updateRound.matches;
                        Map<Integer, UpdateMatch> updateMatches = new LinkedHashMap<>(collectionutils.CollectionsHelper.Z(matches.size()));
                        for (Map.Entry<String, UpdateMatch> entry : matches.entrySet()) {
                            updateMatches.put(Strings.toIntOrNull(entry.getKey()), entry.getValue());
                        }

                        for (Map.Entry<Integer, UpdateMatch> e2 : (Set<Map.Entry<Integer, UpdateMatch>>) updateMatches.entrySet()) {
                            Integer matchId = e2.getKey();
                            UpdateMatch updateMatch = e2.getValue();
                            if (matchId == null) continue;

                            Map<Integer, Tournament$FullMatch> matchesMap =
                                    ((Tournament$FullRound) roundBuilder.instance).getMatchesMap();
                            Tournament$FullMatch match = matchesMap.containsKey(matchId) ? matchesMap.get(matchId) : null;
                            Tournament$FullMatch.FullMatchBuilder matchBuilder =
                                    match != null ? (Tournament$FullMatch.FullMatchBuilder) match.toBuilder() : null;

                            if (matchBuilder == null) continue;


                            Map<String, UpdateGame> games = updateMatch.games;
                            Map<Integer, UpdateGame> updateGames = new LinkedHashMap<>(collectionutils.CollectionsHelper.Z(games.size()));
                            for (Map.Entry<String, UpdateGame> entry : games.entrySet()) {
                                updateGames.put(Strings.toIntOrNull(entry.getKey()), entry.getValue());
                            }

                            for (Map.Entry<Integer, UpdateGame> e3 : (Set<Map.Entry<Integer, UpdateGame>>) updateGames.entrySet()) {
                                Integer gameId = e3.getKey();
                                UpdateGame updateGame = e3.getValue();
                                if (gameId == null) continue;
                                applyGameUpdate(matchBuilder, gameId, updateGame);
                            }

                            Tournament$FullMatch fullGame = matchBuilder.build();
                            Objects.requireNonNull(fullGame);
                            roundBuilder.copyOnWrite();
                            Map<Integer, Tournament$FullMatch> mutableMatchesMap = ((Tournament$FullRound)roundBuilder.instance).getMutableMatchesMap();
                            mutableMatchesMap.put(matchId, fullGame);
                        }

                        Tournament$FullRound fullRound = roundBuilder.build();
                        Objects.requireNonNull(fullRound);
                        tournamentBuilder.copyOnWrite();
                        Map<Integer, Tournament$FullRound> mutableRoundsMap = ((Tournament$FullTournament) tournamentBuilder.instance).getMutableFullRoundsMap();
                        mutableRoundsMap.put(roundId, fullRound);
                    }
                }

                UpdateAttributes attrs = update.attributes;
                if (attrs != null) {
                    Tournament$TournamentStatus status = null;
                    String statusStr = attrs.status;
                    String lowercaseStr = null;
                    if (statusStr != null) {
                        Locale locale = Locale.US;
                        Preconditions.checkNotNullExpressionValue(locale, "US");
                        // Lowercasing with Locale.US gives the same result under any device
                        // locale; for example "RUNNING" becomes "running" and maps to RUNNING.
                        lowercaseStr = statusStr.toLowerCase(locale);
                        Preconditions.checkNotNullExpressionValue(lowercaseStr, "this as java.lang.String).toLowerCase(locale)");
                    }

                    if (lowercaseStr != null) {
                        switch (lowercaseStr) {
                            case "upcoming":
                                status = Tournament$TournamentStatus.UPCOMING;
                                break;
                            case "running":
                                status = Tournament$TournamentStatus.RUNNING;
                                break;
                            case "finished":
                                status = Tournament$TournamentStatus.FINISHED;
                                break;
                            case "paused":
                                status = Tournament$TournamentStatus.PAUSED;
                                break;
                        }
                    }

                    // A status not listed above, or a missing one, leaves status null, and the
                    // tournament's current status is kept.
                    if (status != null) {
                        tournamentBuilder.copyOnWrite();
                        ((Tournament$FullTournament) tournamentBuilder.instance).setStatus(status);
                    }
                }

                UpdateAttributes diffAttrs = update.attributes;
                if (diffAttrs != null) {
                    Number finishedGames = diffAttrs.finishedGames;
                    if (finishedGames != null) {
                        // intValue truncates any fractional part, so a count received as 12.0 is
                        // stored as 12.
                        int finished = finishedGames.intValue();
                        tournamentBuilder.copyOnWrite();
                        ((Tournament$FullTournament) tournamentBuilder.instance).setFinishedGames(finished);
                    }
                }

                UpdateAttributes diffAttrs2 = update.attributes;
                if (diffAttrs2 != null) {
                    Number runningGames = diffAttrs2.runningGames;
                    if (runningGames != null) {
                        int running = runningGames.intValue();
                        tournamentBuilder.copyOnWrite();
                        ((Tournament$FullTournament) tournamentBuilder.instance).setRunningGames(running);
                    }
                }

                // The snapshot is swapped only here, so an exception thrown earlier in the merge
                // leaves the previous tournament in place.
                tournament = tournamentBuilder.build();
            }
        });
    }

    /**
     * Merges one game's diff into matchBuilder; every field left null in updateGame keeps its
     * current value, and an unknown gameId leaves the match unchanged.
     */
    public final void applyGameUpdate(Tournament$FullMatch.FullMatchBuilder matchBuilder, int gameId, UpdateGame updateGame) {
        Map<Integer, Tournament$Game> gamesMap = ((Tournament$FullMatch) matchBuilder.instance).getGamesMap();
        Tournament$Game game = gamesMap.containsKey(gameId) ? gamesMap.get(gameId) : null;
        Tournament$Game.GameBuilder gameBuilder = game != null ? (Tournament$Game.GameBuilder) game.toBuilder() : null;

        if (gameBuilder == null) return;


        UpdateClock updateClock = updateGame.clock;
        if (updateClock != null) {
            // The clock builder starts from the game's existing clock, so a diff carrying only one
            // side's time leaves the other side's time as it was.
            Tournament$Clock.ClockBuilder clockBuilder = (Tournament$Clock.ClockBuilder) ((Tournament$Game) gameBuilder.instance).getClock().toBuilder();
            Number black = updateClock.black;
            if (black != null) {
                int blackTime = black.intValue();
                clockBuilder.copyOnWrite();
                ((Tournament$Clock) clockBuilder.instance).setBlack(blackTime);
            }
            Number white = updateClock.white;
            if (white != null) {
                int whiteTime = white.intValue();
                clockBuilder.copyOnWrite();
                ((Tournament$Clock) clockBuilder.instance).setWhite(whiteTime);
            }
            Number now = updateClock.now;
            if (now != null) {
                // Milliseconds are split into seconds and nanos; for example 1234567 ms becomes
                // 1234 seconds and 567000000 nanos.
                long ms = now.longValue();
                GeneratedMessageLite.Builder build = Timestamp.newBuilder();
                build.copyOnWrite();
                ((Timestamp) build.instance).setSeconds(ms / 1000);
                build.copyOnWrite();
                ((Timestamp) build.instance).setNanos((int) (1_000_000 * (ms % 1000)));
                clockBuilder.copyOnWrite();
                ((Tournament$Clock) clockBuilder.instance).setNow((Timestamp) build.build());
            }

            gameBuilder.copyOnWrite();
            ((Tournament$Game) gameBuilder.instance).setClock(clockBuilder.build());
        }


        String earlierFen = updateGame.earlierFen;
        if (earlierFen != null) {

            gameBuilder.copyOnWrite();
            ((Tournament$Game) gameBuilder.instance).setEarlierFen(earlierFen);
        }

        String currentFen = updateGame.currentFen;
        if (currentFen != null) {

            gameBuilder.copyOnWrite();
            ((Tournament$Game) gameBuilder.instance).setCurrentFen(currentFen);
        }

        UpdateEngine updateEngine = updateGame.engine;
        if (updateEngine != null) {
            Number score = updateEngine.score;
            if (score != null) {
                int engineScore = score.intValue();
                gameBuilder.copyOnWrite();
                ((Tournament$Game) gameBuilder.instance).setEngineScore(engineScore);
            }
        }

        // A non-empty list replaces all stored last moves, while an empty list leaves them alone;
        // lastMoves itself must not be null because isEmpty is called on it.
        if (!updateGame.lastMoves.isEmpty()) {
            gameBuilder.copyOnWrite();
            ((Tournament$Game) gameBuilder.instance).clearLastMoves();
            List<String> moves = updateGame.lastMoves;
            gameBuilder.copyOnWrite();
            ((Tournament$Game) gameBuilder.instance).addAllLastMoves(moves);
        }

        UpdateGameStatus updateStatus = updateGame.status;
        if (updateStatus != null) {
            // The status builder starts from the game's current status, so result scores and the
            // status string can each be updated separately.
            Tournament$GameStatus.GameStatusBuilder gameStatusBuilder = (Tournament$GameStatus.GameStatusBuilder) ( (Tournament$Game) gameBuilder.instance ).getGameStatus().toBuilder();

            UpdateGameResult updateResult = updateStatus.result;
            if (updateResult != null) {
                Number black = updateResult.black;
                if (black != null) {
                    // Scores are stored as floats, so a fractional value such as 0.5 is kept
                    // rather than truncated.
                    float blackScore = black.floatValue();
                    gameStatusBuilder.copyOnWrite();
                    ((Tournament$GameStatus) gameStatusBuilder.instance).setBlack(blackScore);
                }
            }
            UpdateGameResult updateResult2 = updateStatus.result;
            if (updateResult2 != null) {
                Number white = updateResult2.white;
                if (white != null) {
                    float whiteScore = white.floatValue();
                    gameStatusBuilder.copyOnWrite();
                    ((Tournament$GameStatus) gameStatusBuilder.instance).setWhite(whiteScore);
                }
            }

            Tournament$ValidGameStatus gameStatus = null;
            String validGameStatusStr = updateStatus.status;
            String lower = null;
            if (validGameStatusStr != null) {
                Locale locale = Locale.US;
                Preconditions.checkNotNullExpressionValue(locale, "US");
                lower = validGameStatusStr.toLowerCase(locale);
                Preconditions.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(locale)");
            }

            if (lower != null) {
                // Unlike the tournament status mapping, there is no case for "paused" here; that
                // value, or any other unlisted one, leaves the game status unchanged.
                switch (lower) {
                    case "upcoming":
                        gameStatus = Tournament$ValidGameStatus.GAME_UPCOMING;
                        break;
                    case "running":
                        gameStatus = Tournament$ValidGameStatus.GAME_RUNNING;
                        break;
                    case "finished":
                        gameStatus = Tournament$ValidGameStatus.GAME_FINISHED;
                        break;
                }
            }

            if (gameStatus != null) {
                gameStatusBuilder.copyOnWrite();
                ((Tournament$GameStatus) gameStatusBuilder.instance).setStatus(gameStatus);
            }
            // The status message is written back whenever the diff carries a status object, even
            // if only a score changed.
            gameBuilder.copyOnWrite();
            ((Tournament$Game) gameBuilder.instance).setGameStatus(gameStatusBuilder.build());
        }


        Tournament$Game fullGame = gameBuilder.build();
        Objects.requireNonNull(fullGame);

        matchBuilder.copyOnWrite();
        Map<Integer, Tournament$Game> mutableGamesMap = ((Tournament$FullMatch) matchBuilder.instance).getMutableGamesMap();
        // The game is put back under the same id, and the caller later builds matchBuilder and
        // writes the match into its round.
        mutableGamesMap.put(gameId, fullGame);
    }

}
