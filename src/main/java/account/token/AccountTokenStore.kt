/*
 * Holds account tokens in a memory map backed by ObjectCache, keyed by a prefixed account id. A
 * read that misses the map loads from ObjectCache and fills the map, while save and remove update
 * both layers. Map access is synchronized on the object, but ObjectCache calls run outside that
 * lock. Null or empty ids are ignored in all three operations.
 */
package account.token

import app.cache.ObjectCache
import com.dordenia.common.http.token.objects.AccountToken

object AccountTokenStore {

    private val tokenCache = HashMap<String, AccountToken>();

    fun getToken(accountId: String?): AccountToken? {
        if (accountId.isNullOrEmpty()) {
            return null;
        }

        var accountToken: AccountToken? = null;
        val key = buildCacheKey(accountId);

        val tokenMap = this.tokenCache;
        accountToken = synchronized(this) { tokenMap[key] };
        if (accountToken == null) {
            accountToken = ObjectCache.getCachedObject(key) as AccountToken?
            if (accountToken != null) {
                synchronized(this) {
                    tokenMap.put(key, accountToken);
                }
            }
        }

        return accountToken;
    }

    fun removeToken(accountId: String?) {
        if (accountId.isNullOrEmpty()) {
            return;
        }

        val key = buildCacheKey(accountId)
        synchronized(this) {
            this.tokenCache.remove(key);
        }
        // Writing null clears the persisted copy, so a later getToken miss does not reload it.
        ObjectCache.writeCache(key, null);
    }

    fun saveToken(accountId: String?, accountToken: AccountToken?) : Boolean {
        // Tokens whose refresh token is invalid are refused with false, so an unusable token is
        // never cached.
        if (accountId.isNullOrEmpty() || accountToken == null || !accountToken.isRefreshTokenValid) {
            return false;
        }

        val key = buildCacheKey(accountId)
        synchronized(this) {
            this.tokenCache.put(key, accountToken);
        }
        ObjectCache.writeCache(key, accountToken);
        return true;
    }

    private fun buildCacheKey(accountId: String) = "common_access_token_${accountId}"

    /**
     * tokenType falls back to "Bearer", so a token with no type and access token "abc" gives
     * "Bearer abc".
     */
    fun buildAuthorizationHeader(accountToken: AccountToken) = "${accountToken.tokenType ?: "Bearer"} ${accountToken.accessToken}";
}
