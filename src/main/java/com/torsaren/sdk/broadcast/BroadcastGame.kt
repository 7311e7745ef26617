/*
 * Follows a broadcast chess game over a socket without allowing moves, and exposes it as board,
 * clock, player and game-info streams for GameSession and EvaluationSource. start() merges two
 * inputs into the Updater callbacks: full snapshots, requested again on each reconnect, and JSON
 * move diffs. A full snapshot rebuilds the Board from its move map and derives clocks from
 * per-knot timestamps counted back from the last mainline move time. A partial diff extends the
 * stored fullGame move by move, and asks for a new snapshot when it cannot apply a change.
 * fetchEvaluation reads a shared FEN-keyed analysis cache fed by the same socket, and stop()
 * disposes the held subscriptions and releases the board.
 */
package com.torsaren.sdk.broadcast

import Chess24.Protobuf.Legacy.`Tournament$BroadcastGame`
import Chess24.Protobuf.Legacy.`Tournament$BroadcastGame`.Builder
import Chess24.Protobuf.Legacy.`Tournament$GamePlayer`
import Chess24.Protobuf.Legacy.`Tournament$BroadcastResponse` as BroadcastResponse
import Chess24.Protobuf.Legacy.`Tournament$Move` as Move
import Chess24.Protobuf.Legacy.`Tournament$ValidGameStatus` as ValidGameStatus

import app.analysis.AnalysisInfo
import app.analysis.AnalysisMapper
import app.analysis.Evaluation
import app.analysis.Outcome
import app.analysis.EvaluationSource
import app.analysis.EvaluationsInfo
import app.chess.mapping.BroadcastClient
import app.chess.state.GameEndInfo
import app.chess.state.GameJoinInfo
import app.chess.state.GameSession
import app.chess.state.GameStartResult
import app.fen.FenUtils
import app.model.GameInfo
import app.model.GamePlayerInfo
import app.model.GameStatus2 as GameStatus
import app.model.User
import app.tournament.TournamentGame
import app.tournament.BroadcastMappersKt.createPlayerEntity
import app.tournament.BroadcastMappersKt.toBroadcastPlayer
import io.reactivex.rxkotlin.addTo
import app.chess.mapping.SocketError
import extensions.endInfoFor

import com.torsaren.sdk.board.Board
import com.torsaren.sdk.board.GameState
import com.torsaren.sdk.board.MoveInfo
import com.torsaren.sdk.board.Piece
import com.torsaren.sdk.board.PieceColor
import com.torsaren.sdk.board.SimpleMove
import com.torsaren.sdk.board.Square
import com.torsaren.sdk.broadcast.json.GameUpdateDiff
import com.torsaren.sdk.game.DrawOfferStatus
import com.torsaren.sdk.model.GameDrawReason
import com.torsaren.sdk.model.GamePool
import com.torsaren.sdk.model.GameRules
import com.torsaren.sdk.model.GameWinReason
import com.torsaren.sdk.protobuf.Messages
import com.squareup.moshi.Moshi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * The only initial position accepted: updateClockAndStatus emits Waiting for any other start FEN,
 * even after castling letters are normalised. The same comparison also selects
 * GameRules.STANDARD_CHESS.
 */
private const val STANDARD_CHESS_FEN = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"

/**
 * gameData supplies only the game key and the initial player entities. socketConnected emits
 * (connected, client-server time difference in ms), and each change to connected=true triggers new
 * broadcast and analysis subscriptions.
 */
