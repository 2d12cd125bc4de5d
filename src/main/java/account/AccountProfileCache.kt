/*
 * Caches account profiles in two levels, an in-memory map in front of ObjectCache, both under the
 * key built by cacheKey. getProfile reads the map and, on a miss, loads from ObjectCache and
 * copies any hit into the map; saveProfile writes both levels; clearProfile removes the entry from
 * both. Null or empty user ids are ignored by all three.
 */
package account

import com.dordenia.common.profile.objects.AccountProfile
import app.cache.ObjectCache

object AccountProfileCache {
    val profileCache = HashMap<String, AccountProfile>()

    // 清理用户信息缓存
    fun clearProfile(userId: String?) {
        if (userId.isNullOrEmpty()) return
        val cacheKey = cacheKey(userId)
        profileCache.remove(cacheKey)
        ObjectCache.writeCache(cacheKey, null)
    }

    // 读取用户信息缓存
    fun getProfile(userId: String?): AccountProfile? {
        if (userId.isNullOrEmpty()) return null
        val cacheKey = cacheKey(userId)
        var profile = profileCache[cacheKey]
        if (profile == null) {
            profile = ObjectCache.getCachedObject(cacheKey) as AccountProfile?
            profile?.let {
                synchronized(this@AccountProfileCache) {
                    profileCache[cacheKey] = it
                }
            }
        }

        return profile
    }

    fun cacheKey(userId: String): String {
        return "common_account_profile_$userId"
    }

    // 写入缓存用户信息缓存
    fun saveProfile(userId: String?, profile: AccountProfile?): Boolean {
        // A null profile, or one without a user id, is rejected with false and nothing is cached.
        if (userId.isNullOrEmpty() || profile == null || !profile.hasUserId()) return false
        val cacheKey = cacheKey(userId)
        synchronized(this@AccountProfileCache) {
            profileCache[cacheKey] = profile
        }
        ObjectCache.writeCache(cacheKey, profile)
        return true
    }

}
