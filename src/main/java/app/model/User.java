/*
 * Read-only view of a player's identity, profile, account and rating data; UserData and its GUEST
 * object implement it.
 */
package app.model;

import com.torsaren.sdk.model.EmailVerificationStatus;
import com.torsaren.sdk.model.UserEloData;
import com.torsaren.sdk.model.UserType;

import java.util.Map;

public abstract interface User {

    /**
     * As an interface field, this is implicitly public, static and final.
     */
    int DEFAULT_VALUE = 0;

    String getName();

    UserType getType();

    String getUuid();

    String getAvatarUrl();

    Integer getAvatarDrawableResId();

    String getCountry();

    boolean getPremium();

    String getTitleCode();

    EmailVerificationStatus getEmailVerificationStatus();

    String getEmail();

    Map<String, UserEloData> getEloTypes();
}
