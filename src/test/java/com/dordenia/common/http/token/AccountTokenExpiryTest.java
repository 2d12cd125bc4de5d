/*
 * Parses tokens from JSON with Gson and checks the access and refresh validity methods against
 * lifetimes counted from parse time.
 */
package com.dordenia.common.http.token;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordenia.common.http.token.objects.AccountToken;
import com.google.gson.Gson;
import org.junit.Test;

/** Token expiry is counted on the client from the token's arrival, 10 s early. */
public class AccountTokenExpiryTest {
    private static AccountToken token(String json) {
        return new Gson().fromJson(json, AccountToken.class);
    }

    @Test
    public void accessExpiresBeforeRefresh() {
        // An expires_in of 5 s falls inside the 10 s margin, so access is already invalid while
        // the 3600 s refresh token is still valid.
        AccountToken t = token("{\"access_token\":\"a\",\"expires_in\":5,\"refresh_expires_in\":3600}");
        assertFalse(t.isAccessTokenValid());
        assertTrue(t.isRefreshTokenValid());
        AccountToken fresh = token("{\"access_token\":\"a\",\"expires_in\":3600,\"refresh_expires_in\":7200}");
        assertTrue(fresh.isAccessTokenValid());
        assertFalse(token("{\"access_token\":\"\",\"expires_in\":3600,\"refresh_expires_in\":7200}").isRefreshTokenValid());
    }
}
