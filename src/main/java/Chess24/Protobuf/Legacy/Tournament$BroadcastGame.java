package Chess24.Protobuf.Legacy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class Tournament$BroadcastGame extends
        GeneratedMessageLite<Tournament$BroadcastGame, Tournament$BroadcastGame.Builder> implements
        MessageLiteOrBuilder {
  private Tournament$BroadcastGame() {
    id_ = "";
    moves_ = MapFieldLite.emptyMapField();
    engine_ = MapFieldLite.emptyMapField();
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;

  public String getId() {
    return id_;
  }

  public ByteString
      getIdBytes() {
    return ByteString.copyFromUtf8(id_);
  }

  private void setId(
      String value) {
    Objects.requireNonNull(value);

    id_ = value;
  }

  private void clearId() {

    id_ = getDefaultInstance().getId();
  }

  private void setIdBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

    id_ = value.toStringUtf8();
  }

  public static final int RULESET_FIELD_NUMBER = 2;
  private int ruleset_;

  public int getRulesetValue() {
    return ruleset_;
  }

  public Tournament$RuleSet getRuleset() {
    Tournament$RuleSet result = Tournament$RuleSet.forNumber(ruleset_);
    return result == null ? Tournament$RuleSet.UNRECOGNIZED : result;
  }

  private void setRulesetValue(int value) {
      ruleset_ = value;
  }

  private void setRuleset(Tournament$RuleSet value) {
    ruleset_ = value.getNumber();

  }

  private void clearRuleset() {

    ruleset_ = 0;
  }

  public static final int CLOCK_START_MOVE_FIELD_NUMBER = 3;
  private int clockStartMove_;

  public int getClockStartMove() {
    return clockStartMove_;
  }

  private void setClockStartMove(int value) {

    clockStartMove_ = value;
  }

  private void clearClockStartMove() {

    clockStartMove_ = 0;
  }

  public static final int LAST_MAINLINE_MADE_AT_FIELD_NUMBER = 4;
  private Timestamp lastMainlineMadeAt_;

  public boolean hasLastMainlineMadeAt() {
    return lastMainlineMadeAt_ != null;
  }

  public Timestamp getLastMainlineMadeAt() {
    return lastMainlineMadeAt_ == null ? Timestamp.getDefaultInstance() : lastMainlineMadeAt_;
  }

  private void setLastMainlineMadeAt(Timestamp value) {
    Objects.requireNonNull(value);
    lastMainlineMadeAt_ = value;

  }

  @SuppressWarnings("ReferenceEquality")
  private void mergeLastMainlineMadeAt(Timestamp value) {
    Objects.requireNonNull(value);
    if (lastMainlineMadeAt_ != null &&
        lastMainlineMadeAt_ != Timestamp.getDefaultInstance()) {
      lastMainlineMadeAt_ =
        Timestamp.newBuilder(lastMainlineMadeAt_).mergeFrom(value).buildPartial();
    } else {
      lastMainlineMadeAt_ = value;
    }

  }

  private void clearLastMainlineMadeAt() {
    lastMainlineMadeAt_ = null;

  }

  public static final int STARTED_AT_FIELD_NUMBER = 5;
  private Timestamp startedAt_;

  public boolean hasStartedAt() {
    return startedAt_ != null;
  }

  public Timestamp getStartedAt() {
    return startedAt_ == null ? Timestamp.getDefaultInstance() : startedAt_;
  }

  private void setStartedAt(Timestamp value) {
    Objects.requireNonNull(value);
    startedAt_ = value;

  }

  @SuppressWarnings("ReferenceEquality")
  private void mergeStartedAt(Timestamp value) {
    Objects.requireNonNull(value);
    if (startedAt_ != null &&
        startedAt_ != Timestamp.getDefaultInstance()) {
      startedAt_ =
        Timestamp.newBuilder(startedAt_).mergeFrom(value).buildPartial();
    } else {
      startedAt_ = value;
    }

  }

  private void clearStartedAt() {
    startedAt_ = null;

  }

  public static final int STATUS_FIELD_NUMBER = 6;
  private Tournament$GameStatus status_;

  public boolean hasStatus() {
    return status_ != null;
  }

  public Tournament$GameStatus getStatus() {
    return status_ == null ? Tournament$GameStatus.getDefaultInstance() : status_;
  }

  private void setStatus(Tournament$GameStatus value) {
    Objects.requireNonNull(value);
    status_ = value;

  }

  @SuppressWarnings("ReferenceEquality")
  private void mergeStatus(Tournament$GameStatus value) {
    Objects.requireNonNull(value);
    if (status_ != null &&
        status_ != Tournament$GameStatus.getDefaultInstance()) {
      status_ =
        Tournament$GameStatus.newBuilder(status_).mergeFrom(value).buildPartial();
    } else {
      status_ = value;
    }

  }

  private void clearStatus() {
    status_ = null;

  }

  public static final int INITIAL_CLOCKS_FIELD_NUMBER = 7;
  private Tournament$InitialClocks initialClocks_;

  public boolean hasInitialClocks() {
    return initialClocks_ != null;
  }

  public Tournament$InitialClocks getInitialClocks() {
    return initialClocks_ == null ? Tournament$InitialClocks.getDefaultInstance() : initialClocks_;
  }

  private void setInitialClocks(Tournament$InitialClocks value) {
    Objects.requireNonNull(value);
    initialClocks_ = value;

  }

  @SuppressWarnings("ReferenceEquality")
  private void mergeInitialClocks(Tournament$InitialClocks value) {
    Objects.requireNonNull(value);
    if (initialClocks_ != null &&
        initialClocks_ != Tournament$InitialClocks.getDefaultInstance()) {
      initialClocks_ =
        Tournament$InitialClocks.newBuilder(initialClocks_).mergeFrom(value).buildPartial();
    } else {
      initialClocks_ = value;
    }

  }

  private void clearInitialClocks() {
    initialClocks_ = null;

  }

  public static final int META_FIELD_NUMBER = 8;
  private Tournament$GameMeta meta_;

  public boolean hasMeta() {
    return meta_ != null;
  }

  public Tournament$GameMeta getMeta() {
    return meta_ == null ? Tournament$GameMeta.getDefaultInstance() : meta_;
  }

  private void setMeta(Tournament$GameMeta value) {
    Objects.requireNonNull(value);
    meta_ = value;

  }

  @SuppressWarnings("ReferenceEquality")
  private void mergeMeta(Tournament$GameMeta value) {
    Objects.requireNonNull(value);
    if (meta_ != null &&
        meta_ != Tournament$GameMeta.getDefaultInstance()) {
      meta_ =
        Tournament$GameMeta.newBuilder(meta_).mergeFrom(value).buildPartial();
    } else {
      meta_ = value;
    }

  }

  private void clearMeta() {
    meta_ = null;

  }

  public static final int ENGINE_FIELD_NUMBER = 9;
  public static final class EngineDefaultEntryHolder {
    public static final MapEntryLite<
            Integer, Tournament$Evaluation> engineDefaultEntry =
        MapEntryLite
        .newDefaultInstance(
            WireFormat.FieldType.UINT32,
            0,
            WireFormat.FieldType.MESSAGE,
            Tournament$Evaluation.getDefaultInstance());
  }
  private MapFieldLite<
      Integer, Tournament$Evaluation> engine_;
  private MapFieldLite<Integer, Tournament$Evaluation>
  internalGetEngine() {
    return engine_;
  }

  private MapFieldLite<Integer, Tournament$Evaluation>
  internalGetMutableEngine() {
    if (!engine_.isMutable()) {
      engine_ = engine_.mutableCopy();
    }
    return engine_;
  }

  public int getEngineCount() {
      return internalGetEngine().size();
  }

  public boolean containsEngine(
      int key) {

      return internalGetEngine().containsKey(key);
  }
  /**
   * Use {@link #getEngineMap()} instead.
   */
  @Deprecated
  public Map<Integer, Tournament$Evaluation> getEngine() {
    return getEngineMap();
  }

  public Map<Integer, Tournament$Evaluation> getEngineMap() {
    return Collections.unmodifiableMap(
        internalGetEngine());
  }

  public Tournament$Evaluation getEngineOrDefault(
      int key,
      Tournament$Evaluation defaultValue) {

    MapFieldLite<Integer, Tournament$Evaluation> map =
        internalGetEngine();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  public Tournament$Evaluation getEngineOrThrow(
      int key) {

    MapFieldLite<Integer, Tournament$Evaluation> map =
        internalGetEngine();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  private Map<Integer, Tournament$Evaluation>
  getMutableEngineMap() {
    return internalGetMutableEngine();
  }

  public static final int MOVES_FIELD_NUMBER = 10;
  public static final class MovesDefaultEntryHolder {
    public static final MapEntryLite<
            Integer, Tournament$Move> movesDefaultEntry =
        MapEntryLite
        .<Integer, Tournament$Move>newDefaultInstance(
            WireFormat.FieldType.UINT32,
            0,
            WireFormat.FieldType.MESSAGE,
            Tournament$Move.getDefaultInstance());
  }
  private MapFieldLite<
      Integer, Tournament$Move> moves_;
  private MapFieldLite<Integer, Tournament$Move>
  internalGetMoves() {
    return moves_;
  }

  private MapFieldLite<Integer, Tournament$Move>
  internalGetMutableMoves() {
    if (!moves_.isMutable()) {
      moves_ = moves_.mutableCopy();
    }
    return moves_;
  }

  public int getMovesCount() {
      return internalGetMoves().size();
  }

  public boolean containsMoves(
      int key) {

      return internalGetMoves().containsKey(key);
  }
  /**
   * Use {@link #getMovesMap()} instead.
   */
  @Deprecated
  public Map<Integer, Tournament$Move> getMoves() {
    return getMovesMap();
  }

  public Map<Integer, Tournament$Move> getMovesMap() {
    return Collections.unmodifiableMap(
        internalGetMoves());
  }

  public Tournament$Move getMovesOrDefault(
      int key,
      Tournament$Move defaultValue) {

    MapFieldLite<Integer, Tournament$Move> map =
        internalGetMoves();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  public Tournament$Move getMovesOrThrow(
      int key) {

    MapFieldLite<Integer, Tournament$Move> map =
        internalGetMoves();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  private Map<Integer, Tournament$Move>
  getMutableMovesMap() {
    return internalGetMutableMoves();
  }

  public static final int MESSAGE_ID_FIELD_NUMBER = 11;
  private int messageId_;

  public int getMessageId() {
    return messageId_;
  }

  private void setMessageId(int value) {

    messageId_ = value;
  }

  private void clearMessageId() {

    messageId_ = 0;
  }

  public static Tournament$BroadcastGame parseFrom(
      ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Tournament$BroadcastGame parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite
      extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Tournament$BroadcastGame parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Tournament$BroadcastGame parseFrom(
      ByteString data,
      ExtensionRegistryLite
      extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Tournament$BroadcastGame parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Tournament$BroadcastGame parseFrom(
      byte[] data,
      ExtensionRegistryLite
      extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Tournament$BroadcastGame parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Tournament$BroadcastGame parseFrom(
      InputStream input,
      ExtensionRegistryLite
      extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Tournament$BroadcastGame parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Tournament$BroadcastGame parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite
      extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Tournament$BroadcastGame parseFrom(
      CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Tournament$BroadcastGame parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite
      extensionRegistry) throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Tournament$BroadcastGame prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Tournament$BroadcastGame, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Tournament$InitialClocks getInitialClocks() {
      return instance.getInitialClocks();
    }

    public Map<Integer, Tournament$Move> getMovesMap() {
      return Collections.unmodifiableMap(
          instance.getMovesMap());
    }

    public Builder putMoves(
        int key,
        Tournament$Move value) {
      Objects.requireNonNull(value);
      copyOnWrite();
      instance.getMutableMovesMap().put(key, value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Tournament$BroadcastGame();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and map entry defaults, in the order the encoded layout below refers to them
          Object[] objects = new Object[] {
            "id_",
            "ruleset_",
            "clockStartMove_",
            "lastMainlineMadeAt_",
            "startedAt_",
            "status_",
            "initialClocks_",
            "meta_",
            "engine_",
            EngineDefaultEntryHolder.engineDefaultEntry,
            "moves_",
            Tournament$BroadcastGame.MovesDefaultEntryHolder.movesDefaultEntry,
            "messageId_",
          };
          String info =
              "\0\u000b\0\0\u0001\u000b\u000b\u0002\0\0\u0001\u0208\u0002\f\u0003\u000b\u0004\t" +
              "\u0005\t\u0006\t\u0007\t\b\t\t2\n2\u000b\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Tournament$BroadcastGame> parser = PARSER;
        if (parser == null) {
          synchronized (Tournament$BroadcastGame.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final Tournament$BroadcastGame DEFAULT_INSTANCE;
  static {
    Tournament$BroadcastGame defaultInstance = new Tournament$BroadcastGame();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Tournament$BroadcastGame.class, defaultInstance);
  }

  public static Tournament$BroadcastGame getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Tournament$BroadcastGame> PARSER;

  public static Parser<Tournament$BroadcastGame> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
