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
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class Tournament$FullMatch extends GeneratedMessageLite<Tournament$FullMatch, Tournament$FullMatch.Builder> implements MessageLiteOrBuilder {
   private static final Tournament$FullMatch DEFAULT_INSTANCE = new Tournament$FullMatch();
   public static final int GAMES_FIELD_NUMBER = 2;
   private static volatile Parser<Tournament$FullMatch> PARSER;
   public static final int TEAMS_FIELD_NUMBER = 1;
   private MapFieldLite<Integer, Tournament$Game> games_;
   private MapFieldLite<Integer, String> teams_;

   static {
      GeneratedMessageLite.registerDefaultInstance(Tournament$FullMatch.class, DEFAULT_INSTANCE);
   }

   private Tournament$FullMatch() {
      this.teams_ = MapFieldLite.emptyMapField();
      this.games_ = MapFieldLite.emptyMapField();
   }

   public static Tournament$FullMatch getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final Map<Integer, Tournament$Game> getMutableGamesMap() {
      return this.internalGetMutableGames();
   }

   private Map<Integer, String> getMutableTeamsMap() {
      return this.internalGetMutableTeams();
   }

   private MapFieldLite<Integer, Tournament$Game> internalGetGames() {
      return this.games_;
   }

   private MapFieldLite<Integer, Tournament$Game> internalGetMutableGames() {
      if (!this.games_.isMutable()) {
         this.games_ = this.games_.mutableCopy();
      }

      return this.games_;
   }

   private MapFieldLite<Integer, String> internalGetMutableTeams() {
      if (!this.teams_.isMutable()) {
         this.teams_ = this.teams_.mutableCopy();
      }

      return this.teams_;
   }

   private MapFieldLite<Integer, String> internalGetTeams() {
      return this.teams_;
   }

   public static Tournament$FullMatch.Builder newBuilder() {
      return (Tournament$FullMatch.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Tournament$FullMatch parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Tournament$FullMatch parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Parser<Tournament$FullMatch> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public boolean containsGames(int key) {
      return this.internalGetGames().containsKey(key);
   }

   public boolean containsTeams(int key) {
      return this.internalGetTeams().containsKey(key);
   }

   // Cases follow the ordinals of GeneratedMessageLite.MethodToInvoke
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2: {
         Object[] objects = new Object[]{"teams_", TeamsEntryDefaults.defaultEntry, "games_", GamesEntryDefaults.defaultEntry};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0002\u0000\u0000\u00012\u00022", objects);
      }
      case 3:
         return new Tournament$FullMatch();
      case 4:
         return new Tournament$FullMatch.Builder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         Parser<Tournament$FullMatch> parser = PARSER;
         if (parser == null) {
            synchronized(Tournament$FullMatch.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      }
      default:
         throw new UnsupportedOperationException();
      }
   }

   @Deprecated
   public Map<Integer, Tournament$Game> getGames() {
      return this.getGamesMap();
   }

   public int getGamesCount() {
      return this.internalGetGames().size();
   }

   public Map<Integer, Tournament$Game> getGamesMap() {
      return Collections.unmodifiableMap(this.internalGetGames());
   }

   public Tournament$Game getGamesOrDefault(int key, Tournament$Game defaultValue) {
      MapFieldLite games = this.internalGetGames();
      Tournament$Game result;
      if (games.containsKey(key)) {
         result = (Tournament$Game)games.get(key);
      } else {
         result = defaultValue;
      }

      return result;
   }

   public Tournament$Game getGamesOrThrow(int key) {
      MapFieldLite games = this.internalGetGames();
      if (games.containsKey(key)) {
         return (Tournament$Game)games.get(key);
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Deprecated
   public Map<Integer, String> getTeams() {
      return this.getTeamsMap();
   }

   public int getTeamsCount() {
      return this.internalGetTeams().size();
   }

   public Map<Integer, String> getTeamsMap() {
      return Collections.unmodifiableMap(this.internalGetTeams());
   }

   public String getTeamsOrDefault(int key, String defaultValue) {
      MapFieldLite teams = this.internalGetTeams();
      if (teams.containsKey(key)) {
         defaultValue = (String)teams.get(key);
      }

      return defaultValue;
   }

   public String getTeamsOrThrow(int key) {
      MapFieldLite teams = this.internalGetTeams();
      if (teams.containsKey(key)) {
         return (String)teams.get(key);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public static Tournament$FullMatch.Builder newBuilder(Tournament$FullMatch prototype) {
      return (Tournament$FullMatch.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static Tournament$FullMatch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Tournament$FullMatch parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Tournament$FullMatch parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Tournament$FullMatch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Tournament$FullMatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Tournament$FullMatch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Tournament$FullMatch parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Tournament$FullMatch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Tournament$FullMatch parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Tournament$FullMatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<Tournament$FullMatch, Tournament$FullMatch.Builder> implements MessageLiteOrBuilder {
      public Builder() {
         super(Tournament$FullMatch.DEFAULT_INSTANCE);
      }
   }

   public static final class GamesEntryDefaults {
      public static final MapEntryLite<Integer, Tournament$Game> defaultEntry;

      static {
         WireFormat.FieldType keyType = WireFormat.FieldType.UINT32;
         Integer defaultKey = 0;
         defaultEntry = MapEntryLite.newDefaultInstance(keyType, defaultKey, WireFormat.FieldType.MESSAGE, Tournament$Game.getDefaultInstance());
      }
   }

   public static final class TeamsEntryDefaults {
      public static final MapEntryLite<Integer, String> defaultEntry;

      static {
         WireFormat.FieldType keyType = WireFormat.FieldType.UINT32;
         Integer defaultKey = 0;
         defaultEntry = MapEntryLite.newDefaultInstance(keyType, defaultKey, WireFormat.FieldType.STRING, "");
      }
   }
}
