/*
 * Persists the signed-in user in Room, storing FullUser as Moshi JSON beside the refresh token and
 * its expiry. The suspend functions switch to Dispatchers.IO before calling the blocking DAO
 * methods, and saveUser runs as one transaction so the id check and the write happen together.
 */
package com.torsaren.sdk.repository.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.torsaren.sdk.model.FullUser
import com.torsaren.sdk.model.SignedInUser
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.user.SignedInUserEntity

@Dao
abstract class SignedInUserDao {

    @Query("SELECT * FROM signedInUser LIMIT 1")
    abstract fun loadStoredUser(): SignedInUserEntity?

    @Query("DELETE FROM signedInUser")
    abstract fun clear()

    @Query("SELECT id FROM signedInUser LIMIT 1")
    abstract fun getUserId(): String

    @Insert
    abstract fun insert(user: SignedInUserEntity)

    @Update
    abstract fun update(user: SignedInUserEntity)

    // Replaces the stored row when the signed-in user's id differs from the stored one.
    @Transaction
    open fun saveUser(user: SignedInUser?) {
        if (user != null) {
            val userId = getUserId()
            val adapter = Moshi.Builder().build().adapter(FullUser::class.java)
            val fullUser = user.fullUser
            val entity = SignedInUserEntity(
                fullUser.id,
                adapter.toJson(fullUser),
                user.refreshToken,
                user.refreshTokenExpirationTimestampMs)
            // A matching id updates the row in place, while any other id empties the table before
            // inserting, so saveUser leaves at most one row.
            if (entity.id == userId) {
                update(entity)
            } else {
                clear()
                insert(entity)
            }
        } else {
            // A null user empties the table, removing any stored sign-in.
            clear()
        }
    }

    suspend fun getSignedInUser(): SignedInUser? = withContext(Dispatchers.IO) {
        loadStoredUser()?.let {
            // If the stored JSON parses to null, the whole result is null rather than a user built
            // from partial data.
            Moshi.Builder().build().adapter(FullUser::class.java).fromJson(it.fullUserJson)?.let { fullUser ->
                SignedInUser(
                    fullUser,
                    it.refreshToken,
                    it.refreshTokenExpirationTimestampMs)
            }
        }
    }

    suspend fun updateSignedInUser(user: SignedInUser?) = withContext(Dispatchers.IO) {
        saveUser(user)
    }
}
