/*
 * Keeps one social profile row in the social_profile table of a Room database, and reads it back
 * once or as a live stream. A write passes through upsert into a writable transaction, where one
 * shared upsert adapter binds all twenty fields into an INSERT and, if that fails, binds the same
 * values into an UPDATE keyed on id. Both reads run SELECT * with LIMIT 1 through companion
 * helpers. These helpers map the first row back into a SocialProfileEntity, or return null when
 * the table has no rows. observe wraps that read in a Flow that reruns whenever social_profile
 * changes. The badges list is turned into one text value on write and back into a list on read,
 * both through the same Converters instance.
 */
package com.syterex.deshichain.SocialUserProfile.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syterex.deshichain.SocialHome.data.local.Converters
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Holds the database handle used by every operation, one converters instance shared by writes and
 * reads, and one upsert adapter reused for each upsert call. The query helpers live in the
 * companion, so they receive the instance as impl in order to reach converters and the adapter.
 */
@Suppress("UNCHECKED_CAST", "ConvertSecondaryConstructorToPrimary", "LocalVariableName")
class SocialProfileDao_Impl(
    private val __db: RoomDatabase
) : SocialProfileDao {
    /**
     * Pairs an insert adapter with an update adapter, and both bind positions 1 to 20 in the same
     * column order. Positions are matched by number alone, so adding or renaming a column means
     * editing both SQL strings and both bind methods together. The same change is needed in the
     * two row mappers in the companion.
     */
    private val upsertAdapterOfSocialProfileEntity: EntityUpsertAdapter<SocialProfileEntity> =
        EntityUpsertAdapter(
            object : EntityInsertAdapter<SocialProfileEntity>() {
                // This is a plain INSERT with no conflict clause. A second row with an existing id
                // makes it throw rather than replace, and the upsert in upsertProfileQuery relies
                // on that throw.
                override fun createQuery(): String =
                    "INSERT INTO `social_profile` (`id`,`name`,`username`,`profileImage`,`isVerified`,`level`,`role`,`badges`,`country`,`city`,`followersCount`,`followingCount`,`postsCount`,`joinedAt`,`isOwnProfile`,`bio`,`coverImage`,`website`,`dob`,`relationshipStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Binds each field by its position in the column list above. A nullable text field
                // binds SQL NULL when it is absent, a Boolean binds 1 or 0, and an Int is widened
                // to Long before binding.
                override fun bind(
                    statement: SQLiteStatement,
                    entity: SocialProfileEntity
                ) {
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.name)
                    statement.bindText(3, entity.username)
                    val _tmpProfileImage: String? = entity.profileImage
                    if (_tmpProfileImage == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpProfileImage)
                    }
                    // A true isVerified is stored as 1 and a false one as 0. The readers treat any
                    // non-zero value as true, so a stored 2 would also come back as true.
                    val _tmp: Int = if (entity.isVerified) 1 else 0
                    statement.bindLong(5, _tmp.toLong())
                    statement.bindLong(6, entity.level.toLong())
                    val _tmpRole: String? = entity.role
                    if (_tmpRole == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpRole)
                    }
                    // converters.fromTags collapses the badges list into a single text value, so
                    // position 8 is always bound as text and never as NULL. The row mappers rely
                    // on this, because they call getText on the badges column without an isNull
                    // check.
                    val _tmp_1: String = converters.fromTags(entity.badges)
                    statement.bindText(8, _tmp_1)
                    val _tmpCountry: String? = entity.country
                    if (_tmpCountry == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpCountry)
                    }
                    val _tmpCity: String? = entity.city
                    if (_tmpCity == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpCity)
                    }
                    // The counts are widened from Int to Long for binding. The readers narrow them
                    // back with toInt, so a round trip keeps any value that fits in an Int.
                    statement.bindLong(11, entity.followersCount.toLong())
                    statement.bindLong(12, entity.followingCount.toLong())
                    statement.bindLong(13, entity.postsCount.toLong())
                    val _tmpJoinedAt: String? = entity.joinedAt
                    if (_tmpJoinedAt == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindText(14, _tmpJoinedAt)
                    }
                    val _tmp_2: Int = if (entity.isOwnProfile) 1 else 0
                    statement.bindLong(15, _tmp_2.toLong())
                    val _tmpBio: String? = entity.bio
                    if (_tmpBio == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmpBio)
                    }
                    val _tmpCoverImage: String? = entity.coverImage
                    if (_tmpCoverImage == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, _tmpCoverImage)
                    }
                    val _tmpWebsite: String? = entity.website
                    if (_tmpWebsite == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmpWebsite)
                    }
                    val _tmpDob: String? = entity.dob
                    if (_tmpDob == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpDob)
                    }
                    val _tmpRelationshipStatus: String? = entity.relationshipStatus
                    if (_tmpRelationshipStatus == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, _tmpRelationshipStatus)
                    }
                }
            },
            object : EntityDeleteOrUpdateAdapter<SocialProfileEntity>() {
                // Sets all twenty columns, id included, on the row whose id matches the WHERE
                // parameter. Parameter 1 and parameter 21 both carry entity.id, so the stored id
                // never changes through this statement.
                override fun createQuery(): String =
                    "UPDATE `social_profile` SET `id` = ?,`name` = ?,`username` = ?,`profileImage` = ?,`isVerified` = ?,`level` = ?,`role` = ?,`badges` = ?,`country` = ?,`city` = ?,`followersCount` = ?,`followingCount` = ?,`postsCount` = ?,`joinedAt` = ?,`isOwnProfile` = ?,`bio` = ?,`coverImage` = ?,`website` = ?,`dob` = ?,`relationshipStatus` = ? WHERE `id` = ?"

                // Binds positions 1 to 20 exactly as the insert bind does, so the SET list
                // receives the same values the failed insert would have written. It then adds
                // position 21 for the WHERE clause.
                override fun bind(
                    statement: SQLiteStatement,
                    entity: SocialProfileEntity
                ) {
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.name)
                    statement.bindText(3, entity.username)
                    val _tmpProfileImage: String? = entity.profileImage
                    if (_tmpProfileImage == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpProfileImage)
                    }
                    val _tmp: Int = if (entity.isVerified) 1 else 0
                    statement.bindLong(5, _tmp.toLong())
                    statement.bindLong(6, entity.level.toLong())
                    val _tmpRole: String? = entity.role
                    if (_tmpRole == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpRole)
                    }
                    val _tmp_1: String = converters.fromTags(entity.badges)
                    statement.bindText(8, _tmp_1)
                    val _tmpCountry: String? = entity.country
                    if (_tmpCountry == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpCountry)
                    }
                    val _tmpCity: String? = entity.city
                    if (_tmpCity == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpCity)
                    }
                    statement.bindLong(11, entity.followersCount.toLong())
                    statement.bindLong(12, entity.followingCount.toLong())
                    statement.bindLong(13, entity.postsCount.toLong())
                    val _tmpJoinedAt: String? = entity.joinedAt
                    if (_tmpJoinedAt == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindText(14, _tmpJoinedAt)
                    }
                    val _tmp_2: Int = if (entity.isOwnProfile) 1 else 0
                    statement.bindLong(15, _tmp_2.toLong())
                    val _tmpBio: String? = entity.bio
                    if (_tmpBio == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmpBio)
                    }
                    val _tmpCoverImage: String? = entity.coverImage
                    if (_tmpCoverImage == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, _tmpCoverImage)
                    }
                    val _tmpWebsite: String? = entity.website
                    if (_tmpWebsite == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmpWebsite)
                    }
                    val _tmpDob: String? = entity.dob
                    if (_tmpDob == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpDob)
                    }
                    val _tmpRelationshipStatus: String? = entity.relationshipStatus
                    if (_tmpRelationshipStatus == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, _tmpRelationshipStatus)
                    }
                    // Position 21 feeds the WHERE id clause. If no row holds this id, the UPDATE
                    // changes zero rows.
                    statement.bindText(21, entity.id)
                }
            }
        )

    /**
     * This field is declared after the upsert adapter but is read only inside the bind methods.
     * Those run when upsert executes, after construction is complete, so the order of these two
     * initializers does not affect writes. The read helpers reach it as impl.converters.
     */
    private val converters: Converters = Converters()

    /**
     * Returns the first profile row once, or null when the table is empty. It gets this by handing
     * getOnceProfile to the database with a connection taken from Room.
     */
    override suspend fun getOnce(): SocialProfileEntity? {
        // The lambda captures this instance, so the companion helper can reach converters through
        // impl.
        val _functionReference: (SQLiteConnection) -> SocialProfileEntity? = { _connection ->
            getOnceProfile(this@SocialProfileDao_Impl, _connection)
        }

        // Runs on the database runner (read-only, no transaction)
        return performSuspending(__db, true, false, _functionReference)
    }

    /**
     * Builds a cold Flow that runs observeFirstProfile when collected, and again each time Room
     * reports a change to social_profile. It emits null while the table holds no row.
     */
    override fun observe(): Flow<SocialProfileEntity?> {
        val _functionReference: (SQLiteConnection) -> SocialProfileEntity? = { _connection ->
            observeFirstProfile(this@SocialProfileDao_Impl, _connection)
        }

        // false means the read is not wrapped in a transaction. The array names the tables whose
        // changes re-trigger the query, so a write through upsert causes a fresh emission to
        // collectors.
        return createFlow(__db, false, arrayOf(
            "social_profile"
        ),
            _functionReference)
    }

    /**
     * Inserts entity as a new row or overwrites the row with the same id. Both the insert attempt
     * and any fallback update run inside the one writable transaction opened here.
     */
    override suspend fun upsert(entity: SocialProfileEntity) {
        val _functionReference: (SQLiteConnection) -> Unit = { _connection ->
            upsertProfile(this@SocialProfileDao_Impl, entity, _connection)
        }

        // Runs on the database runner (writable, in a transaction)
        return performSuspending(__db, false, true, _functionReference)
    }

    public companion object {
        /**
         * Returns an empty list because this DAO needs no type converters supplied by the
         * database. It builds its own Converters instance in the converters field.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Runs for every emission of observe. LIMIT 1 has no ORDER BY, so if the table ever holds
         * several rows, the row returned is whichever one SQLite yields first.
         */
        private fun observeFirstProfile(impl: SocialProfileDao_Impl, _connection: SQLiteConnection): SocialProfileEntity? {
            val _sql: String = "SELECT * FROM social_profile LIMIT 1"
            return this.observeFirstProfileQuery(_sql, impl, _connection)
        }

        /**
         * Uses the same SQL as observeFirstProfile but hands it to its own mapper. The two mappers
         * perform the same row mapping, so a change to one must be copied to the other.
         */
        private fun getOnceProfile(impl: SocialProfileDao_Impl, _connection: SQLiteConnection): SocialProfileEntity? {
            val _sql: String = "SELECT * FROM social_profile LIMIT 1"
            return this.getOnceProfileQuery(_sql, impl, _connection)
        }

        /**
         * A pass-through that keeps the write path shaped like the reads: the lambda in upsert
         * calls this, and this calls upsertProfileQuery.
         */
        private fun upsertProfile(impl: SocialProfileDao_Impl, entity: SocialProfileEntity, _connection: SQLiteConnection) {
            this.upsertProfileQuery(impl, entity, _connection)
        }

        /**
         * Prepares the statement and resolves every column index by name before stepping. It then
         * reads at most one row and closes the statement in finally, even when a lookup or a
         * getter throws.
         */
        private fun getOnceProfileQuery(_sql: String, impl: SocialProfileDao_Impl, _connection: SQLiteConnection): SocialProfileEntity? {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // getColumnIndexOrThrow throws when the result lacks the named column. If the
                // table is missing any of these twenty names, the read fails instead of returning
                // a partly filled entity.
                val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfUsername_1: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfProfileImage_1: Int = getColumnIndexOrThrow(_stmt, "profileImage")
                val _columnIndexOfIsVerified_1: Int = getColumnIndexOrThrow(_stmt, "isVerified")
                val _columnIndexOfLevel_1: Int = getColumnIndexOrThrow(_stmt, "level")
                val _columnIndexOfRole_1: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfBadges_1: Int = getColumnIndexOrThrow(_stmt, "badges")
                val _columnIndexOfCountry_1: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCity_1: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfFollowersCount_1: Int = getColumnIndexOrThrow(_stmt, "followersCount")
                val _columnIndexOfFollowingCount_1: Int = getColumnIndexOrThrow(_stmt, "followingCount")
                val _columnIndexOfPostsCount_1: Int = getColumnIndexOrThrow(_stmt, "postsCount")
                val _columnIndexOfJoinedAt_1: Int = getColumnIndexOrThrow(_stmt, "joinedAt")
                val _columnIndexOfIsOwnProfile_1: Int = getColumnIndexOrThrow(_stmt, "isOwnProfile")
                val _columnIndexOfBio_1: Int = getColumnIndexOrThrow(_stmt, "bio")
                val _columnIndexOfCoverImage_1: Int = getColumnIndexOrThrow(_stmt, "coverImage")
                val _columnIndexOfWebsite_1: Int = getColumnIndexOrThrow(_stmt, "website")
                val _columnIndexOfDob_1: Int = getColumnIndexOrThrow(_stmt, "dob")
                val _columnIndexOfRelationshipStatus_1: Int = getColumnIndexOrThrow(_stmt, "relationshipStatus")
                // _result is assigned on both branches. step() returns true when a row is present;
                // otherwise the table is empty and the result is null.
                val _result: SocialProfileEntity?
                if (_stmt.step()) {
                    val _tmpId: String = _stmt.getText(_columnIndexOfId_1)
                    val _tmpName: String = _stmt.getText(_columnIndexOfName_1)
                    val _tmpUsername: String = _stmt.getText(_columnIndexOfUsername_1)
                    val _tmpProfileImage: String?
                    if (_stmt.isNull(_columnIndexOfProfileImage_1)) {
                        _tmpProfileImage = null
                    } else {
                        _tmpProfileImage = _stmt.getText(_columnIndexOfProfileImage_1)
                    }
                    val _tmpIsVerified: Boolean
                    // SQLite has no Boolean type, so the flag comes back as an integer. Any
                    // non-zero value counts as true, and only 0 counts as false.
                    val _tmp: Int = _stmt.getLong(_columnIndexOfIsVerified_1).toInt()
                    _tmpIsVerified = _tmp != 0
                    // Integer columns are read as Long and narrowed with toInt. A stored value
                    // outside the Int range wraps: for example, 4294967297 becomes 1.
                    val _tmpLevel: Int = _stmt.getLong(_columnIndexOfLevel_1).toInt()
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole_1)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole_1)
                    }
                    val _tmp_1: String = _stmt.getText(_columnIndexOfBadges_1)
                    // converters.toTags rebuilds the badges list from the single text value that
                    // fromTags wrote. It depends on that column never being NULL.
                    val _tmpBadges: List<String> = impl.converters.toTags(_tmp_1)
                    val _tmpCountry: String?
                    if (_stmt.isNull(_columnIndexOfCountry_1)) {
                        _tmpCountry = null
                    } else {
                        _tmpCountry = _stmt.getText(_columnIndexOfCountry_1)
                    }
                    val _tmpCity: String?
                    if (_stmt.isNull(_columnIndexOfCity_1)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.getText(_columnIndexOfCity_1)
                    }
                    val _tmpFollowersCount: Int = _stmt.getLong(_columnIndexOfFollowersCount_1).toInt()
                    val _tmpFollowingCount: Int = _stmt.getLong(_columnIndexOfFollowingCount_1).toInt()
                    val _tmpPostsCount: Int = _stmt.getLong(_columnIndexOfPostsCount_1).toInt()
                    val _tmpJoinedAt: String?
                    if (_stmt.isNull(_columnIndexOfJoinedAt_1)) {
                        _tmpJoinedAt = null
                    } else {
                        _tmpJoinedAt = _stmt.getText(_columnIndexOfJoinedAt_1)
                    }
                    val _tmpIsOwnProfile: Boolean
                    val _tmp_2: Int = _stmt.getLong(_columnIndexOfIsOwnProfile_1).toInt()
                    _tmpIsOwnProfile = _tmp_2 != 0
                    val _tmpBio: String?
                    if (_stmt.isNull(_columnIndexOfBio_1)) {
                        _tmpBio = null
                    } else {
                        _tmpBio = _stmt.getText(_columnIndexOfBio_1)
                    }
                    val _tmpCoverImage: String?
                    if (_stmt.isNull(_columnIndexOfCoverImage_1)) {
                        _tmpCoverImage = null
                    } else {
                        _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage_1)
                    }
                    val _tmpWebsite: String?
                    if (_stmt.isNull(_columnIndexOfWebsite_1)) {
                        _tmpWebsite = null
                    } else {
                        _tmpWebsite = _stmt.getText(_columnIndexOfWebsite_1)
                    }
                    val _tmpDob: String?
                    if (_stmt.isNull(_columnIndexOfDob_1)) {
                        _tmpDob = null
                    } else {
                        _tmpDob = _stmt.getText(_columnIndexOfDob_1)
                    }
                    val _tmpRelationshipStatus: String?
                    if (_stmt.isNull(_columnIndexOfRelationshipStatus_1)) {
                        _tmpRelationshipStatus = null
                    } else {
                        _tmpRelationshipStatus = _stmt.getText(_columnIndexOfRelationshipStatus_1)
                    }
                    // Named arguments tie each value to its property, so the order of the
                    // constructor parameters does not need to match the column order.
                    _result = SocialProfileEntity(id = _tmpId,
                        name = _tmpName,
                        username = _tmpUsername,
                        profileImage = _tmpProfileImage,
                        isVerified = _tmpIsVerified,
                        level = _tmpLevel,
                        role = _tmpRole,
                        badges = _tmpBadges,
                        country = _tmpCountry,
                        city = _tmpCity,
                        followersCount = _tmpFollowersCount,
                        followingCount = _tmpFollowingCount,
                        postsCount = _tmpPostsCount,
                        joinedAt = _tmpJoinedAt,
                        isOwnProfile = _tmpIsOwnProfile,
                        bio = _tmpBio,
                        coverImage = _tmpCoverImage,
                        website = _tmpWebsite,
                        dob = _tmpDob,
                        relationshipStatus = _tmpRelationshipStatus)
                } else {
                    // An empty table yields null rather than an exception, and callers of getOnce
                    // must handle that case.
                    _result = null
                }

                return _result
            } finally {
                // Closing here releases the prepared statement on every path, including when a
                // column lookup throws before step runs.
                _stmt.close()
            }
        }

        /**
         * Performs the same mapping as getOnceProfileQuery. createFlow calls it again on each
         * change to social_profile, and each call prepares and closes a fresh statement.
         */
        private fun observeFirstProfileQuery(_sql: String, impl: SocialProfileDao_Impl, _connection: SQLiteConnection): SocialProfileEntity? {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfProfileImage: Int = getColumnIndexOrThrow(_stmt, "profileImage")
                val _columnIndexOfIsVerified: Int = getColumnIndexOrThrow(_stmt, "isVerified")
                val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfBadges: Int = getColumnIndexOrThrow(_stmt, "badges")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfFollowersCount: Int = getColumnIndexOrThrow(_stmt, "followersCount")
                val _columnIndexOfFollowingCount: Int = getColumnIndexOrThrow(_stmt, "followingCount")
                val _columnIndexOfPostsCount: Int = getColumnIndexOrThrow(_stmt, "postsCount")
                val _columnIndexOfJoinedAt: Int = getColumnIndexOrThrow(_stmt, "joinedAt")
                val _columnIndexOfIsOwnProfile: Int = getColumnIndexOrThrow(_stmt, "isOwnProfile")
                val _columnIndexOfBio: Int = getColumnIndexOrThrow(_stmt, "bio")
                val _columnIndexOfCoverImage: Int = getColumnIndexOrThrow(_stmt, "coverImage")
                val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
                val _columnIndexOfDob: Int = getColumnIndexOrThrow(_stmt, "dob")
                val _columnIndexOfRelationshipStatus: Int = getColumnIndexOrThrow(_stmt, "relationshipStatus")
                // Holds either the mapped row or null. A null here becomes a null emission from
                // observe when the table is empty.
                val _result: SocialProfileEntity?
                if (_stmt.step()) {
                    val _tmpId: String = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String = _stmt.getText(_columnIndexOfName)
                    val _tmpUsername: String = _stmt.getText(_columnIndexOfUsername)
                    val _tmpProfileImage: String?
                    if (_stmt.isNull(_columnIndexOfProfileImage)) {
                        _tmpProfileImage = null
                    } else {
                        _tmpProfileImage = _stmt.getText(_columnIndexOfProfileImage)
                    }
                    val _tmpIsVerified: Boolean
                    val _tmp: Int = _stmt.getLong(_columnIndexOfIsVerified).toInt()
                    _tmpIsVerified = _tmp != 0
                    val _tmpLevel: Int = _stmt.getLong(_columnIndexOfLevel).toInt()
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmp_1: String = _stmt.getText(_columnIndexOfBadges)
                    // Badges go through the same toTags conversion as in getOnceProfileQuery, so
                    // both reads return equal lists for the same stored text.
                    val _tmpBadges: List<String> = impl.converters.toTags(_tmp_1)
                    val _tmpCountry: String?
                    if (_stmt.isNull(_columnIndexOfCountry)) {
                        _tmpCountry = null
                    } else {
                        _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                    }
                    val _tmpCity: String?
                    if (_stmt.isNull(_columnIndexOfCity)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.getText(_columnIndexOfCity)
                    }
                    val _tmpFollowersCount: Int = _stmt.getLong(_columnIndexOfFollowersCount).toInt()
                    val _tmpFollowingCount: Int = _stmt.getLong(_columnIndexOfFollowingCount).toInt()
                    val _tmpPostsCount: Int = _stmt.getLong(_columnIndexOfPostsCount).toInt()
                    val _tmpJoinedAt: String?
                    if (_stmt.isNull(_columnIndexOfJoinedAt)) {
                        _tmpJoinedAt = null
                    } else {
                        _tmpJoinedAt = _stmt.getText(_columnIndexOfJoinedAt)
                    }
                    val _tmpIsOwnProfile: Boolean
                    val _tmp_2: Int = _stmt.getLong(_columnIndexOfIsOwnProfile).toInt()
                    // Reads isOwnProfile the same way as isVerified: any non-zero value becomes
                    // true.
                    _tmpIsOwnProfile = _tmp_2 != 0
                    val _tmpBio: String?
                    if (_stmt.isNull(_columnIndexOfBio)) {
                        _tmpBio = null
                    } else {
                        _tmpBio = _stmt.getText(_columnIndexOfBio)
                    }
                    val _tmpCoverImage: String?
                    if (_stmt.isNull(_columnIndexOfCoverImage)) {
                        _tmpCoverImage = null
                    } else {
                        _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage)
                    }
                    val _tmpWebsite: String?
                    if (_stmt.isNull(_columnIndexOfWebsite)) {
                        _tmpWebsite = null
                    } else {
                        _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
                    }
                    val _tmpDob: String?
                    if (_stmt.isNull(_columnIndexOfDob)) {
                        _tmpDob = null
                    } else {
                        _tmpDob = _stmt.getText(_columnIndexOfDob)
                    }
                    val _tmpRelationshipStatus: String?
                    if (_stmt.isNull(_columnIndexOfRelationshipStatus)) {
                        _tmpRelationshipStatus = null
                    } else {
                        _tmpRelationshipStatus = _stmt.getText(_columnIndexOfRelationshipStatus)
                    }
                    _result = SocialProfileEntity(id = _tmpId,
                        name = _tmpName,
                        username = _tmpUsername,
                        profileImage = _tmpProfileImage,
                        isVerified = _tmpIsVerified,
                        level = _tmpLevel,
                        role = _tmpRole,
                        badges = _tmpBadges,
                        country = _tmpCountry,
                        city = _tmpCity,
                        followersCount = _tmpFollowersCount,
                        followingCount = _tmpFollowingCount,
                        postsCount = _tmpPostsCount,
                        joinedAt = _tmpJoinedAt,
                        isOwnProfile = _tmpIsOwnProfile,
                        bio = _tmpBio,
                        coverImage = _tmpCoverImage,
                        website = _tmpWebsite,
                        dob = _tmpDob,
                        relationshipStatus = _tmpRelationshipStatus)
                } else {
                    // With no row present, observe emits null. Collectors see null again after
                    // every change that leaves social_profile empty.
                    _result = null
                }

                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Takes the single adapter held by impl, so each upsert reuses the same insert and update
         * definitions. It runs on the connection that upsert already opened inside its
         * transaction.
         */
        private fun upsertProfileQuery(impl: SocialProfileDao_Impl, entity: SocialProfileEntity, _connection: SQLiteConnection) {
            val _upsertAdapter: EntityUpsertAdapter<SocialProfileEntity> = impl.upsertAdapterOfSocialProfileEntity
            // Insert first; on a constraint failure fall back to an update
            _upsertAdapter.upsert(_connection, entity)
        }
    }
}
