package Chess24.Protobuf.Legacy;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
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
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Tournament$FullTournament extends GeneratedMessageLite<Tournament$FullTournament, Tournament$FullTournament.Builder> implements MessageLiteOrBuilder {
    public static final int CHAT_ROOMS_FIELD_NUMBER = 13;
    public static final int CURRENT_ROUND_FIELD_NUMBER = 7;
    public static final int DESCRIPTIONS_FIELD_NUMBER = 12;
    private static final Tournament$FullTournament DEFAULT_INSTANCE;
    public static final int EVENT_TYPE_FIELD_NUMBER = 3;
    public static final int FINISHED_GAMES_FIELD_NUMBER = 6;
    public static final int FLASHES_FIELD_NUMBER = 21;
    public static final int FULL_RKEY_FIELD_NUMBER = 2;
    public static final int FULL_ROUNDS_FIELD_NUMBER = 23;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int KNOCKOUT_ROUNDS_FIELD_NUMBER = 24;
    public static final int LOGO_FIELD_NUMBER = 4;
    public static final int MESSAGE_ID_FIELD_NUMBER = 25;
    private static volatile Parser<Tournament$FullTournament> PARSER = null;
    public static final int PLAYERS_FIELD_NUMBER = 14;
    public static final int RUNNING_GAMES_FIELD_NUMBER = 8;
    public static final int SHOW_DETAILED_SNAPSHOT_FIELD_NUMBER = 22;
    public static final int STANDINGS_FIELD_NUMBER = 15;
    public static final int STATUS_FIELD_NUMBER = 5;
    public static final int TEAMS_FIELD_NUMBER = 16;
    public static final int TIE_RULES_FIELD_NUMBER = 17;
    public static final int TITLES_FIELD_NUMBER = 11;
    public static final int TOTAL_NUMBER_OF_GAMES_FIELD_NUMBER = 10;
    public static final int TOURNAMENT_NEWS_FIELD_NUMBER = 20;
    public static final int VIDEOSOURCES_FIELD_NUMBER = 18;
    public static final int VIDEOS_FIELD_NUMBER = 19;
    private int currentRound_;
    private MapFieldLite<String, String> descriptions_ = MapFieldLite.emptyMapField();
    private int eventType_;
    private MapFieldLite<String, String> flashes_ = MapFieldLite.emptyMapField();
    private int finishedGames_;
    private MapFieldLite<Integer, Tournament$FullRound> fullRounds_ = MapFieldLite.emptyMapField();
    private String fullRkey_ = "";
    private String id_ = "";
    private MapFieldLite<Integer, Tournament$FullKnockoutRound> knockoutRounds_ = MapFieldLite.emptyMapField();
    private int messageId_;
    private String logo_ = "";
    private Internal.ProtobufList<String> chatRooms_ = GeneratedMessageLite.emptyProtobufList();
    private int runningGames_;
    private boolean showDetailedSnapshot_;
    private MapFieldLite<String, Tournament$Player> players_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Tournament$Team> teams_ = MapFieldLite.emptyMapField();
    private Tournament$Standings standings_;
    private int status_;
    private Internal.ProtobufList<String> tieRules_ = GeneratedMessageLite.emptyProtobufList();
    private MapFieldLite<String, String> titles_ = MapFieldLite.emptyMapField();
    private int totalNumberOfGames_;
    private MapFieldLite<String, String> tournamentNews_ = MapFieldLite.emptyMapField();
    private Internal.ProtobufList<Tournament$Video> videoSources_ = GeneratedMessageLite.emptyProtobufList();
    private MapFieldLite<String, String> videos_ = MapFieldLite.emptyMapField();

    public static final class FullRoundsDefaultEntry {
        public static final MapEntryLite<Integer, Tournament$FullRound> entry;

        static {
            Integer defaultKey = 0;
            entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.UINT32, defaultKey, WireFormat.FieldType.MESSAGE, Tournament$FullRound.getDefaultInstance());
        }
    }

    public static final class KnockoutRoundsDefaultEntry {
        public static final MapEntryLite<Integer, Tournament$FullKnockoutRound> entry;

        static {
            Integer defaultKey = 0;
            entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.UINT32, defaultKey, WireFormat.FieldType.MESSAGE, Tournament$FullKnockoutRound.getDefaultInstance());
        }
    }

    public static final class DescriptionsDefaultEntry {
        public static final MapEntryLite<String, String> entry;

        static {
            entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    public static final class PlayersDefaultEntry {
        public static final MapEntryLite<String, Tournament$Player> entry;

        static {
            entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Tournament$Player.getDefaultInstance());
        }
    }

    public static final class FlashesDefaultEntry {
        public static final MapEntryLite<String, String> entry;

        static {
            entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    public static final class TeamsDefaultEntry {
        public static final MapEntryLite<String, Tournament$Team> entry;

        static {
            entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Tournament$Team.getDefaultInstance());
        }
    }

    public static final class TitlesDefaultEntry {
        public static final MapEntryLite<String, String> entry;

        static {
            entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    public static final class TournamentNewsDefaultEntry {
        public static final MapEntryLite<String, String> entry;

        static {
            entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    public static final class VideosDefaultEntry {
        public static final MapEntryLite<String, String> entry;

        static {
            entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tournament$FullTournament, Tournament$FullTournament.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Tournament$FullTournament.DEFAULT_INSTANCE);
        }

        public Builder(Tournament.BuilderMarker marker) {
            this();
        }
    }

    private Tournament$FullTournament() {
    }

    public static void access$25500(Tournament$FullTournament tournament, String value) {
        tournament.setId(value);
    }

    public static void access$25600(Tournament$FullTournament tournament) {
        tournament.clearId();
    }

    public static void access$25700(Tournament$FullTournament tournament, ByteString byteString) {
        tournament.setIdBytes(byteString);
    }

    public static void access$25800(Tournament$FullTournament tournament, String value) {
        tournament.setFullRkey(value);
    }

    public static void access$25900(Tournament$FullTournament tournament) {
        tournament.clearFullRkey();
    }

    public static void access$26000(Tournament$FullTournament tournament, ByteString byteString) {
        tournament.setFullRkeyBytes(byteString);
    }

    public static void access$26100(Tournament$FullTournament tournament, int value) {
        tournament.setEventTypeValue(value);
    }

    public static void access$26200(Tournament$FullTournament tournament, Tournament$EventType eventType) {
        tournament.setEventType(eventType);
    }

    public static void access$26300(Tournament$FullTournament tournament) {
        tournament.clearEventType();
    }

    public static void access$26400(Tournament$FullTournament tournament, String value) {
        tournament.setLogo(value);
    }

    public static void access$26500(Tournament$FullTournament tournament) {
        tournament.clearLogo();
    }

    public static void access$26600(Tournament$FullTournament tournament, ByteString byteString) {
        tournament.setLogoBytes(byteString);
    }

    public static void access$26700(Tournament$FullTournament tournament, int value) {
        tournament.setStatusValue(value);
    }

    public static void access$26900(Tournament$FullTournament tournament) {
        tournament.clearStatus();
    }

    public static void access$27100(Tournament$FullTournament tournament) {
        tournament.clearFinishedGames();
    }

    public static void access$27200(Tournament$FullTournament tournament, int value) {
        tournament.setCurrentRound(value);
    }

    public static void access$27300(Tournament$FullTournament tournament) {
        tournament.clearCurrentRound();
    }

    public static void access$27500(Tournament$FullTournament tournament) {
        tournament.clearRunningGames();
    }

    public static void access$27600(Tournament$FullTournament tournament, int value) {
        tournament.setTotalNumberOfGames(value);
    }

    public static void access$27700(Tournament$FullTournament tournament) {
        tournament.clearTotalNumberOfGames();
    }

    public static Map access$27800(Tournament$FullTournament tournament) {
        return tournament.getMutableTitlesMap();
    }

    public static Map access$27900(Tournament$FullTournament tournament) {
        return tournament.getMutableDescriptionsMap();
    }

    public static void access$28000(Tournament$FullTournament tournament, int index, String value) {
        tournament.setChatRooms(index, value);
    }

    public static void access$28100(Tournament$FullTournament tournament, String value) {
        tournament.addChatRooms(value);
    }

    public static void access$28200(Tournament$FullTournament tournament, Iterable values) {
        tournament.addAllChatRooms(values);
    }

    public static void access$28300(Tournament$FullTournament tournament) {
        tournament.clearChatRooms();
    }

    public static void access$28400(Tournament$FullTournament tournament, ByteString byteString) {
        tournament.addChatRoomsBytes(byteString);
    }

    public static Map access$28500(Tournament$FullTournament tournament) {
        return tournament.getMutablePlayersMap();
    }

    public static void access$28600(Tournament$FullTournament tournament, Tournament$Standings standings) {
        tournament.setStandings(standings);
    }

    public static void access$28700(Tournament$FullTournament tournament, Tournament$Standings standings) {
        tournament.mergeStandings(standings);
    }

    public static void access$28800(Tournament$FullTournament tournament) {
        tournament.clearStandings();
    }

    public static Map access$28900(Tournament$FullTournament tournament) {
        return tournament.getMutableTeamsMap();
    }

    public static void access$29000(Tournament$FullTournament tournament, int index, String value) {
        tournament.setTieRules(index, value);
    }

    public static void access$29100(Tournament$FullTournament tournament, String value) {
        tournament.addTieRules(value);
    }

    public static void access$29200(Tournament$FullTournament tournament, Iterable values) {
        tournament.addAllTieRules(values);
    }

    public static void access$29300(Tournament$FullTournament tournament) {
        tournament.clearTieRules();
    }

    public static void access$29400(Tournament$FullTournament tournament, ByteString byteString) {
        tournament.addTieRulesBytes(byteString);
    }

    public static void access$29500(Tournament$FullTournament tournament, int index, Tournament$Video video) {
        tournament.setVideoSources(index, video);
    }

    public static void access$29600(Tournament$FullTournament tournament, Tournament$Video video) {
        tournament.addVideoSources(video);
    }

    public static void access$29700(Tournament$FullTournament tournament, int index, Tournament$Video video) {
        tournament.addVideoSources(index, video);
    }

    public static void access$29800(Tournament$FullTournament tournament, Iterable values) {
        tournament.addAllVideoSources(values);
    }

    public static void access$29900(Tournament$FullTournament tournament) {
        tournament.clearVideoSources();
    }

    public static void access$30000(Tournament$FullTournament tournament, int index) {
        tournament.removeVideoSources(index);
    }

    public static Map access$30100(Tournament$FullTournament tournament) {
        return tournament.getMutableVideosMap();
    }

    public static Map access$30200(Tournament$FullTournament tournament) {
        return tournament.getMutableTournamentNewsMap();
    }

    public static Map access$30300(Tournament$FullTournament tournament) {
        return tournament.getMutableFlashesMap();
    }

    public static void access$30400(Tournament$FullTournament tournament, boolean value) {
        tournament.setShowDetailedSnapshot(value);
    }

    public static void access$30500(Tournament$FullTournament tournament) {
        tournament.clearShowDetailedSnapshot();
    }

    public static void access$30800(Tournament$FullTournament tournament, int value) {
        tournament.setMessageId(value);
    }

    public static void access$30900(Tournament$FullTournament tournament) {
        tournament.clearMessageId();
    }

    private void addAllChatRooms(Iterable<String> values) {
        this.ensureChatRoomsIsMutable();
        AbstractMessageLite.addAll(values, this.chatRooms_);
    }

    private void addAllTieRules(Iterable<String> values) {
        this.ensureTieRulesIsMutable();
        AbstractMessageLite.addAll(values, this.tieRules_);
    }

    private void addAllVideoSources(Iterable<? extends Tournament$Video> values) {
        this.ensureVideoSourcesIsMutable();
        AbstractMessageLite.addAll(values, this.videoSources_);
    }

    private void addChatRooms(String value) {
        Objects.requireNonNull(value);
        this.ensureChatRoomsIsMutable();
        this.chatRooms_.add(value);
    }

    private void addChatRoomsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ensureChatRoomsIsMutable();
        this.chatRooms_.add(byteString.toStringUtf8());
    }

    private void addTieRules(String value) {
        Objects.requireNonNull(value);
        this.ensureTieRulesIsMutable();
        this.tieRules_.add(value);
    }

    private void addTieRulesBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.ensureTieRulesIsMutable();
        this.tieRules_.add(byteString.toStringUtf8());
    }

    private void addVideoSources(Tournament$Video videoSources) {
        Objects.requireNonNull(videoSources);
        this.ensureVideoSourcesIsMutable();
        this.videoSources_.add(videoSources);
    }

    private void clearChatRooms() {
        this.chatRooms_ = GeneratedMessageLite.emptyProtobufList();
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
        this.fullRkey_ = Tournament$FullTournament.getDefaultInstance().getFullRkey();
    }

    private void clearId() {
        this.id_ = Tournament$FullTournament.getDefaultInstance().getId();
    }

    private void clearLogo() {
        this.logo_ = Tournament$FullTournament.getDefaultInstance().getLogo();
    }

    private void clearMessageId() {
        this.messageId_ = 0;
    }

    private void clearRunningGames() {
        this.runningGames_ = 0;
    }

    private void clearShowDetailedSnapshot() {
        this.showDetailedSnapshot_ = false;
    }

    private void clearStandings() {
        this.standings_ = null;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void clearTieRules() {
        this.tieRules_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTotalNumberOfGames() {
        this.totalNumberOfGames_ = 0;
    }

    private void clearVideoSources() {
        this.videoSources_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureChatRoomsIsMutable() {
        Internal.ProtobufList<String> list = this.chatRooms_;
        boolean modifiable = list.isModifiable();
        if (modifiable) {
            return;
        }
        this.chatRooms_ = GeneratedMessageLite.mutableCopy(list);
    }

    private void ensureTieRulesIsMutable() {
        Internal.ProtobufList<String> list = this.tieRules_;
        boolean modifiable = list.isModifiable();
        if (modifiable) {
            return;
        }
        this.tieRules_ = GeneratedMessageLite.mutableCopy(list);
    }

    private void ensureVideoSourcesIsMutable() {
        Internal.ProtobufList<Tournament$Video> list = this.videoSources_;
        boolean modifiable = list.isModifiable();
        if (modifiable) {
            return;
        }
        this.videoSources_ = GeneratedMessageLite.mutableCopy(list);
    }

    public static Tournament$FullTournament getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, String> getMutableDescriptionsMap() {
        return this.internalGetMutableDescriptions();
    }

    private Map<String, String> getMutableFlashesMap() {
        return this.internalGetMutableFlashes();
    }

    public final Map<Integer, Tournament$FullRound> getMutableFullRoundsMap() {
        return this.internalGetMutableFullRounds();
    }

    public final Map<Integer, Tournament$FullKnockoutRound> getMutableKnockoutRoundsMap() {
        return this.internalGetMutableKnockoutRounds();
    }

    private Map<String, Tournament$Player> getMutablePlayersMap() {
        return this.internalGetMutablePlayers();
    }

    private Map<String, Tournament$Team> getMutableTeamsMap() {
        return this.internalGetMutableTeams();
    }

    private Map<String, String> getMutableTitlesMap() {
        return this.internalGetMutableTitles();
    }

    private Map<String, String> getMutableTournamentNewsMap() {
        return this.internalGetMutableTournamentNews();
    }

    private Map<String, String> getMutableVideosMap() {
        return this.internalGetMutableVideos();
    }

    private MapFieldLite<String, String> internalGetDescriptions() {
        return this.descriptions_;
    }

    private MapFieldLite<String, String> internalGetFlashes() {
        return this.flashes_;
    }

    private MapFieldLite<Integer, Tournament$FullRound> internalGetFullRounds() {
        return this.fullRounds_;
    }

    private MapFieldLite<Integer, Tournament$FullKnockoutRound> internalGetKnockoutRounds() {
        return this.knockoutRounds_;
    }

    private MapFieldLite<String, String> internalGetMutableDescriptions() {
        MapFieldLite<String, String> mapFieldLite = this.descriptions_;
        boolean mutable = mapFieldLite.isMutable();
        if (!mutable) {
            this.descriptions_ = mapFieldLite = this.descriptions_.mutableCopy();
        }
        return this.descriptions_;
    }

    private MapFieldLite<String, String> internalGetMutableFlashes() {
        MapFieldLite<String, String> mapFieldLite = this.flashes_;
        boolean mutable = mapFieldLite.isMutable();
        if (!mutable) {
            this.flashes_ = mapFieldLite = this.flashes_.mutableCopy();
        }
        return this.flashes_;
    }

    private MapFieldLite<Integer, Tournament$FullRound> internalGetMutableFullRounds() {
        MapFieldLite<Integer, Tournament$FullRound> mapFieldLite = this.fullRounds_;
        boolean mutable = mapFieldLite.isMutable();
        if (!mutable) {
            this.fullRounds_ = mapFieldLite = this.fullRounds_.mutableCopy();
        }
        return this.fullRounds_;
    }

    private MapFieldLite<Integer, Tournament$FullKnockoutRound> internalGetMutableKnockoutRounds() {
        MapFieldLite<Integer, Tournament$FullKnockoutRound> mapFieldLite = this.knockoutRounds_;
        boolean mutable = mapFieldLite.isMutable();
        if (!mutable) {
            this.knockoutRounds_ = mapFieldLite = this.knockoutRounds_.mutableCopy();
        }
        return this.knockoutRounds_;
    }

    private MapFieldLite<String, Tournament$Player> internalGetMutablePlayers() {
        MapFieldLite<String, Tournament$Player> mapFieldLite = this.players_;
        boolean mutable = mapFieldLite.isMutable();
        if (!mutable) {
            this.players_ = mapFieldLite = this.players_.mutableCopy();
        }
        return this.players_;
    }

    private MapFieldLite<String, Tournament$Team> internalGetMutableTeams() {
        MapFieldLite<String, Tournament$Team> mapFieldLite = this.teams_;
        boolean mutable = mapFieldLite.isMutable();
        if (!mutable) {
            this.teams_ = mapFieldLite = this.teams_.mutableCopy();
        }
        return this.teams_;
    }

    private MapFieldLite<String, String> internalGetMutableTitles() {
        MapFieldLite<String, String> mapFieldLite = this.titles_;
        boolean mutable = mapFieldLite.isMutable();
        if (!mutable) {
            this.titles_ = mapFieldLite = this.titles_.mutableCopy();
        }
        return this.titles_;
    }

    private MapFieldLite<String, String> internalGetMutableTournamentNews() {
        MapFieldLite<String, String> mapFieldLite = this.tournamentNews_;
        boolean mutable = mapFieldLite.isMutable();
        if (!mutable) {
            this.tournamentNews_ = mapFieldLite = this.tournamentNews_.mutableCopy();
        }
        return this.tournamentNews_;
    }

    private MapFieldLite<String, String> internalGetMutableVideos() {
        MapFieldLite<String, String> mapFieldLite = this.videos_;
        boolean mutable = mapFieldLite.isMutable();
        if (!mutable) {
            this.videos_ = mapFieldLite = this.videos_.mutableCopy();
        }
        return this.videos_;
    }

    private MapFieldLite<String, Tournament$Player> internalGetPlayers() {
        return this.players_;
    }

    private MapFieldLite<String, Tournament$Team> internalGetTeams() {
        return this.teams_;
    }

    private MapFieldLite<String, String> internalGetTitles() {
        return this.titles_;
    }

    private MapFieldLite<String, String> internalGetTournamentNews() {
        return this.tournamentNews_;
    }

    private MapFieldLite<String, String> internalGetVideos() {
        return this.videos_;
    }

    private void mergeStandings(Tournament$Standings value) {
        Objects.requireNonNull(value);
        Tournament$Standings current = this.standings_;
        if (current != null && current != (current = Tournament$Standings.getDefaultInstance())) {
            current = Tournament$Standings.newBuilder(this.standings_).mergeFrom(value).buildPartial();
            this.standings_ = current;
        } else {
            this.standings_ = value;
        }
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Tournament$FullTournament parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$FullTournament parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Tournament$FullTournament> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeVideoSources(int index) {
        this.ensureVideoSourcesIsMutable();
        this.videoSources_.remove(index);
    }

    private void setChatRooms(int index, String value) {
        Objects.requireNonNull(value);
        this.ensureChatRoomsIsMutable();
        this.chatRooms_.set(index, value);
    }

    private void setCurrentRound(int value) {
        this.currentRound_ = value;
    }

    private void setEventType(Tournament$EventType eventType) {
        this.eventType_ = eventType.getNumber();
    }

    private void setEventTypeValue(int value) {
        this.eventType_ = value;
    }

    public final void setFinishedGames(int value) {
        this.finishedGames_ = value;
    }

    private void setFullRkey(String value) {
        Objects.requireNonNull(value);
        this.fullRkey_ = value;
    }

    private void setFullRkeyBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.fullRkey_ = byteString.toStringUtf8();
    }

    private void setId(String value) {
        Objects.requireNonNull(value);
        this.id_ = value;
    }

    private void setIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.id_ = byteString.toStringUtf8();
    }

    private void setLogo(String value) {
        Objects.requireNonNull(value);
        this.logo_ = value;
    }

    private void setLogoBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.logo_ = byteString.toStringUtf8();
    }

    private void setMessageId(int value) {
        this.messageId_ = value;
    }

    public final void setRunningGames(int value) {
        this.runningGames_ = value;
    }

    private void setShowDetailedSnapshot(boolean value) {
        this.showDetailedSnapshot_ = value;
    }

    private void setStandings(Tournament$Standings standings) {
        Objects.requireNonNull(standings);
        this.standings_ = standings;
    }

    public final void setStatus(Tournament$TournamentStatus status) {
        this.status_ = status.getNumber();
    }

    private void setStatusValue(int value) {
        this.status_ = value;
    }

    private void setTieRules(int index, String value) {
        Objects.requireNonNull(value);
        this.ensureTieRulesIsMutable();
        this.tieRules_.set(index, value);
    }

    private void setTotalNumberOfGames(int value) {
        this.totalNumberOfGames_ = value;
    }

    private void setVideoSources(int index, Tournament$Video video) {
        Objects.requireNonNull(video);
        this.ensureVideoSourcesIsMutable();
        this.videoSources_.set(index, video);
    }

    public boolean containsDescriptions(String key) {
        Objects.requireNonNull(key);
        return this.internalGetDescriptions().containsKey(key);
    }

    public boolean containsFlashes(String key) {
        Objects.requireNonNull(key);
        return this.internalGetFlashes().containsKey(key);
    }

    public boolean containsFullRounds(int key) {
        return this.internalGetFullRounds().containsKey(key);
    }

    public boolean containsKnockoutRounds(int key) {
        return this.internalGetKnockoutRounds().containsKey(key);
    }

    public boolean containsPlayers(String key) {
        Objects.requireNonNull(key);
        return this.internalGetPlayers().containsKey(key);
    }

    public boolean containsTeams(String key) {
        Objects.requireNonNull(key);
        return this.internalGetTeams().containsKey(key);
    }

    public boolean containsTitles(String key) {
        Objects.requireNonNull(key);
        return this.internalGetTitles().containsKey(key);
    }

    public boolean containsTournamentNews(String key) {
        Objects.requireNonNull(key);
        return this.internalGetTournamentNews().containsKey(key);
    }

    public boolean containsVideos(String key) {
        Objects.requireNonNull(key);
        return this.internalGetVideos().containsKey(key);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 6: {
                Parser<Tournament$FullTournament> parser = PARSER;
                if (parser == null) {
                    synchronized (Tournament$FullTournament.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new Builder(null);
            }
            case 3: {
                return new Tournament$FullTournament();
            }
            case 2: {
                // Field names and map-entry defaults in the order the message-info string expects
                Object[] objects = {"id_", "fullRkey_", "eventType_", "logo_", "status_", "finishedGames_",
                        "currentRound_", "runningGames_", "totalNumberOfGames_", "titles_", TitlesDefaultEntry.entry,
                        "descriptions_", DescriptionsDefaultEntry.entry, "chatRooms_", "players_",
                        PlayersDefaultEntry.entry, "standings_", "teams_", TeamsDefaultEntry.entry, "tieRules_",
                        "videoSources_", Tournament$Video.class, "videos_", VideosDefaultEntry.entry,
                        "tournamentNews_", TournamentNewsDefaultEntry.entry, "flashes_", FlashesDefaultEntry.entry,
                        "showDetailedSnapshot_", "fullRounds_", FullRoundsDefaultEntry.entry, "knockoutRounds_",
                        KnockoutRoundsDefaultEntry.entry, "messageId_"};
                String info = "\0\u0018\0\0\u0001\u0019\u0018\t\u0003\0\u0001\u0208\u0002\u0208\u0003\f\u0004\u0208\u0005\f\u0006\u000b\u0007\u000b\b\u000b\n\u000b\u000b2\f2\r\u021a\u000e2\u000f\t\u00102\u0011\u021a\u0012\u001b\u00132\u00142\u00152\u0016\u0007\u00172\u00182\u0019\u000b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 1: {
                return null;
            }
            case 0:
        }
        return (byte)1;
    }

    public String getChatRooms(int index) {
        return this.chatRooms_.get(index);
    }

    public ByteString getChatRoomsBytes(int index) {
        Internal.ProtobufList<String> list = this.chatRooms_;
        String value = list.get(index);
        return ByteString.copyFromUtf8(value);
    }

    public int getChatRoomsCount() {
        return this.chatRooms_.size();
    }

    public List<String> getChatRoomsList() {
        return this.chatRooms_;
    }

    public int getCurrentRound() {
        return this.currentRound_;
    }

    @Deprecated
    public Map<String, String> getDescriptions() {
        return this.getDescriptionsMap();
    }

    public int getDescriptionsCount() {
        return this.internalGetDescriptions().size();
    }

    public Map<String, String> getDescriptionsMap() {
        return Collections.unmodifiableMap(this.internalGetDescriptions());
    }

    public String getDescriptionsOrDefault(String key, String defaultValue) {
        Objects.requireNonNull(key);
        Map<String, String> map = this.internalGetDescriptions();
        boolean found = map.containsKey(key);
        if (found) {
            return map.get(key);
        }
        return defaultValue;
    }

    public String getDescriptionsOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, String> mapFieldLite = this.internalGetDescriptions();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public Tournament$EventType getEventType() {
        Tournament$EventType eventType = Tournament$EventType.forNumber(this.eventType_);
        if (eventType == null) {
            eventType = Tournament$EventType.UNRECOGNIZED;
        }
        return eventType;
    }

    public int getEventTypeValue() {
        return this.eventType_;
    }

    public int getFinishedGames() {
        return this.finishedGames_;
    }

    @Deprecated
    public Map<String, String> getFlashes() {
        return this.getFlashesMap();
    }

    public int getFlashesCount() {
        return this.internalGetFlashes().size();
    }

    public Map<String, String> getFlashesMap() {
        return Collections.unmodifiableMap(this.internalGetFlashes());
    }

    public String getFlashesOrDefault(String key, String defaultValue) {
        Objects.requireNonNull(key);
        Map<String, String> map = this.internalGetFlashes();
        boolean found = map.containsKey(key);
        if (found) {
            return map.get(key);
        }
        return defaultValue;
    }

    public String getFlashesOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, String> mapFieldLite = this.internalGetFlashes();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public String getFullRkey() {
        return this.fullRkey_;
    }

    public ByteString getFullRkeyBytes() {
        String value = this.fullRkey_;
        return ByteString.copyFromUtf8(value);
    }

    @Deprecated
    public Map<Integer, Tournament$FullRound> getFullRounds() {
        return this.getFullRoundsMap();
    }

    public int getFullRoundsCount() {
        return this.internalGetFullRounds().size();
    }

    public Map<Integer, Tournament$FullRound> getFullRoundsMap() {
        return Collections.unmodifiableMap(this.internalGetFullRounds());
    }

    public Tournament$FullRound getFullRoundsOrDefault(int key, Tournament$FullRound defaultValue) {
        MapFieldLite<Integer, Tournament$FullRound> mapFieldLite = this.internalGetFullRounds();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        return defaultValue;
    }

    public Tournament$FullRound getFullRoundsOrThrow(int key) {
        MapFieldLite<Integer, Tournament$FullRound> mapFieldLite = this.internalGetFullRounds();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        String value = this.id_;
        return ByteString.copyFromUtf8(value);
    }

    @Deprecated
    public Map<Integer, Tournament$FullKnockoutRound> getKnockoutRounds() {
        return this.getKnockoutRoundsMap();
    }

    public int getKnockoutRoundsCount() {
        return this.internalGetKnockoutRounds().size();
    }

    public Map<Integer, Tournament$FullKnockoutRound> getKnockoutRoundsMap() {
        return Collections.unmodifiableMap(this.internalGetKnockoutRounds());
    }

    public Tournament$FullKnockoutRound getKnockoutRoundsOrDefault(int key, Tournament$FullKnockoutRound defaultValue) {
        MapFieldLite<Integer, Tournament$FullKnockoutRound> mapFieldLite = this.internalGetKnockoutRounds();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        return defaultValue;
    }

    public Tournament$FullKnockoutRound getKnockoutRoundsOrThrow(int key) {
        MapFieldLite<Integer, Tournament$FullKnockoutRound> mapFieldLite = this.internalGetKnockoutRounds();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public String getLogo() {
        return this.logo_;
    }

    public ByteString getLogoBytes() {
        String value = this.logo_;
        return ByteString.copyFromUtf8(value);
    }

    public int getMessageId() {
        return this.messageId_;
    }

    @Deprecated
    public Map<String, Tournament$Player> getPlayers() {
        return this.getPlayersMap();
    }

    public int getPlayersCount() {
        return this.internalGetPlayers().size();
    }

    public Map<String, Tournament$Player> getPlayersMap() {
        return Collections.unmodifiableMap(this.internalGetPlayers());
    }

    public Tournament$Player getPlayersOrDefault(String key, Tournament$Player defaultValue) {
        Objects.requireNonNull(key);
        Map<String, Tournament$Player> map = this.internalGetPlayers();
        boolean found = map.containsKey(key);
        if (found) {
            return map.get(key);
        }
        return defaultValue;
    }

    public Tournament$Player getPlayersOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Tournament$Player> mapFieldLite = this.internalGetPlayers();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public int getRunningGames() {
        return this.runningGames_;
    }

    public boolean getShowDetailedSnapshot() {
        return this.showDetailedSnapshot_;
    }

    public Tournament$Standings getStandings() {
        Tournament$Standings standings;
        Tournament$Standings result = standings = this.standings_;
        if (standings == null) {
            result = Tournament$Standings.getDefaultInstance();
        }
        return result;
    }

    public Tournament$TournamentStatus getStatus() {
        Tournament$TournamentStatus status = Tournament$TournamentStatus.forNumber(this.status_);
        if (status == null) {
            status = Tournament$TournamentStatus.UNRECOGNIZED;
        }
        return status;
    }

    public int getStatusValue() {
        return this.status_;
    }

    @Deprecated
    public Map<String, Tournament$Team> getTeams() {
        return this.getTeamsMap();
    }

    public int getTeamsCount() {
        return this.internalGetTeams().size();
    }

    public Map<String, Tournament$Team> getTeamsMap() {
        return Collections.unmodifiableMap(this.internalGetTeams());
    }

    public Tournament$Team getTeamsOrDefault(String key, Tournament$Team defaultValue) {
        Objects.requireNonNull(key);
        Map<String, Tournament$Team> map = this.internalGetTeams();
        boolean found = map.containsKey(key);
        if (found) {
            return map.get(key);
        }
        return defaultValue;
    }

    public Tournament$Team getTeamsOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Tournament$Team> mapFieldLite = this.internalGetTeams();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public String getTieRules(int index) {
        return this.tieRules_.get(index);
    }

    public ByteString getTieRulesBytes(int index) {
        Internal.ProtobufList<String> list = this.tieRules_;
        String value = list.get(index);
        return ByteString.copyFromUtf8(value);
    }

    public int getTieRulesCount() {
        return this.tieRules_.size();
    }

    public List<String> getTieRulesList() {
        return this.tieRules_;
    }

    @Deprecated
    public Map<String, String> getTitles() {
        return this.getTitlesMap();
    }

    public int getTitlesCount() {
        return this.internalGetTitles().size();
    }

    public Map<String, String> getTitlesMap() {
        return Collections.unmodifiableMap(this.internalGetTitles());
    }

    public String getTitlesOrDefault(String key, String defaultValue) {
        Objects.requireNonNull(key);
        Map<String, String> map = this.internalGetTitles();
        boolean found = map.containsKey(key);
        if (found) {
            return map.get(key);
        }
        return defaultValue;
    }

    public String getTitlesOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, String> mapFieldLite = this.internalGetTitles();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public int getTotalNumberOfGames() {
        return this.totalNumberOfGames_;
    }

    @Deprecated
    public Map<String, String> getTournamentNews() {
        return this.getTournamentNewsMap();
    }

    public int getTournamentNewsCount() {
        return this.internalGetTournamentNews().size();
    }

    public Map<String, String> getTournamentNewsMap() {
        return Collections.unmodifiableMap(this.internalGetTournamentNews());
    }

    public String getTournamentNewsOrDefault(String key, String defaultValue) {
        Objects.requireNonNull(key);
        Map<String, String> map = this.internalGetTournamentNews();
        boolean found = map.containsKey(key);
        if (found) {
            return map.get(key);
        }
        return defaultValue;
    }

    public String getTournamentNewsOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, String> mapFieldLite = this.internalGetTournamentNews();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public Tournament$Video getVideoSources(int index) {
        return this.videoSources_.get(index);
    }

    public int getVideoSourcesCount() {
        return this.videoSources_.size();
    }

    public List<Tournament$Video> getVideoSourcesList() {
        return this.videoSources_;
    }

    public Tournament.VideoOrBuilder getVideoSourcesOrBuilder(int index) {
        return this.videoSources_.get(index);
    }

    public List<? extends Tournament.VideoOrBuilder> getVideoSourcesOrBuilderList() {
        return this.videoSources_;
    }

    @Deprecated
    public Map<String, String> getVideos() {
        return this.getVideosMap();
    }

    public int getVideosCount() {
        return this.internalGetVideos().size();
    }

    public Map<String, String> getVideosMap() {
        return Collections.unmodifiableMap(this.internalGetVideos());
    }

    public String getVideosOrDefault(String key, String defaultValue) {
        Objects.requireNonNull(key);
        Map<String, String> map = this.internalGetVideos();
        boolean found = map.containsKey(key);
        if (found) {
            return map.get(key);
        }
        return defaultValue;
    }

    public String getVideosOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, String> mapFieldLite = this.internalGetVideos();
        boolean found = mapFieldLite.containsKey(key);
        if (found) {
            return mapFieldLite.get(key);
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public boolean hasStandings() {
        Tournament$Standings standings = this.standings_;
        boolean present = standings != null;
        return present;
    }

    static {
        Tournament$FullTournament defaultInstance;
        defaultInstance = new Tournament$FullTournament();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Tournament$FullTournament.class, defaultInstance);
    }

    public static Builder newBuilder(Tournament$FullTournament prototype) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Tournament$FullTournament parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$FullTournament parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Tournament$FullTournament parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addVideoSources(int index, Tournament$Video video) {
        Objects.requireNonNull(video);
        this.ensureVideoSourcesIsMutable();
        this.videoSources_.add(index, video);
    }

    public static Tournament$FullTournament parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Tournament$FullTournament parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Tournament$FullTournament parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Tournament$FullTournament parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Tournament$FullTournament parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Tournament$FullTournament parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Tournament$FullTournament parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }
}
