package Chess24.Protobuf.Legacy;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Tournament$ShortTournament extends GeneratedMessageLite<Tournament$ShortTournament, Tournament$ShortTournament.Builder> implements Tournament.ShortTournamentOrBuilder {
    private static final Tournament$ShortTournament DEFAULT_INSTANCE = new Tournament$ShortTournament();
    public static final int CURRENT_ROUND_FIELD_NUMBER = 12;
    public static final int EVENT_TYPE_FIELD_NUMBER = 4;
    public static final int FINISHED_GAMES_FIELD_NUMBER = 8;
    public static final int FULL_RKEY_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IS_VIDEO_AVAILABLE_FIELD_NUMBER = 7;
    public static final int KNOCKOUT_ROUNDS_FIELD_NUMBER = 15;
    public static final int LOGO_FIELD_NUMBER = 5;
    public static final int NEXT_ROUND_START_FIELD_NUMBER = 10;
    public static final int NUMBER_OF_ROUNDS_FIELD_NUMBER = 11;
    private static volatile Parser<Tournament$ShortTournament> PARSER = null;
    public static final int ROUNDS_FIELD_NUMBER = 14;
    public static final int RUNNING_GAMES_FIELD_NUMBER = 9;
    public static final int STATUS_FIELD_NUMBER = 6;
    public static final int TITLES_FIELD_NUMBER = 13;
    public static final int TITLE_FIELD_NUMBER = 3;
    private int currentRound_;
    private int eventType_;
    private int finishedGames_;
    private boolean isVideoAvailable_;
    private long nextRoundStart_;
    private int numberOfRounds_;
    private int runningGames_;
    private int status_;
    private String id_ = "";
    private String fullRkey_ = "";
    private String title_ = "";
    private String logo_ = "";
    private Internal.ProtobufList<Tournament$LocalizedString> titles_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Tournament$ShortRound> rounds_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Tournament$KnockoutRound> knockoutRounds_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(Tournament$ShortTournament.class, DEFAULT_INSTANCE);
    }

    private Tournament$ShortTournament() {
    }

    private void addAllKnockoutRounds(Iterable<? extends Tournament$KnockoutRound> iterable) {
        ensureKnockoutRoundsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.knockoutRounds_);
    }

    private void addAllRounds(Iterable<? extends Tournament$ShortRound> iterable) {
        ensureRoundsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.rounds_);
    }

    private void addAllTitles(Iterable<? extends Tournament$LocalizedString> iterable) {
        ensureTitlesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.titles_);
    }

    private void addKnockoutRounds(Tournament$KnockoutRound knockoutRound) {
        knockoutRound.getClass();
        ensureKnockoutRoundsIsMutable();
        this.knockoutRounds_.add(knockoutRound);
    }

    private void addRounds(Tournament$ShortRound round) {
        round.getClass();
        ensureRoundsIsMutable();
        this.rounds_.add(round);
    }

    private void addTitles(Tournament$LocalizedString localizedString) {
        localizedString.getClass();
        ensureTitlesIsMutable();
        this.titles_.add(localizedString);
    }

    private void clearCurrentRound() {
        this.currentRound_ = 0;
    }

    private void clearEventType() {
        this.eventType_ = 0;
    }

    private void clearFinishedGames() {
        this.finishedGames_ = 0;
    }

    private void clearFullRkey() {
        this.fullRkey_ = getDefaultInstance().getFullRkey();
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearIsVideoAvailable() {
        this.isVideoAvailable_ = false;
    }

    private void clearKnockoutRounds() {
        this.knockoutRounds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearLogo() {
        this.logo_ = getDefaultInstance().getLogo();
    }

    private void clearNextRoundStart() {
        this.nextRoundStart_ = 0;
    }

    private void clearNumberOfRounds() {
        this.numberOfRounds_ = 0;
    }

    private void clearRounds() {
        this.rounds_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearRunningGames() {
        this.runningGames_ = 0;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void clearTitles() {
        this.titles_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureKnockoutRoundsIsMutable() {
        Internal.ProtobufList<Tournament$KnockoutRound> knockoutRounds = this.knockoutRounds_;
        if (!knockoutRounds.isModifiable()) {
            this.knockoutRounds_ = GeneratedMessageLite.mutableCopy(knockoutRounds);
        }
    }

    private void ensureRoundsIsMutable() {
        Internal.ProtobufList<Tournament$ShortRound> rounds = this.rounds_;
        if (!rounds.isModifiable()) {
            this.rounds_ = GeneratedMessageLite.mutableCopy(rounds);
        }
    }

    private void ensureTitlesIsMutable() {
        Internal.ProtobufList<Tournament$LocalizedString> titles = this.titles_;
        if (!titles.isModifiable()) {
            this.titles_ = GeneratedMessageLite.mutableCopy(titles);
        }
    }

    public static Tournament$ShortTournament getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Tournament$ShortTournament.Builder newBuilder() {
        return (Tournament$ShortTournament.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$ShortTournament parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$ShortTournament parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Tournament$ShortTournament> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeKnockoutRounds(int index) {
        ensureKnockoutRoundsIsMutable();
        this.knockoutRounds_.remove(index);
    }

    private void removeRounds(int index) {
        ensureRoundsIsMutable();
        this.rounds_.remove(index);
    }

    private void removeTitles(int index) {
        ensureTitlesIsMutable();
        this.titles_.remove(index);
    }

    private void setCurrentRound(int currentRound) {
        this.currentRound_ = currentRound;
    }

    private void setEventType(Tournament$EventType eventType) {
        this.eventType_ = eventType.getNumber();
    }

    private void setEventTypeValue(int eventType) {
        this.eventType_ = eventType;
    }

    private void setFinishedGames(int finishedGames) {
        this.finishedGames_ = finishedGames;
    }

    private void setFullRkey(String str) {
        str.getClass();
        this.fullRkey_ = str;
    }

    private void setFullRkeyBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.fullRkey_ = byteString.toStringUtf8();
    }

    private void setId(String str) {
        str.getClass();
        this.id_ = str;
    }

    private void setIdBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.id_ = byteString.toStringUtf8();
    }

    private void setIsVideoAvailable(boolean isVideoAvailable) {
        this.isVideoAvailable_ = isVideoAvailable;
    }

    private void setKnockoutRounds(int index, Tournament$KnockoutRound knockoutRound) {
        knockoutRound.getClass();
        ensureKnockoutRoundsIsMutable();
        this.knockoutRounds_.set(index, knockoutRound);
    }

    private void setLogo(String str) {
        str.getClass();
        this.logo_ = str;
    }

    private void setLogoBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.logo_ = byteString.toStringUtf8();
    }

    private void setNextRoundStart(long nextRoundStart) {
        this.nextRoundStart_ = nextRoundStart;
    }

    private void setNumberOfRounds(int numberOfRounds) {
        this.numberOfRounds_ = numberOfRounds;
    }

    private void setRounds(int index, Tournament$ShortRound round) {
        round.getClass();
        ensureRoundsIsMutable();
        this.rounds_.set(index, round);
    }

    private void setRunningGames(int runningGames) {
        this.runningGames_ = runningGames;
    }

    private void setStatus(Tournament$TournamentStatus status) {
        this.status_ = status.getNumber();
    }

    private void setStatusValue(int status) {
        this.status_ = status;
    }

    private void setTitle(String str) {
        str.getClass();
        this.title_ = str;
    }

    private void setTitleBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.title_ = byteString.toStringUtf8();
    }

    private void setTitles(int index, Tournament$LocalizedString localizedString) {
        localizedString.getClass();
        ensureTitlesIsMutable();
        this.titles_.set(index, localizedString);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0003\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\f\u0005\u0208\u0006\f\u0007\u0007\b\u000b\t\u000b\n\u0003\u000b\u000b\f\u000b\r\u001b\u000e\u001b\u000f\u001b", new Object[]{"id_", "fullRkey_", "title_", "eventType_", "logo_", "status_", "isVideoAvailable_", "finishedGames_", "runningGames_", "nextRoundStart_", "numberOfRounds_", "currentRound_", "titles_", Tournament$LocalizedString.class, "rounds_", Tournament$ShortRound.class, "knockoutRounds_", Tournament$KnockoutRound.class});
            case 3:
                return new Tournament$ShortTournament();
            case 4:
                return new Tournament$ShortTournament.Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Tournament$ShortTournament> parserForType = PARSER;
                if (parserForType == null) {
                    synchronized (Tournament$ShortTournament.class) {
                        parserForType = PARSER;
                        if (parserForType == null) {
                            parserForType = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parserForType;
                        }
                    }
                }
                return parserForType;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getCurrentRound() {
        return this.currentRound_;
    }

    public Tournament$EventType getEventType() {
        Tournament$EventType eventType = Tournament$EventType.forNumber(this.eventType_);
        return eventType == null ? Tournament$EventType.UNRECOGNIZED : eventType;
    }

    public int getEventTypeValue() {
        return this.eventType_;
    }

    public int getFinishedGames() {
        return this.finishedGames_;
    }

    public String getFullRkey() {
        return this.fullRkey_;
    }

    public ByteString getFullRkeyBytes() {
        return ByteString.copyFromUtf8(this.fullRkey_);
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public boolean getIsVideoAvailable() {
        return this.isVideoAvailable_;
    }

    public Tournament$KnockoutRound getKnockoutRounds(int index) {
        return this.knockoutRounds_.get(index);
    }

    public int getKnockoutRoundsCount() {
        return this.knockoutRounds_.size();
    }

    public List<Tournament$KnockoutRound> getKnockoutRoundsList() {
        return this.knockoutRounds_;
    }

    public Tournament.KnockoutRoundOrBuilder getKnockoutRoundsOrBuilder(int index) {
        return this.knockoutRounds_.get(index);
    }

    public List<? extends Tournament.KnockoutRoundOrBuilder> getKnockoutRoundsOrBuilderList() {
        return this.knockoutRounds_;
    }

    public String getLogo() {
        return this.logo_;
    }

    public ByteString getLogoBytes() {
        return ByteString.copyFromUtf8(this.logo_);
    }

    public long getNextRoundStart() {
        return this.nextRoundStart_;
    }

    public int getNumberOfRounds() {
        return this.numberOfRounds_;
    }

    public Tournament$ShortRound getRounds(int index) {
        return this.rounds_.get(index);
    }

    public int getRoundsCount() {
        return this.rounds_.size();
    }

    public List<Tournament$ShortRound> getRoundsList() {
        return this.rounds_;
    }

    public Tournament.ShortRoundOrBuilder getRoundsOrBuilder(int index) {
        return this.rounds_.get(index);
    }

    public List<? extends Tournament.ShortRoundOrBuilder> getRoundsOrBuilderList() {
        return this.rounds_;
    }

    public int getRunningGames() {
        return this.runningGames_;
    }

    public Tournament$TournamentStatus getStatus() {
        Tournament$TournamentStatus status = Tournament$TournamentStatus.forNumber(this.status_);
        return status == null ? Tournament$TournamentStatus.UNRECOGNIZED : status;
    }

    public int getStatusValue() {
        return this.status_;
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public Tournament$LocalizedString getTitles(int index) {
        return this.titles_.get(index);
    }

    public int getTitlesCount() {
        return this.titles_.size();
    }

    public List<Tournament$LocalizedString> getTitlesList() {
        return this.titles_;
    }

    public Tournament.LocalizedStringOrBuilder getTitlesOrBuilder(int index) {
        return this.titles_.get(index);
    }

    public List<? extends Tournament.LocalizedStringOrBuilder> getTitlesOrBuilderList() {
        return this.titles_;
    }

    public static Tournament$ShortTournament.Builder newBuilder(Tournament$ShortTournament tournament) {
        return (Tournament$ShortTournament.Builder) DEFAULT_INSTANCE.createBuilder(tournament);
    }

    public static Tournament$ShortTournament parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$ShortTournament parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$ShortTournament parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addKnockoutRounds(int index, Tournament$KnockoutRound knockoutRound) {
        knockoutRound.getClass();
        ensureKnockoutRoundsIsMutable();
        this.knockoutRounds_.add(index, knockoutRound);
    }

    private void addRounds(int index, Tournament$ShortRound round) {
        round.getClass();
        ensureRoundsIsMutable();
        this.rounds_.add(index, round);
    }

    private void addTitles(int index, Tournament$LocalizedString localizedString) {
        localizedString.getClass();
        ensureTitlesIsMutable();
        this.titles_.add(index, localizedString);
    }

    public static Tournament$ShortTournament parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$ShortTournament parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Tournament$ShortTournament parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Tournament$ShortTournament parseFrom(InputStream inputStream) throws IOException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$ShortTournament parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$ShortTournament parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Tournament$ShortTournament parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Tournament$ShortTournament) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<Tournament$ShortTournament, Tournament$ShortTournament.Builder>
            implements Tournament.ShortTournamentOrBuilder {
        public Builder() {
            super(Tournament$ShortTournament.DEFAULT_INSTANCE);
        }

        public Builder(Tournament.BuilderMarker marker) {
            super(Tournament$ShortTournament.DEFAULT_INSTANCE);
        }
    }
}
