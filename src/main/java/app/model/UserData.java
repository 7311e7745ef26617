/*
 * Immutable User built either from explicit fields or by copying another User and attaching at
 * most one rating entry. The copy constructor reads each getter of the source user and passes the
 * results to the main constructor, which null-checks name, eloTypes, uuid and type. GUEST is a
 * separate anonymous User with fixed guest values, not a UserData, and NONE is a null constant.
 * Equality, hash and text cover all eleven fields in constructor order.
 */
package app.model;

import app.challenges.ChallengeViewHelpers;
import app.play.callbacks.PlayHelpers;
import collectionutils.CollectionsHelper;
import checks.Preconditions;
import com.torsaren.sdk.model.EmailVerificationStatus;
import com.torsaren.sdk.model.UserEloData;
import com.torsaren.sdk.model.UserType;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class UserData implements User {

    public final String name;
    /**
     * Keyed by rating type text. The copy constructor produces either an empty map or a map with a
     * single entry.
     */
    public final Map<String, UserEloData> eloTypes;
    public final String uuid;
    public final UserType type;
    public final String avatarUrl;
    public final Integer avatarDrawableResId;
    public final String country;
    public final boolean premium;
    public final String titleCode;
    public final EmailVerificationStatus emailVerificationStatus;
    public final String email;

    /** Always null. */
    public static final UserData NONE = null;

    /**
     * Standalone guest User with no ratings, avatar, email or title, premium set to false, a fixed
     * name and uuid, and a local guest type. It keeps Object's identity equals, so it never equals
     * a UserData, and UserData.equals rejects it because it is not a UserData.
     */
    public static final User GUEST =
            new User() {
                public final Map<String, UserEloData> eloTypes = MapsKt.emptyMap();

                @Override
                public Map<String, UserEloData> getEloTypes() {
                    return this.eloTypes;
                }

                public final String uuid = "guest";

                @Override
                public String getUuid() {
                    return uuid;
                }

                @Override
                public String getName() {
                    return "Guest";
                }

                public final UserType type = UserType.HUMAN_GUEST_LOCAL;

                @Override
                public UserType getType() {
                    return type;
                }

                @Override
                public String getAvatarUrl() {
                    return null;
                }

                @Override
                public Integer getAvatarDrawableResId() {
                    return null;
                }

                @Override
                public String getCountry() {
                    // The default locale is read on every call, so the result follows any later
                    // change to the JVM default locale.
                    Locale locale = Locale.getDefault();
                    return locale.getCountry();
                }

                @Override
                public boolean getPremium() {
                    return false;
                }

                @Override
                public String getTitleCode() {
                    return null;
                }

                @Override
                public EmailVerificationStatus getEmailVerificationStatus() {
                    return null;
                }

                @Override
                public String getEmail() {
                    return null;
                }
            };

    public UserData(User user, UserEloData data) {
        // checkUser is evaluated as the first argument, so a null user fails there before any
        // getter is called on it. The profile fields are copied from the user's getters, but
        // eloTypes comes from data, not from the user.
        this(checkUser(user).getName(), eloTypesFor(data), user.getUuid(), user.getType(), user.getAvatarUrl(),
                user.getAvatarDrawableResId(), user.getCountry(), user.getPremium(), user.getTitleCode(),
                user.getEmailVerificationStatus(), user.getEmail());
    }

    /**
     * This wrapper lets the null check run inside the this(...) call, where no statement may come
     * before the delegation.
     */
    private static User checkUser(User user) {
        Preconditions.checkNotNullParameter(user, "user");
        return user;
    }

    /**
     * Null data gives an empty map. Otherwise the result is a one-entry map keyed by
     * data.getEloType(), so a rating whose type is X yields {X → that rating}.
     */
    private static Map<String, UserEloData> eloTypesFor(UserEloData data) {
        Map<String, UserEloData> eloTypes;
        if (data == null) {
            eloTypes = MapsKt.emptyMap();
        } else {
            String eloType = data.getEloType();
            eloTypes = CollectionsHelper.singletonMapOf(new Pair<>(eloType, data));
        }
        return eloTypes;
    }

    /**
     * The four required fields are null-checked. The rest may be null, except the primitive
     * premium, and are stored as given; eloTypes is kept by reference.
     */
    public UserData(String name, Map<String, UserEloData> eloTypes, String uuid, UserType type, String avatarUrl,
            Integer avatarDrawableResId, String country, boolean premium, String titleCode,
            EmailVerificationStatus emailVerificationStatus, String email) {
        Preconditions.checkNotNullParameter(name, "name");
        Preconditions.checkNotNullParameter(eloTypes, "eloTypes");
        Preconditions.checkNotNullParameter(uuid, "uuid");
        Preconditions.checkNotNullParameter(type, "type");
        this.name = name;
        this.eloTypes = eloTypes;
        this.uuid = uuid;
        this.type = type;
        this.avatarUrl = avatarUrl;
        this.avatarDrawableResId = avatarDrawableResId;
        this.country = country;
        this.premium = premium;
        this.titleCode = titleCode;
        this.emailVerificationStatus = emailVerificationStatus;
        this.email = email;
    }

    @Override
    public EmailVerificationStatus getEmailVerificationStatus() {
        return this.emailVerificationStatus;
    }

    @Override
    public Map<String, UserEloData> getEloTypes() {
        return this.eloTypes;
    }

    @Override
    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    @Override
    public String getTitleCode() {
        return this.titleCode;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UserData)) {
            return false;
        } else {
            // type and emailVerificationStatus are compared by reference; the other object fields
            // go through Preconditions.areEqual, in constructor order.
            UserData other = (UserData) o;
            if (!Preconditions.areEqual(this.name, other.name)) {
                return false;
            } else if (!Preconditions.areEqual(this.eloTypes, other.eloTypes)) {
                return false;
            } else if (!Preconditions.areEqual(this.uuid, other.uuid)) {
                return false;
            } else if (this.type != other.type) {
                return false;
            } else if (!Preconditions.areEqual(this.avatarUrl, other.avatarUrl)) {
                return false;
            } else if (!Preconditions.areEqual(this.avatarDrawableResId, other.avatarDrawableResId)) {
                return false;
            } else if (!Preconditions.areEqual(this.country, other.country)) {
                return false;
            } else if (this.premium != other.premium) {
                return false;
            } else if (!Preconditions.areEqual(this.titleCode, other.titleCode)) {
                return false;
            } else if (this.emailVerificationStatus != other.emailVerificationStatus) {
                return false;
            } else {
                return Preconditions.areEqual(this.email, other.email);
            }
        }
    }

    @Override
    public Integer getAvatarDrawableResId() {
        return this.avatarDrawableResId;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean getPremium() {
        return this.premium;
    }

    @Override
    public UserType getType() {
        return this.type;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public int hashCode() {
        // Fields are folded in constructor order. Each step adds a field's hash to the running
        // result, using 0 for null and 1 or 0 for premium, then multiplies by 31. email is added
        // last without a final multiply.
        int result = name.hashCode() * 31;
        result = (eloTypes.hashCode() + result) * 31;
        result = PlayHelpers.addStringHash(uuid, result, 31);
        result = (type.hashCode() + result) * 31;
        String avatarUrl = this.avatarUrl;
        result = (result + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
        Integer avatarDrawableResId = this.avatarDrawableResId;
        result = (result + (avatarDrawableResId == null ? 0 : avatarDrawableResId.hashCode())) * 31;
        String country = this.country;
        result = (result + (country == null ? 0 : country.hashCode())) * 31;
        result = (result + (this.premium ? 1 : 0)) * 31;
        String titleCode = this.titleCode;
        result = (result + (titleCode == null ? 0 : titleCode.hashCode())) * 31;
        EmailVerificationStatus emailVerificationStatus = this.emailVerificationStatus;
        result = (result + (emailVerificationStatus == null ? 0 : emailVerificationStatus.hashCode())) * 31;
        String email = this.email;
        return result + (email != null ? email.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Names every field in constructor order inside UserData(...); email and the closing ')'
        // are passed to appendAndClose.
        StringBuilder builder = ChallengeViewHelpers.startBuilder("UserData(name=").append(this.name).append(", eloTypes=").append(this.eloTypes).append(", uuid=").append(this.uuid).append(", type=").append(this.type).append(", avatarUrl=").append(this.avatarUrl).append(", avatarDrawableResId=").append(this.avatarDrawableResId).append(", country=").append(this.country).append(", premium=").append(this.premium).append(", titleCode=").append(this.titleCode).append(", emailVerificationStatus=").append(this.emailVerificationStatus).append(", email=");
        String email = this.email;
        return ChallengeViewHelpers.appendAndClose(builder, email, ')');
    }

    // Each set bit of defaults replaces the matching argument by its default; the last two always become null.
    public UserData(String name, Map eloTypes, String uuid, UserType type, String avatarUrl,
            Integer avatarDrawableResId, String country, boolean premium, String titleCode,
            EmailVerificationStatus emailVerificationStatus, String email, int defaults) {
        // Bits 16, 32, 64, 128 and 256 cover avatarUrl, avatarDrawableResId, country, premium and
        // titleCode, with premium falling back to false. Example: defaults = 80 (16 + 64) clears
        // avatarUrl and country and keeps the drawable id, premium and titleCode. No bit is tested
        // for name, eloTypes, uuid or type, so those always pass through.
        this(name, eloTypes, uuid, type, (defaults & 16) != 0 ? null : avatarUrl,
                (defaults & 32) != 0 ? null : avatarDrawableResId, (defaults & 64) != 0 ? null : country,
                (defaults & 128) != 0 ? false : premium, (defaults & 256) != 0 ? null : titleCode, null, null);
    }

}