class BroadcastGame(
  gameData: TournamentGame,
  private val socketConnected: Observable<Pair<Boolean, Long>>,
  private val broadcastSocketController: BroadcastClient)
  : GameSession, EvaluationSource {

  /**
   * Full pairs a snapshot with the clock offset that is added to its server timestamps. Partial
   * wraps a response whose diffs field is JSON, which start() parses with updateAdapter.
   */
  sealed class BroadcastUpdate {
    data class Full(
      val data: `Tournament$BroadcastGame`,
      val clientServerTimeDiffMs: Long): BroadcastUpdate()

    data class Partial(
      val data: BroadcastResponse): BroadcastUpdate()
  }

  /**
   * Latest snapshot: onFullUpdate replaces it, and onPartialUpdate rebuilds it from a builder
   * copy, so it must be non-null before any partial update arrives.
   */
  var fullGame: `Tournament$BroadcastGame`? = null
  /**
   * Position after replaying the mainline: each full update replaces it and releases the old one,
   * addMove advances it in place, and stop releases it.
   */
  var board: Board? = null

  override fun getDrawOfferEvents(): Observable<User> =
    whitePlayerStream
  override fun getPlayingAs(): PieceColor =
    startingColor
  override fun getMoveEvents(): Observable<SimpleMove> =
    whiteMoveStream
  override fun getLastMoveEvents(): Observable<SimpleMove> =
    blackMoveStream
  override fun getPlayerClock(): Observable<Long> =
    whiteClockStream
  override fun getOpponentClock(): Observable<Long> =
    blackClockStream
  override fun getOnlineStatus(): Observable<Pair<User, Boolean>> =
    blackPlayerStream
  override fun getDrawOfferStatus(): Observable<DrawOfferStatus> =
    drawOfferStatusStream
  override fun getJoinEvents(): Observable<GameJoinInfo> =
    startStream
  override fun getError(): Observable<GameStartResult> =
    errorStream
  override fun getTurnEvents(): Observable<Pair<GameInfo, PieceColor>> =
    finishedStream
  override fun getEndEvents(): Observable<GameEndInfo> =
    gameStateStream
  /**
   * The lazily checked standard FEN; it does not depend on snapshot data.
   */
  override fun getStartFen(): String =
    initialFenKnownAheadOfTime

  /**
   * FenUtils.parse yields (engine FEN, white-to-move); an unparsable FEN returns an error
   * observable instead of throwing.
   */
  override fun fetchEvaluation(fen: String): Observable<EvaluationsInfo> {
    val engineFen = FenUtils.parse(fen)
      ?: return Observable.error(IllegalArgumentException("Cannot convert FEN to analysis-engine FEN"))
    val analysisFen = engineFen.first
    val isWhiteToMove = engineFen.second
    // The pipeline waits for a connection, maps a missing FEN entry to the default Analysis and
    // filters it out, and throttles to the latest value every 300 ms. switchMapSingle drops an
    // in-flight analyze when a newer result arrives, the result is cached per FEN on the main
    // thread, and the stream starts with the cached value (read at call time) or a depth-0
    // placeholder with empty lines.
    return socketConnected.distinctUntilChanged()
      .filter { it.first }
      .switchMap {
        // add returns false when already present, so subscribeAnalysis is sent once per FEN per
        // connection; init clears the set on reconnect so requests are repeated.
        if (requestedAnalysisFens.add(analysisFen)) {
          broadcastSocketController.subscribeAnalysis(analysisFen, gameId, false)
        }
        // analysisStream replays its latest map, so a new subscriber immediately sees analyses
        // that arrived earlier.
        analysisStream
      }
      .map { it[analysisFen] ?: Messages.Analysis.getDefaultInstance() }
      .distinctUntilChanged()
      .filter { it != Messages.Analysis.getDefaultInstance() }
      .map { analysisMapper.toAnalysis(it, analysisFen, AnalysisInfo(fen, null, null, if (isWhiteToMove) PieceColor.WHITE else PieceColor.BLACK, !isWhiteToMove, null, false, 64))!! }
      .ofType(Outcome.Success::class.java).map { it.value }
      .filter { it.evaluations.isNotEmpty() }
      .throttleLatest(300L, TimeUnit.MILLISECONDS, true)
      .switchMapSingle { analysis -> analysisMapper.analyze(fen, analysisFen, analysis.evaluations).map { it to analysis } }
      .filter { it.first.isNotEmpty() }
      .map { (lines, analysis) -> EvaluationsInfo(null, analysis.depth, lines.first().score, lines, false, analysis.engineName) }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { analysisByFen[fen] = it }
      .startWith(analysisByFen[fen] ?: EvaluationsInfo(null, 0, Evaluation.Pawns(0f), emptyList(), true, null))
  }

  /**
   * Set by start(); a second start() call throws.
   */
  private var subscribed = false
  /**
   * Ensures the join event is emitted only on the first full update.
   */
  private var initialized = false
  /**
   * Once a finished snapshot has been processed, later full updates emit nothing.
   */
  private var gameFinished = false
  /**
   * Translates king-takes-own-rook castling notation into the king's two-square move, e.g. E1→H1
   * becomes E1→G1. resolveMove consults it only when the moving piece is a king.
   */
  private val castlingRookMoves = mapOf(
    SimpleMove(Square.E8, Square.H8, null) to SimpleMove(Square.E8, Square.G8, null),
    SimpleMove(Square.E8, Square.A8, null) to SimpleMove(Square.E8, Square.C8, null),
    SimpleMove(Square.E1, Square.H1, null) to SimpleMove(Square.E1, Square.G1, null),
    SimpleMove(Square.E1, Square.A1, null) to SimpleMove(Square.E1, Square.C1, null)
  )

  private val disposables = CompositeDisposable()
  /**
   * Parses the JSON diffs string of a partial BroadcastResponse into GameUpdateDiff.
   */
  private val updateAdapter = Moshi.Builder().build().adapter(GameUpdateDiff::class.java)

  // cached game data
  private val gameId = gameData.gameKey

  // moves
  private val whiteMoveSubject = PublishSubject.create<SimpleMove>()
  /**
   * Subjects are exposed as plain Observables so only this class can push values.
   */
  private val whiteMoveStream = whiteMoveSubject as Observable<SimpleMove>
  private val blackMoveSubject = PublishSubject.create<SimpleMove>()
  private val blackMoveStream = blackMoveSubject as Observable<SimpleMove>

  // clock
  private val whiteClockSubject = PublishSubject.create<Long>()
  private val whiteClockStream = whiteClockSubject as Observable<Long>
  private val blackClockSubject = PublishSubject.create<Long>()
  private val blackClockStream = blackClockSubject as Observable<Long>

  // players
  private val blackPlayerSubject = BehaviorSubject.createDefault(createPlayerEntity(gameData.blackPlayer, "Black"))
  /**
   * Pairs each distinct player with true for getOnlineStatus.
   */
  private val blackPlayerStream = blackPlayerSubject.distinctUntilChanged().map { it to true }
  private val whitePlayerSubject = BehaviorSubject.createDefault(createPlayerEntity(gameData.whitePlayer, "White"))
  private val whitePlayerStream = whitePlayerSubject.distinctUntilChanged()

  // other data
  private val drawOfferStatusStream = Observable.empty<DrawOfferStatus>()

  private val startSubject = PublishSubject.create<GameJoinInfo>()
  private val startStream = startSubject as Observable<GameJoinInfo>

  private val finishedSubject = PublishSubject.create<Pair<GameInfo, PieceColor>>()
  private val finishedStream = finishedSubject as Observable<Pair<GameInfo, PieceColor>>

  private val gameStateSubject = PublishSubject.create<GameEndInfo>()
  private val gameStateStream = gameStateSubject as Observable<GameEndInfo>

  private val errorSubject = PublishSubject.create<GameStartResult>()
  private val errorStream = errorSubject as Observable<GameStartResult>

  /**
   * Constant WHITE; onFullUpdate also passes WHITE as the perspective colour.
   */
  private val startingColor = PieceColor.WHITE

  /**
   * Parses the standard FEN once and releases the temporary Board; the returned string is the
   * standard FEN.
   */
  private val initialFenKnownAheadOfTime by lazy {
    // sanity checks
    STANDARD_CHESS_FEN.let {
      when (Board.fromFen(it)?.release()) {
        null -> STANDARD_CHESS_FEN
        else -> it
      }
    }
  }

  // timestamp at which each knot (move) was made
  private val moveTimestamps = hashMapOf<Int, Long>()

  /**
   * start() feeds updates into the Updater through applyFullUpdate and applyPartialUpdate together
   * with message ids; this listener holds the game-specific handling.
   */
  private val updater = Updater(object : Updater.UpdateListener<BroadcastUpdate.Full, GameUpdateDiff> {
    // True after a fresh snapshot has been requested and until the next full update arrives; it
    // keeps disposeOnError from sending duplicate subscribe requests.
    private var requested = false

    // Applies each diff entry in order to a builder copy of fullGame, skips entries without data,
    // and stores the built result at the end.
    override fun onPartialUpdate(diff: GameUpdateDiff) {
      val movesBuilder = fullGame!!.toBuilder()
      diff.updates.forEach { update ->
        val data = update.data ?: return@forEach
        when (update.command) {
          "addMove" -> {
            // With at most one move entry the tree is not trusted for incremental growth, so a
            // full snapshot is requested instead.
            if (movesBuilder.movesMap.size <= 1) {
              disposeOnError()
              return@forEach
            }
            // A missing parent, knot or LAN skips the entry; a missing time usage defaults to 0.
            val parentId: Int = data.parentId ?: return@forEach
            val knotId: Int = data.knotId ?: return@forEach
            val move: String = data.move ?: return@forEach
            val timeUsage: Int = data.timeUsage ?: 0
            val parentMove: Move = movesBuilder.movesMap[parentId]
              ?: return@forEach
            // A knot that already exists is ignored, so a repeated diff is not applied twice.
            if (movesBuilder.movesMap.containsKey(knotId)) {
              return@forEach
            }
            // The new node is stored first, and then its id is appended to the parent's children.
            movesBuilder.putMoves(
              knotId,
              Move.newBuilder()
                .setKnotId(knotId)
                .setLan(move)
                .setTimeUsage(timeUsage)
                .build())
            movesBuilder.putMoves(
              parentId,
              parentMove.toBuilder().addChildren(knotId).build())
            // SimpleMove.parse must succeed (!! throws otherwise). If the move is illegal on the
            // current board, the board and clocks stay unchanged, but the node remains in the
            // tree.
            val nextMove = resolveMove(board!!, SimpleMove.parse(move)!!)
              ?: return@forEach
            board!!.doMove(nextMove)
            // opponentMoved=false means no elapsed wall time is subtracted from the emitted clock.
            recordMoveClock(movesBuilder, knotId, parentId, timeUsage, nextMove, false)
          }
          "metaChanged" -> Unit
          "updateMove" -> {
            // Changes the time usage of an existing knot; an unknown knot is skipped.
            val knotId: Int = data.knotId ?: return@forEach
            val timeUsage: Int = data.timeUsage ?: return@forEach
            movesBuilder.putMoves(
              knotId,
              movesBuilder.movesMap[knotId]
                ?.toBuilder()?.setTimeUsage(timeUsage)?.build()
                ?: return@forEach)
            // When the previous knot's timestamp is known, this knot and every later key are
            // re-timestamped from cumulative usage. For example, previous 10_000 with usages 3_000
            // and 2_000 gives 13_000 and 15_000. A negative usage adds the increment: -500 with
            // increment 2_000 advances 1_500.
            moveTimestamps[knotId - 1]?.let { timestamp ->
              val incrementWhite = movesBuilder.initialClocks.white.increment
              val incrementBlack = movesBuilder.initialClocks.black.increment
              var currentTimestamp = timestamp

              movesBuilder.movesMap.filterKeys { it >= knotId }.entries
                .sortedBy { it.key }
                .forEach { (_, move) ->
                  val increment = if (move.knotId % 2 == 1) incrementWhite else incrementBlack
                  val usage = if (move.timeUsage < 0) move.timeUsage + increment else move.timeUsage.toLong()
                  currentTimestamp += usage
                  moveTimestamps[move.knotId] = currentTimestamp
                }
            }
            // Parent is assumed to be knotId - 1; opponentMoved=true allows time since the move to
            // be subtracted.
            recordMoveClock(movesBuilder, knotId, knotId - 1, timeUsage, null, true)
          }
          "resultChanged" -> disposeOnError()
          "removeMove" -> disposeOnError()
        }
      }
      // Stored even if some entries were skipped.
      fullGame = movesBuilder.build()
    }

    // Odd knot ids are white moves. This timestamps the knot, emits the move on that side's move
    // subject when one is given, and emits that side's remaining clock floored at 0.
    private fun recordMoveClock(
      builder: Builder,
      knotId: Int,
      parentId: Int,
      timeUsage: Int,
      simpleMove: SimpleMove?,
      opponentMoved: Boolean
    ) {
      val isWhiteMove = knotId % 2 == 1
      val increment = if (isWhiteMove) builder.initialClocks.white.increment else builder.initialClocks.black.increment

      val lastMoveTimestamp = moveTimestamps[parentId]
      // Without a parent timestamp the current time is used; otherwise parent time plus usage,
      // where negative usage has the side's increment added.
      val newMoveTimestamp = when (lastMoveTimestamp) {
        null -> System.currentTimeMillis()
        else -> lastMoveTimestamp + if (timeUsage < 0) timeUsage + increment else timeUsage.toLong()
      }
      moveTimestamps[knotId] = newMoveTimestamp
      // True when the parity of the move-map size matches the mover's colour (odd size with a
      // white move, or even size with a black move).
      val isMovingPlayersTurn = (builder.movesMap.size % 2 == 1) == isWhiteMove
      val timePassedSinceMove = when {
        opponentMoved && isMovingPlayersTurn -> System.currentTimeMillis() - newMoveTimestamp
        else -> 0L
      }
      when {
        isWhiteMove -> {
          simpleMove?.let(whiteMoveSubject::onNext)
          whiteClockSubject.onNext(
            max(
              computeTimeLeft(
                builder.initialClocks.white.base,
                builder.initialClocks.white.increment,
                builder.movesMap.values,
                true) - timePassedSinceMove,
              0L))
        }
        else -> {
          simpleMove?.let(blackMoveSubject::onNext)
          blackClockSubject.onNext(
            max(
              computeTimeLeft(
                builder.initialClocks.black.base,
                builder.initialClocks.black.increment,
                builder.movesMap.values,
                false) - timePassedSinceMove,
              0L))
        }
      }
    }

    // Replaces fullGame, clears the pending request flag, rebuilds all knot timestamps, and then
    // recomputes board, players, clocks and status.
    override fun onFullUpdate(fullUpdate: BroadcastUpdate.Full) {
      requested = false
      fullGame = fullUpdate.data
      if (!initialized) {
        initialized = true
        startSubject.onNext(GameJoinInfo(gameId))
      }
      // Converts the protobuf seconds and nanos to ms and adds the client-server offset. For
      // example, 1000 s, 500_000_000 ns and diff 200 give 1_000_700.
      var timestamp = TimeUnit.SECONDS.toMillis(fullUpdate.data.lastMainlineMadeAt.seconds) +
        TimeUnit.NANOSECONDS.toMillis(fullUpdate.data.lastMainlineMadeAt.nanos.toLong()) +
        fullUpdate.clientServerTimeDiffMs
      val incrementWhite = fullUpdate.data.initialClocks.white.increment
      val incrementBlack = fullUpdate.data.initialClocks.black.increment
      // Walking keys downward, the highest knot gets the mainline time, and each lower knot gets
      // the previous value minus the usage of the move above it. For example, t=100_000 with top
      // usage 4_000 gives the next knot 96_000.
      moveTimestamps.clear()
      // walk back from the last mainline move
      fullUpdate.data.movesMap.entries
        .sortedByDescending { (k, _) -> k }
        .forEach { (_, move) ->
          moveTimestamps[move.knotId] = timestamp
          val increment = if (move.knotId % 2 == 1) incrementWhite else incrementBlack
          timestamp -= if (move.timeUsage < 0) move.timeUsage + increment else move.timeUsage.toLong()
        }
      fun updateClockAndStatus(color: PieceColor) {
        // Nothing is emitted for a game already seen as finished.
        if (gameFinished) {
          return
        }
        val data = fullGame ?: throw IllegalStateException()
        whitePlayerSubject.onNext(data.meta.white.toPlayerInfo())
        blackPlayerSubject.onNext(data.meta.black.toPlayerInfo())
        // A six-field FEN has its castling field rewritten from H/h/A/a to K/k/Q/q. It is accepted
        // only if the result then equals the standard FEN; otherwise Waiting is emitted.
        val initialFen = when (data.meta.initialFen) {
          STANDARD_CHESS_FEN -> data.meta.initialFen
          else -> data.meta.initialFen.split(" ").toMutableList().let { parts ->
            when (parts.size) {
              6 -> {
                // normalize Shredder-FEN castling rights
                parts[2] = parts[2]
                  .replace('H', 'K')
                  .replace('h', 'k')
                  .replace('A', 'Q')
                  .replace('a', 'q')
                when (val fen = parts.joinToString(" ")) {
                  STANDARD_CHESS_FEN -> fen
                  else -> null
                }
              }
              else -> null
            }
          }
        } ?: run {
          // Board, players' clocks and game info stay as they were; only the player subjects have
          // been updated above.
          errorSubject.onNext(GameStartResult.Waiting)
          return
        }
        // Sorted by knot id, with leading entries without LAN (such as the root) dropped; a
        // non-empty LAN that fails to parse throws.
        val moves = data.movesMap.entries.sortedBy { (key, _) -> key }
          .dropWhile { (_, move) -> move.lan.isNullOrEmpty() }
          .map { (_, move) -> SimpleMove.parse(move.lan)!! }
        val newBoard = Board.fromFen(initialFen)?.also {
          for (move in moves) {
            // Replay stops at the first move that is not legal on the rebuilt board.
            val resolved = resolveMove(it, move) ?: break
            it.doMove(resolved)
          }
        } ?: throw IllegalArgumentException()
        // The old board is released before the new one takes its place.
        board?.release()
        board = newBoard
        // Since color is WHITE, this is true when white is to move.
        val isWhiteTurn = newBoard.currentPieceColor == color
        // Time since the highest-key timestamp; 0 when there is none, or when the adjusted
        // timestamp lies in the future.
        val timePassedSinceLastMove = run {
          val knotTimestamp = moveTimestamps.maxByOrNull { (key, _) -> key }?.value ?: 0L
          if (knotTimestamp == 0L) {
            return@run 0L
          }
          (System.currentTimeMillis() - knotTimestamp).let {
            when {
              it < 0 -> 0L
              else -> it
            }
          }
        }
        // Uses white's base and increment in seconds, e.g. 5_400_000 ms and 30_000 ms give 5400
        // and 30. An unknown combination falls back to CLASSIC_90_PLUS_30.
        val pool = GamePool.findByTimeControl(
          TimeUnit.MILLISECONDS.toSeconds(data.initialClocks.white.base).toInt(),
          TimeUnit.MILLISECONDS.toSeconds(data.initialClocks.white.increment).toInt()
        ) ?: GamePool.CLASSIC_90_PLUS_30
        // Only whole seconds of the start time are kept.
        val startDateUnix = TimeUnit.SECONDS.toMillis(data.startedAt.seconds)
        val currentTimeUnix = System.currentTimeMillis()
        val whiteTimeLeft = computeTimeLeft(
          data.initialClocks.white.base,
          data.initialClocks.white.increment,
          data.movesMap.values,
          true)
        val blackTimeLeft = computeTimeLeft(
          data.initialClocks.black.base,
          data.initialClocks.black.increment,
          data.movesMap.values,
          false)
        // Running maps to Running, and any status other than running or finished maps to Aborted.
        // For a finished game, white 1.0 wins for color, black 1.0 wins for BLACK, and any other
        // score is a draw, each with reason OTHER.
        val gameStatus: GameStatus = data.status.let { status ->
          when (status.status) {
            ValidGameStatus.GAME_RUNNING ->
              GameStatus.Running(currentTimeUnix)
            ValidGameStatus.GAME_FINISHED -> { // approximations
              val whiteResult = status.white
              val blackResult = status.black
              when {
                whiteResult == 1.0f ->
                  GameStatus.Win(
                    startDateUnix,
                    currentTimeUnix,
                    color,
                    GameWinReason.OTHER)
                blackResult == 1.0f ->
                  GameStatus.Win(
                    startDateUnix,
                    currentTimeUnix,
                    PieceColor.BLACK,
                    GameWinReason.OTHER)
                else ->
                  GameStatus.Draw(
                    startDateUnix,
                    currentTimeUnix,
                    GameDrawReason.OTHER)
              }
            }
            else -> GameStatus.Aborted(
              startDateUnix,
              currentTimeUnix)
          }
        }
        // Keys come from the moves actually played on the rebuilt board, not from the raw move
        // map.
        val playedMoves = newBoard.getAllPerformedMoves().moves.map { it.toMoveKey() }
        val gameRules = when (initialFen) {
          STANDARD_CHESS_FEN -> GameRules.STANDARD_CHESS
          else -> GameRules.OTHER
        }
        val gameInfo = GameInfo(
          gameId,
          gameStatus,
          initialFen,
          newBoard.fen,
          playedMoves,
          gameRules,
          true,
          GamePlayerInfo(
            data.meta.white.toPlayerInfo(),
            color,
            TimeUnit.SECONDS.toMillis(pool.baseSeconds.toLong()),
            TimeUnit.SECONDS.toMillis(pool.incrementSeconds.toLong()),
            when {
              // Only the side to move has elapsed time subtracted, floored at 0.
              isWhiteTurn -> (whiteTimeLeft - timePassedSinceLastMove)
                .coerceAtLeast(0)
              else -> whiteTimeLeft
            }),
          GamePlayerInfo(
            data.meta.black.toPlayerInfo(),
            PieceColor.BLACK,
            pool.baseSeconds * 1000L,
            pool.incrementSeconds * 1000L,
            when {
              !isWhiteTurn -> (blackTimeLeft - timePassedSinceLastMove)
                .coerceAtLeast(0)
              else -> blackTimeLeft
            }))
          .apply { dirty = true }

        // Emitted on every accepted snapshot, paired with the perspective colour.
        finishedSubject.onNext((gameInfo to color))

        // Sets the flag before emitting end info; !! throws if no end info can be derived.
        if (data.status.status == ValidGameStatus.GAME_FINISHED) {
          gameFinished = true
          gameStateSubject.onNext(gameInfo.endInfoFor(color)!!)
        }
      }
      // Evaluated from white's perspective only.
      updateClockAndStatus(PieceColor.WHITE)
    }

    // Sends at most one subscribe request until the next full update. If the request throws
    // IllegalStateException, requested stays false, so the next call tries again.
    private fun disposeOnError() {
      if (requested) return
      try {
        broadcastSocketController.subscribeToBroadcast(gameId)
        requested = true
      } catch (_: IllegalStateException) {
        requested = false
      }
    }
  })

  /**
   * Keeps one mutable map of the latest analysis per FEN and emits that same instance each time,
   * replaying the last one. It is subscribed at construction, so the map fills even without
   * fetchEvaluation observers.
   */
  private val analysisStream = broadcastSocketController
    .messages
    .filter { it.hasAnalysis() }
    .map { it.analysis }
    .scan(hashMapOf<String, Messages.Analysis>()) { byFen, analysis ->
      byFen[analysis.fen] = analysis
      byFen
    }
    .replay(1)
    .refCount()
    .also { it.subscribe().addTo(disposables) }
  /**
   * FENs already requested on the current connection.
   */
  @JvmField internal val requestedAnalysisFens = hashSetOf<String>()
  private val analysisMapper = AnalysisMapper()
  /**
   * Keyed by the caller's FEN, not the engine FEN; it is written on the main thread.
   */
  @JvmField internal val analysisByFen = hashMapOf<String, EvaluationsInfo>()

  /**
   * Runs after the property initialisers above, so analysisStream already exists here.
   */
  init {
    // analysis requests have to be repeated after a reconnect
    socketConnected.distinctUntilChanged()
      .filter { it.first }
      .subscribe { requestedAnalysisFens.clear() }
      .addTo(disposables)
  }

  /**
   * For each move of one colour (odd knot = white, knot 0 excluded), the move's usage is
   * subtracted and the increment added. The result is floored at 0. For example, base 60_000,
   * increment 2_000 and usages 5_000 and 3_000 give 56_000.
   */
  fun computeTimeLeft(
    base: Long,
    increment: Long,
    moves: Collection<Move>,
    isWhite: Boolean): Long {
    return max(
      moves
        .filter {
          it.knotId != 0 && (it.knotId % 2 == (if (isWhite) 1 else 0))
        }
        .fold(base) { sum, move ->
          sum - move.timeUsage + increment
        },
      0L)
  }

  /** Returns the move if it is legal on [board], translating king-takes-rook castling notation first. */
  fun resolveMove(board: Board, move: SimpleMove): SimpleMove? {
    // Returns null when the source square is empty.
    val piece = board.piecesInfo.firstOrNull {
      it.square == move.srcSquare
    }?.piece ?: return null
    val tentative = when (piece) {
      // Only king moves are translated, so a rook move such as E1→H1 is not changed.
      Piece.WHITE_KING, Piece.BLACK_KING -> castlingRookMoves[move] ?: move
      else -> move
    }
    // Legal when a valid move from the source matches the destination and promotion; the
    // translated move is returned, not the board's object.
    return board.getValidMoves(tentative.srcSquare).firstOrNull {
      (it.dstSquare == tentative.dstSquare) && (it.promotionPiece == tentative.promotion)
    }?.let { tentative }
  }

  /**
   * It can be started only once; stop() does not reset this.
   */
  override fun start() {
    if (subscribed) {
      throw IllegalStateException()
    }
    subscribed = true
    val fullGames = broadcastSocketController
      .messages
      .filter { it.hasBroadcastGame() && it.broadcastGame.id == gameId }
      .map { it.broadcastGame }
    // On every reconnect the broadcast is requested again, and switchMap pairs later snapshots
    // with that connection's clock offset while dropping the previous connection's stream.
    val fullUpdates = socketConnected.distinctUntilChanged()
      .filter { it.first }
      .switchMap { (_, clientServerTimeDiffMs) ->
        broadcastSocketController.subscribeToBroadcast(gameId)
        fullGames.map { it to clientServerTimeDiffMs }
      }
      .map { (game, clientServerTimeDiffMs) -> BroadcastUpdate.Full(game, clientServerTimeDiffMs) }
    val partialUpdates = broadcastSocketController
      .messages
      .filter { it.hasBroadcastResponse() && it.broadcastResponse.id == gameId }
      .map { BroadcastUpdate.Partial(it.broadcastResponse) }
    // Full updates pass through unchanged, and partial diffs become (GameUpdateDiff, messageId)
    // pairs. A parse failure reaches the error handler, which emits PlayError and ends this
    // subscription. Disposal through stop() unsubscribes from the broadcast.
    Observable.merge<BroadcastUpdate>(fullUpdates, partialUpdates)
      .map<Any> { update ->
        when (update) {
          is BroadcastUpdate.Full -> update
          is BroadcastUpdate.Partial -> updateAdapter.fromJson(update.data.diffs)!! to update.data.messageId
        }
      }
      .doOnDispose { broadcastSocketController.unsubscribeBroadcast(gameId) }
      .subscribe(
        { update ->
          when (update) {
            is BroadcastUpdate.Full -> updater.applyFullUpdate(update, update.data.messageId)
            is Pair<*, *> -> updater.applyPartialUpdate(update.first as GameUpdateDiff, update.second as Int)
          }
        },
        { errorSubject.onNext(GameStartResult.PlayError(SocketError.UnknownSocketError)) })
      .addTo(disposables)
  }

  /**
   * Interactive controls do nothing, because a broadcast is only watched.
   */
  override fun pause() = Unit

  override fun resume() = Unit

  override fun offerDraw() = Unit

  override fun abort() = Unit

  override fun isPaused() = false

  override fun isActive() = false

  override fun canResign() = false

  fun canAbort() = false

  override fun isOpponentConnected() = false

  override fun isDrawOfferable() = false

  override fun getPool(): GamePool? = null

  override fun getMoves(): List<SimpleMove>? = null

  /**
   * Disposes the held subscriptions, including the analysis cache feed and the reconnect listener,
   * and then frees the board.
   */
  override fun stop() {
    disposables.dispose()
    board?.release()
    board = null
  }

  override fun isLocalPlayer() = false

  override fun resign() = Unit

  override fun makeMove(move: MoveInfo?, clock: Long) = Unit

  /**
   * Unlike makeMove, which is silently ignored, applying a move throws.
   */
  override fun applyMove(move: SimpleMove?, clock: Long) {
    throw IllegalStateException("Broadcast games do not support moving")
  }

  override fun syncState(gameState: GameState, playerTime: Long, opponentTime: Long) {
  }
}

/**
 * Delegates to toBroadcastPlayer so player metadata maps the same way as elsewhere.
 */
private fun `Tournament$GamePlayer`.toPlayerInfo() = toBroadcastPlayer(this)
