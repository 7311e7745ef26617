/*
 * Converts protobuf game messages into the app's board and game model. toGame drives the
 * conversion: from one GameMessage it reads the clocks, the white and black players, the start and
 * current FEN, the move list and the outcome, and passes each part to the smaller mappers for
 * players, moves and squares, time controls and results. toProtoSquare is the one mapper that goes
 * the other way, from a board square to a protobuf square. Every method is static and keeps no
 * state, so they can be called in any order.
 */
package app.chess.mapping;

import app.model.GameInfo;
import app.model.GamePlayerInfo;
import app.model.GameStatus2;
import app.model.User;
import app.model.UserData;

import com.torsaren.sdk.board.Piece;
import com.torsaren.sdk.board.PieceColor;
import com.torsaren.sdk.board.SimpleMove;
import com.torsaren.sdk.board.Square;
import com.torsaren.sdk.model.GameDrawReason;
import com.torsaren.sdk.model.GamePool;
import com.torsaren.sdk.model.GameRules;
import com.torsaren.sdk.model.GameWinReason;
import com.torsaren.sdk.model.UserEloData;
import com.torsaren.sdk.model.UserType;
import com.torsaren.sdk.protobuf.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.fen.FenUtils;
import kotlin.Pair;
import collectionutils.CollectionsHelper;

public final class MessageMappersKt {

    /**
     * Any colour other than BLACK or WHITE maps to null, so callers must handle a missing colour;
     * toMove treats it as white.
     */
    public static final PieceColor toPieceColor(Messages.Color color) {
        switch (color) {
            case BLACK:
                return PieceColor.BLACK;
            case WHITE:
                return PieceColor.WHITE;
            default:
                return null;
        }
    }

    public static final Square toBoardSquare(Messages.Square square) {
        // The protobuf x is a 1-based file index and y is the rank, so x=5, y=4 becomes "e4". An x
        // outside 1..8 makes charAt throw StringIndexOutOfBoundsException rather than return a
        // square.
        return Square.Companion.parse("" + "abcdefgh".charAt(square.getX() - 1) + square.getY());
    }

    public static final Messages.Square toProtoSquare(Square square) {
        // Inverse of toBoardSquare: it reads the file letter and rank digit of the algebraic name,
        // so "e4" gives x=5, y=4. It relies on the name having at least two characters.
        Messages.Square build = Messages.Square.newBuilder().setX(square.algebraicName.charAt(0) - 'a' + 1).setY(square.algebraicName.charAt(1) - '1' + 1).build();
        return build;
    }

