package Chess24.Protobuf.Legacy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class Tournament$Game extends GeneratedMessageLite<Tournament$Game, Tournament$Game.GameBuilder> implements MessageLiteOrBuilder {
    public static final int CLOCK_FIELD_NUMBER = 4;
    public static final int CURRENT_FEN_FIELD_NUMBER = 6;
    public static final int EARLIER_FEN_FIELD_NUMBER = 7;
    public static final int ENGINE_FIELD_NUMBER = 9;
    public static final int ENGINE_SCORE_FIELD_NUMBER = 5;
    public static final int GAME_KEY_FIELD_NUMBER = 1;
    public static final int GAME_STATUS_FIELD_NUMBER = 3;
    public static final int LAST_MOVES_FIELD_NUMBER = 8;
    private static final Tournament$Game DEFAULT_INSTANCE;
    private static volatile Parser<Tournament$Game> PARSER = null;
    public static final int PLAYERS_FIELD_NUMBER = 2;
    private Tournament$Clock clock_;
    private int engineScore_;
    private Tournament$Evaluation engine_;
    private Tournament$GameStatus gameStatus_;
    private Tournament$PlayerColors players_;
    private String gameKey_ = "";
    private Internal.ProtobufList<String> lastMoves_ = GeneratedMessageLite.emptyProtobufList();
    private String currentFen_ = "";
    private String earlierFen_ = "";

    private Tournament$Game() {
    }

    public final void addAllLastMoves(Iterable<String> iterable) {
        ensureLastMovesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.lastMoves_);
    }

    private void addLastMoves(String str) {
        Objects.requireNonNull(str);
        ensureLastMovesIsMutable();
        this.lastMoves_.add(str);
    }

    private void addLastMovesBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureLastMovesIsMutable();
        this.lastMoves_.add(byteString.toStringUtf8());
    }

    private void clearClock() {
        this.clock_ = null;
    }

    private void clearCurrentFen() {
        this.currentFen_ = getDefaultInstance().getCurrentFen();
    }

    private void clearEarlierFen() {
        this.earlierFen_ = getDefaultInstance().getEarlierFen();
    }

    private void clearEngine() {
        this.engine_ = null;
    }

    private void clearEngineScore() {
        this.engineScore_ = 0;
    }

    private void clearGameKey() {
        this.gameKey_ = getDefaultInstance().getGameKey();
    }

    private void clearGameStatus() {
        this.gameStatus_ = null;
    }

    public final void clearLastMoves() {
        this.lastMoves_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearPlayers() {
        this.players_ = null;
    }

    private void ensureLastMovesIsMutable() {
        Internal.ProtobufList<String> lastMoves = this.lastMoves_;
        if (!lastMoves.isModifiable()) {
            this.lastMoves_ = GeneratedMessageLite.mutableCopy(lastMoves);
        }
    }

    public static Tournament$Game getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeClock(Tournament$Clock clock) {
        Objects.requireNonNull(clock);
        Tournament$Clock currentClock = this.clock_;
        if (currentClock == null || currentClock == Tournament$Clock.getDefaultInstance()) {
            this.clock_ = clock;
        } else {
            this.clock_ = Tournament$Clock.newBuilder(this.clock_).mergeFrom(clock).buildPartial();
        }
    }

    private void mergeEngine(Tournament$Evaluation evaluation) {
        Objects.requireNonNull(evaluation);
        Tournament$Evaluation currentEvaluation = this.engine_;
        if (currentEvaluation == null || currentEvaluation == Tournament$Evaluation.getDefaultInstance()) {
            this.engine_ = evaluation;
        } else {
            this.engine_ = Tournament$Evaluation.newBuilder(this.engine_).mergeFrom(evaluation).buildPartial();
        }
    }

    private void mergeGameStatus(Tournament$GameStatus gameStatus) {
        Objects.requireNonNull(gameStatus);
        Tournament$GameStatus currentGameStatus = this.gameStatus_;
        if (currentGameStatus == null || currentGameStatus == Tournament$GameStatus.getDefaultInstance()) {
            this.gameStatus_ = gameStatus;
        } else {
            this.gameStatus_ = Tournament$GameStatus.newBuilder(this.gameStatus_).mergeFrom(gameStatus).buildPartial();
        }
    }

    private void mergePlayers(Tournament$PlayerColors playerColors) {
        Objects.requireNonNull(playerColors);
        Tournament$PlayerColors currentPlayerColors = this.players_;
        if (currentPlayerColors == null || currentPlayerColors == Tournament$PlayerColors.getDefaultInstance()) {
            this.players_ = playerColors;
        } else {
            this.players_ = Tournament$PlayerColors.newBuilder(this.players_).mergeFrom(playerColors).buildPartial();
        }
    }

    public static GameBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$Game parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Game parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Tournament$Game> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setClock(Tournament$Clock clock) {
        Objects.requireNonNull(clock);
        this.clock_ = clock;
    }

    public final void setCurrentFen(String str) {
        Objects.requireNonNull(str);
        this.currentFen_ = str;
    }

    private void setCurrentFenBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.currentFen_ = byteString.toStringUtf8();
    }

    public final void setEarlierFen(String str) {
        Objects.requireNonNull(str);
        this.earlierFen_ = str;
    }

    private void setEarlierFenBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.earlierFen_ = byteString.toStringUtf8();
    }

    private void setEngine(Tournament$Evaluation evaluation) {
        Objects.requireNonNull(evaluation);
        this.engine_ = evaluation;
    }

    public final void setEngineScore(int i) {
        this.engineScore_ = i;
    }

    private void setGameKey(String str) {
        Objects.requireNonNull(str);
        this.gameKey_ = str;
    }

    private void setGameKeyBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.gameKey_ = byteString.toStringUtf8();
    }

    public final void setGameStatus(Tournament$GameStatus gameStatus) {
        Objects.requireNonNull(gameStatus);
        this.gameStatus_ = gameStatus;
    }

    private void setLastMoves(int i, String str) {
        Objects.requireNonNull(str);
        ensureLastMovesIsMutable();
        this.lastMoves_.set(i, str);
    }

    private void setPlayers(Tournament$PlayerColors playerColors) {
        Objects.requireNonNull(playerColors);
        this.players_ = playerColors;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser<Tournament$Game> parser;
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldNames = {"gameKey_", "players_", "gameStatus_", "clock_", "engineScore_", "currentFen_", "earlierFen_", "lastMoves_", "engine_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\0\u0001\t\t\0\u0001\0\u0001\u0208\u0002\t\u0003\t\u0004\t\u0005\u000f\u0006\u0208\u0007\u0208\b\u021a\t\t", fieldNames);
            case 3:
                return new Tournament$Game();
            case 4:
                return new GameBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$Game> currentParser = PARSER;
                if (currentParser == null) {
                    synchronized (Tournament$Game.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return currentParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public Tournament$Clock getClock() {
        Tournament$Clock clock = this.clock_;
        return clock == null ? Tournament$Clock.getDefaultInstance() : clock;
    }

    public String getCurrentFen() {
        return this.currentFen_;
    }

    public ByteString getCurrentFenBytes() {
        return ByteString.copyFromUtf8(this.currentFen_);
    }

    public String getEarlierFen() {
        return this.earlierFen_;
    }

    public ByteString getEarlierFenBytes() {
        return ByteString.copyFromUtf8(this.earlierFen_);
    }

    public Tournament$Evaluation getEngine() {
        Tournament$Evaluation evaluation = this.engine_;
        return evaluation == null ? Tournament$Evaluation.getDefaultInstance() : evaluation;
    }

    public int getEngineScore() {
        return this.engineScore_;
    }

    public String getGameKey() {
        return this.gameKey_;
    }

    public ByteString getGameKeyBytes() {
        return ByteString.copyFromUtf8(this.gameKey_);
    }

    public Tournament$GameStatus getGameStatus() {
        Tournament$GameStatus gameStatus = this.gameStatus_;
        return gameStatus == null ? Tournament$GameStatus.getDefaultInstance() : gameStatus;
    }

    public String getLastMoves(int i) {
        return this.lastMoves_.get(i);
    }

    public ByteString getLastMovesBytes(int i) {
        return ByteString.copyFromUtf8(this.lastMoves_.get(i));
    }

    public int getLastMovesCount() {
        return this.lastMoves_.size();
    }

    public List<String> getLastMovesList() {
        return this.lastMoves_;
    }

    public Tournament$PlayerColors getPlayers() {
        Tournament$PlayerColors playerColors = this.players_;
        return playerColors == null ? Tournament$PlayerColors.getDefaultInstance() : playerColors;
    }

    public boolean hasClock() {
        return this.clock_ != null;
    }

    public boolean hasEngine() {
        return this.engine_ != null;
    }

    public boolean hasGameStatus() {
        return this.gameStatus_ != null;
    }

    public boolean hasPlayers() {
        return this.players_ != null;
    }

    public static GameBuilder newBuilder(Tournament$Game game) {
        return DEFAULT_INSTANCE.createBuilder(game);
    }

    public static Tournament$Game parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Game parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$Game parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Tournament$Game parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$Game parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tournament$Game parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tournament$Game parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$Game parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$Game parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Tournament$Game parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    static {
        Tournament$Game game = new Tournament$Game();
        DEFAULT_INSTANCE = game;
        GeneratedMessageLite.registerDefaultInstance(Tournament$Game.class, game);
    }

    public static final class GameBuilder extends GeneratedMessageLite.Builder<Tournament$Game, GameBuilder> implements MessageLiteOrBuilder {
        public GameBuilder() {
            super(Tournament$Game.DEFAULT_INSTANCE);
        }
    }
}
