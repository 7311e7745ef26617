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

public final class Tournament$FullRound extends GeneratedMessageLite<Tournament$FullRound, Tournament$FullRound.Builder> implements MessageLiteOrBuilder {
   public static final int MATCHES_FIELD_NUMBER = 3;
   private static final Tournament$FullRound DEFAULT_INSTANCE = new Tournament$FullRound();
   private static volatile Parser<Tournament$FullRound> PARSER;
   public static final int STARTDATE_FIELD_NUMBER = 1;
   public static final int TIMECONTROL_FIELD_NUMBER = 2;
   private MapFieldLite<Integer, Tournament$FullMatch> matches_;
   private Timestamp startDate_;
   private Tournament$TimeControl timeControl_;

   static {
      GeneratedMessageLite.registerDefaultInstance(Tournament$FullRound.class, DEFAULT_INSTANCE);
   }

   private Tournament$FullRound() {
      this.matches_ = MapFieldLite.emptyMapField();
   }

   private void clearStartDate() {
      this.startDate_ = null;
   }

   private void clearTimeControl() {
      this.timeControl_ = null;
   }

   public static Tournament$FullRound getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final Map<Integer, Tournament$FullMatch> getMutableMatchesMap() {
      return this.internalGetMutableMatches();
   }

   private MapFieldLite<Integer, Tournament$FullMatch> internalGetMatches() {
      return this.matches_;
   }

   private MapFieldLite<Integer, Tournament$FullMatch> internalGetMutableMatches() {
      if (!this.matches_.isMutable()) {
         this.matches_ = this.matches_.mutableCopy();
      }

      return this.matches_;
   }

   private void mergeStartDate(Timestamp value) {
      Objects.requireNonNull(value);
      Timestamp current = this.startDate_;
      if (current != null && current != Timestamp.getDefaultInstance()) {
         this.startDate_ = Timestamp.newBuilder(this.startDate_).mergeFrom(value).buildPartial();
      } else {
         this.startDate_ = value;
      }
   }

   private void mergeTimeControl(Tournament$TimeControl value) {
      Objects.requireNonNull(value);
      Tournament$TimeControl current = this.timeControl_;
      if (current != null && current != Tournament$TimeControl.getDefaultInstance()) {
         this.timeControl_ = Tournament$TimeControl.newBuilder(this.timeControl_).mergeFrom(value).buildPartial();
      } else {
         this.timeControl_ = value;
      }
   }

   public static Tournament$FullRound.Builder newBuilder() {
      return (Tournament$FullRound.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Tournament$FullRound parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Tournament$FullRound parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Parser<Tournament$FullRound> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setStartDate(Timestamp value) {
      Objects.requireNonNull(value);
      this.startDate_ = value;
   }

   private void setTimeControl(Tournament$TimeControl value) {
      Objects.requireNonNull(value);
      this.timeControl_ = value;
   }

   public boolean containsMatches(int key) {
      return this.internalGetMatches().containsKey(key);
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
         Object[] objects = new Object[]{"startDate_", "timeControl_", "matches_", MatchesEntryDefaults.defaultEntry};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0001\u0000\u0000\u0001\t\u0002\t\u00032", objects);
      }
      case 3:
         return new Tournament$FullRound();
      case 4:
         return new Tournament$FullRound.Builder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         Parser<Tournament$FullRound> parser = PARSER;
         if (parser == null) {
            synchronized(Tournament$FullRound.class) {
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
   public Map<Integer, Tournament$FullMatch> getMatches() {
      return this.getMatchesMap();
   }

   public int getMatchesCount() {
      return this.internalGetMatches().size();
   }

   public Map<Integer, Tournament$FullMatch> getMatchesMap() {
      return Collections.unmodifiableMap(this.internalGetMatches());
   }

   public Tournament$FullMatch getMatchesOrDefault(int key, Tournament$FullMatch defaultValue) {
      MapFieldLite matches = this.internalGetMatches();
      Tournament$FullMatch result;
      if (matches.containsKey(key)) {
         result = (Tournament$FullMatch)matches.get(key);
      } else {
         result = defaultValue;
      }

      return result;
   }

   public Tournament$FullMatch getMatchesOrThrow(int key) {
      MapFieldLite matches = this.internalGetMatches();
      if (matches.containsKey(key)) {
         return (Tournament$FullMatch)matches.get(key);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public Timestamp getStartDate() {
      Timestamp startDate = this.startDate_;
      if (startDate == null) {
         startDate = Timestamp.getDefaultInstance();
      }

      return startDate;
   }

   public Tournament$TimeControl getTimeControl() {
      Tournament$TimeControl timeControl = this.timeControl_;
      if (timeControl == null) {
         timeControl = Tournament$TimeControl.getDefaultInstance();
      }

      return timeControl;
   }

   public boolean hasStartDate() {
      boolean present;
      if (this.startDate_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasTimeControl() {
      boolean present;
      if (this.timeControl_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public static Tournament$FullRound.Builder newBuilder(Tournament$FullRound prototype) {
      return (Tournament$FullRound.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static Tournament$FullRound parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Tournament$FullRound parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Tournament$FullRound parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Tournament$FullRound parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Tournament$FullRound parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Tournament$FullRound parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Tournament$FullRound parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Tournament$FullRound parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Tournament$FullRound parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Tournament$FullRound parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<Tournament$FullRound, Tournament$FullRound.Builder> implements MessageLiteOrBuilder {
      public Builder() {
         super(Tournament$FullRound.DEFAULT_INSTANCE);
      }
   }

   public static final class MatchesEntryDefaults {
      public static final MapEntryLite<Integer, Tournament$FullMatch> defaultEntry;

      static {
         WireFormat.FieldType keyType = WireFormat.FieldType.UINT32;
         Integer defaultKey = 0;
         defaultEntry = MapEntryLite.newDefaultInstance(keyType, defaultKey, WireFormat.FieldType.MESSAGE, Tournament$FullMatch.getDefaultInstance());
      }
   }
}
