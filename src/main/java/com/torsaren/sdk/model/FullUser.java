package com.torsaren.sdk.model;

import app.model.User;

import java.util.Map;

/**
 * The user record the REST endpoints answer with (JSON keys are the field names; "elos" holds the
 * ratings by elo type). Plain fields so that Moshi reads it without a generated adapter and Java
 * callers read name and uuid directly.
 */
public class FullUser implements User {

    public final String id;
    public final String uuid;
    public final String name;
    public final boolean guest;
    public final UserType type;
    public final String avatarUrl;
    public final String country;
    public final boolean premium;
    public final String titleCode;
    public final EmailVerificationStatus emailVerificationStatus;
    public final String email;
    public final Map<String, UserEloData> elos;

    public FullUser(String id, String uuid, String name, boolean guest, UserType type, String avatarUrl, String country,
            boolean premium, String titleCode, EmailVerificationStatus emailVerificationStatus, String email,
            Map<String, UserEloData> elos) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.guest = guest;
        this.type = type;
        this.avatarUrl = avatarUrl;
        this.country = country;
        this.premium = premium;
        this.titleCode = titleCode;
        this.emailVerificationStatus = emailVerificationStatus;
        this.email = email;
        this.elos = elos;
    }

    @Override public String getName() { return name; }
    @Override public UserType getType() { return type; }
    @Override public String getUuid() { return uuid; }
    @Override public String getAvatarUrl() { return avatarUrl; }
    @Override public Integer getAvatarDrawableResId() { return null; }
    @Override public String getCountry() { return country; }
    @Override public boolean getPremium() { return premium; }
    @Override public String getTitleCode() { return titleCode; }
    @Override public EmailVerificationStatus getEmailVerificationStatus() { return emailVerificationStatus; }
    @Override public String getEmail() { return email; }
    /** An absent "elos" key reads as no ratings. */
    @Override public Map<String, UserEloData> getEloTypes() { return elos == null ? java.util.Collections.emptyMap() : elos; }
}