    public static final GameInfo toGame(Messages.GameMessage toGame, String whiteCountry, String blackCountry) {
        Long whiteTimeLeft;
        Long blackTimeLeft;
        // Clocks are only read for timed pools; in an UNLIMITED game both sides get a null time
        // left.
        if (GamePool.Companion.fromProto(toGame) != GamePool.UNLIMITED) {
            whiteTimeLeft = null;
            Long blackTime = null;
            Iterator<Messages.Timeleft> it = toGame.getTimesLeftList().iterator();
            while (it.hasNext()) {
                // If the list holds two entries for the same colour, the later one wins; a colour
                // with no entry keeps a null time left.
                Messages.Timeleft timeleft = it.next();
                if (timeleft.getColor() == Messages.Color.WHITE) {
                    whiteTimeLeft = Long.valueOf(timeleft.getTimeLeft());
                } else if (timeleft.getColor() == Messages.Color.BLACK) {
                    blackTime = Long.valueOf(timeleft.getTimeLeft());
                }
            }
            blackTimeLeft = blackTime;
        } else {
            whiteTimeLeft = null;
            blackTimeLeft = null;
        }
        // The first player listed as WHITE is taken; if there is none the side becomes
        // UserData.GUEST and no country is applied.
        Iterator<Messages.Player> it2 = toGame.getPlayersList().iterator();
        Object next = null;
        while (true) {
            if (!it2.hasNext()) {
                next = null;
                break;
            } else {
                next = it2.next();
                if (((Messages.Player) next).getColor() == Messages.Color.WHITE) {
                    break;
                }
            }
        }
        Messages.Player player = (Messages.Player) next;
        User player2 = player == null ? UserData.GUEST : toPlayer(player, whiteCountry);
        Iterator<Messages.Player> it3 = toGame.getPlayersList().iterator();
        // The same variable is reused for the black search and is reset to null when no BLACK
        // player is found, so a missing black player also falls back to GUEST.
        while (true) {
            if (!it3.hasNext()) {
                next = null;
                break;
            }
            next = it3.next();
            if (((Messages.Player) next).getColor() == Messages.Color.BLACK) {
                break;
            }
        }
        Messages.Player player3 = (Messages.Player) next;
        String startFen = FenUtils.normalizeFen(toGame.getPool().getFen());
        String fen = FenUtils.normalizeFen(toGame.getFen());
        List<Messages.Move> movesList = toGame.getMovesList();
        // The capacity passed here only presizes the list; moves are mapped one by one in message
        // order, so their order matches the game.
        ArrayList<SimpleMove> moves = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(movesList, 10));
        for (Messages.Move move : movesList) {
            moves.add(toMove(move));
        }
        // A null normalised FEN becomes an empty string. A variants type of 0 means standard chess
        // and any other value becomes GameRules.OTHER. Base time and increment are read separately
        // for each colour.
        return new GameInfo(toGame.getSessionId(), toGameResult(toGame.getMeta().getStatus(), toGame.getMeta().getGameEndReason(), toGame.getMeta().getStartTime(), toGame.getMeta().getFinishTime()), startFen == null ? "" : startFen, fen == null ? "" : fen, moves, toGame.getPool().getVariantsType() == 0 ? GameRules.STANDARD_CHESS : GameRules.OTHER, toGame.getMeta().getIsRated(), new GamePlayerInfo(player2, PieceColor.WHITE, getBaseTimeMillis(toGame, PieceColor.WHITE), getIncrementMillis(toGame, PieceColor.WHITE), whiteTimeLeft), new GamePlayerInfo(player3 == null ? UserData.GUEST : toPlayer(player3, blackCountry), PieceColor.BLACK, getBaseTimeMillis(toGame, PieceColor.BLACK), getIncrementMillis(toGame, PieceColor.BLACK), blackTimeLeft));
    }

    public static final SimpleMove toMove(Messages.Move move) {
        PieceColor color = PieceColor.WHITE;
        Square boardSquare = toBoardSquare(move.getStartSquare());
        Square boardSquare2 = toBoardSquare(move.getEndSquare());
        // Only the four corner end squares are rewritten; a castling move that ends on any other
        // square keeps its original end square.
        if (move.getValidCastle()) {
            // A castling move ends on the rook's corner square; use the king's target square instead.
            int ordinal = boardSquare2.ordinal();
            if (ordinal == 0) {
                boardSquare2 = Square.C8;
            } else if (ordinal == 7) {
                boardSquare2 = Square.G8;
            } else if (ordinal == 56) {
                boardSquare2 = Square.C1;
            } else if (ordinal == 63) {
                boardSquare2 = Square.G1;
            }
        }
        Messages.PieceType promotion = move.getPromotion();
        Piece piece = null;
        // A promotion takes the mover's colour; if the move's colour does not map, the piece is
        // built as white. An unrecognised promotion type leaves the piece null, the same as an
        // ordinary move.
        if (promotion != null) {
            PieceColor pieceColor = toPieceColor(move.getColor());
            boolean isWhite = (pieceColor == null ? color : pieceColor) == color;
            switch (promotion) {
                case PAWN:
                    piece = Piece.BLACK_PAWN;
                    if (isWhite) {
                        piece = Piece.WHITE_PAWN;
                        break;
                    }
                    break;
                case KNIGHT:
                    piece = Piece.BLACK_KNIGHT;
                    if (isWhite) {
                        piece = Piece.WHITE_KNIGHT;
                        break;
                    }
                    break;
                case BISHOP:
                    piece = Piece.BLACK_BISHOP;
                    if (isWhite) {
                        piece = Piece.WHITE_BISHOP;
                        break;
                    }
                    break;
                case ROOK:
                    piece = Piece.BLACK_ROOK;
                    if (isWhite) {
                        piece = Piece.WHITE_ROOK;
                        break;
                    }
                    break;
                case QUEEN:
                    piece = Piece.BLACK_QUEEN;
                    if (isWhite) {
                        piece = Piece.WHITE_QUEEN;
                        break;
                    }
                    break;
                case KING:
                    piece = Piece.BLACK_KING;
                    if (isWhite) {
                        piece = Piece.WHITE_KING;
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        return new SimpleMove(boardSquare, boardSquare2, piece);
    }

    public static final User toPlayer(Messages.Player player, String country) {
        Map map;
        Messages.GlickoRating glickoRating = player.getGlickoRating();
        String name = player.getName();
        // When a rating is present, the user's rating map holds one entry keyed by its elo type,
        // carrying the pre-rating, current rating, change, deviation, elapsed time and volatility.
        if (glickoRating != null) {
            String eloType = glickoRating.getEloType();
            map = collectionutils.CollectionsHelper.a0(new Pair(eloType, new UserEloData(glickoRating.getEloType(), Integer.valueOf(glickoRating.getPreRating()), Integer.valueOf(glickoRating.getRating()), glickoRating.getRatingChange(), glickoRating.getRatingDeviation(), glickoRating.getTimeElapsed(), glickoRating.getVol())));
        } else {
            map = collectionutils.CollectionsHelper.H0();
        }
        String playerId = player.getPlayerId();
        // Engines are checked first, so an engine named "Guest" is still an ONLINE_BOT. Only the
        // exact name "Guest" marks a human guest.
        UserType userType = player.getIsEngine() ? UserType.ONLINE_BOT : Objects.equals(player.getName(), "Guest") ? UserType.HUMAN_GUEST : UserType.HUMAN;
        String title = player.getTitle();
        // An empty title or a bare "-" is stored as no title (null); any other title is kept as
        // sent.
        return new UserData(name, map, playerId, userType, null, null, country, false, (title.length() > 0 ? 1 : 0) != 0 && !Objects.equals(player.getTitle(), "-") ? player.getTitle() : null, null, null, 1712);
    }

    public static final long getBaseTimeMillis(Messages.GameMessage gameMessage, PieceColor pieceColor) {
        // The time control stores seconds, so a base of 180 becomes 180000 ms. Any colour other
        // than WHITE, including null, reads black's control.
        return TimeUnit.SECONDS.toMillis(pieceColor == PieceColor.WHITE ? gameMessage.getPool().getTimeControl().getW().getBase() : gameMessage.getPool().getTimeControl().getB().getBase());
    }

    public static final long getIncrementMillis(Messages.GameMessage gameMessage, PieceColor pieceColor) {
        return TimeUnit.SECONDS.toMillis(pieceColor == PieceColor.WHITE ? gameMessage.getPool().getTimeControl().getW().getIncrement() : gameMessage.getPool().getTimeControl().getB().getIncrement());
    }

    /**
     * A running game keeps only its start time and ignores the finish time and end reason. Wins
     * and draws carry both times plus the winner or draw reason. Any status not listed here
     * becomes an Error.
     */
    public static final GameStatus2 toGameResult(Messages.GameStatus status, Messages.GameEndReason reason, long startTime, long finishTime) {
        switch (status) {
            case RUNNING:
                return new GameStatus2.Running(startTime);
            case BLACK_WINS:
                return new GameStatus2.Win(startTime, finishTime, PieceColor.BLACK, toWinReason(reason));
            case WHITE_WINS:
                return new GameStatus2.Win(startTime, finishTime, PieceColor.WHITE, toWinReason(reason));
            case DRAW: {
                GameDrawReason drawReason;
                switch (reason) {
                    case STALEMATE:
                        drawReason = GameDrawReason.STALEMATE;
                        break;
                    case FIFTY_MOVE_RULE:
                        drawReason = GameDrawReason.FIFTY_MOVE_RULE;
                        break;
                    // The protocol's triple repetition is the model's threefold repetition; any
                    // draw reason not listed falls back to OTHER.
                    case TRIPLE_REPETITION:
                        drawReason = GameDrawReason.THREEFOLD_REPETITION;
                        break;
                    case INSUFFICIENT_MATERIAL:
                        drawReason = GameDrawReason.INSUFFICIENT_MATERIAL;
                        break;
                    case CLOCKFLAG_VS_INSUFFICIENT_MATERIAL:
                        drawReason = GameDrawReason.CLOCK_FLAG_VS_INSUFFICIENT_MATERIAL;
                        break;
                    case DRAW_AGREED:
                        drawReason = GameDrawReason.DRAW_AGREED;
                        break;
                    default:
                        drawReason = GameDrawReason.OTHER;
                        break;
                }
                return new GameStatus2.Draw(startTime, finishTime, drawReason);
            }
            case STATUS_ABORTED:
                return new GameStatus2.Aborted(startTime, finishTime);
            default:
                return new GameStatus2.Error(startTime, finishTime);
        }
    }

    /**
     * Only checkmate, a flag on the clock and resignation have their own win reason; every other
     * end reason is reported as OTHER.
     */
    public static final GameWinReason toWinReason(Messages.GameEndReason reason) {
        switch (reason) {
            case CHECKMATE:
                return GameWinReason.CHECKMATE;
            case CLOCKFLAG:
                return GameWinReason.CLOCK_FLAG;
            case RESIGN:
                return GameWinReason.RESIGNATION;
            default:
                return GameWinReason.OTHER;
        }
    }
}
