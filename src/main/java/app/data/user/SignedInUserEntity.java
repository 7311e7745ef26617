/*
 * Holds one SignedInUser row as four final fields that the DAO binds into and reads back from the
 * database, with equality over all four fields.
 */
package app.data.user;

import java.util.Objects;

public final class SignedInUserEntity {

    public final String id;

    public final String fullUserJson;

    public final String refreshToken;

    public final long refreshTokenExpirationTimestampMs;

    public SignedInUserEntity(String id, String fullUserJson, String refreshToken, long refreshTokenExpirationTimestampMs) {
        this.id = id;
        this.fullUserJson = fullUserJson;
        this.refreshToken = refreshToken;
        this.refreshTokenExpirationTimestampMs = refreshTokenExpirationTimestampMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignedInUserEntity)) {
            return false;
        }
        SignedInUserEntity that = (SignedInUserEntity) other;
        // The strings are compared with Objects.equals, so two null fields count as equal, and the
        // expiry is compared as a primitive.
        return Objects.equals(this.id, that.id)
                && Objects.equals(this.fullUserJson, that.fullUserJson)
                && Objects.equals(this.refreshToken, that.refreshToken)
                && this.refreshTokenExpirationTimestampMs == that.refreshTokenExpirationTimestampMs;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 before adding the next field's hash, so
        // the field order changes the result.
        int result = this.id.hashCode();
        result = 31 * result + this.fullUserJson.hashCode();
        result = 31 * result + this.refreshToken.hashCode();
        // The 64-bit expiry is folded into an int by xoring its high and low halves: 0x100000001L
        // xor 0x1L gives 0x100000000L, which casts to 0.
        result = 31 * result + (int) (this.refreshTokenExpirationTimestampMs ^ this.refreshTokenExpirationTimestampMs >>> 32);
        return result;
    }

    @Override
    public String toString() {
        return "SignedInUserEntity(id=" + this.id + ", fullUserJson=" + this.fullUserJson + ", refreshToken=" + this.refreshToken + ", refreshTokenExpirationTimestampMs=" + this.refreshTokenExpirationTimestampMs + ')';
    }
}
