/*
 * Parses UserVipResult with Gson from literal JSON: only vip_status 2 reads as VIP, status 1 and a
 * missing status do not, and a vip_expire_time of 1700000000 seconds comes back as 1700000000000
 * milliseconds, that is times 1000.
 */
package com.zalnevan.weather.module.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zalnevan.weather.module.vip.bean.UserVipResult;
import org.junit.Test;

/** VIP is vip_status == 2 as the server sends it; expiry arrives in seconds. */
public class UserVipResultTest {
    private final Gson gson = new Gson();

    @Test
    public void onlyStatusTwoIsVip() {
        assertTrue(gson.fromJson("{\"vip_status\":2,\"vip_expire_time\":1700000000}", UserVipResult.class).isUserVip());
        assertFalse(gson.fromJson("{\"vip_status\":1,\"vip_expire_time\":1700000000}", UserVipResult.class).isUserVip());
        assertFalse(gson.fromJson("{}", UserVipResult.class).isUserVip());
        assertEquals(1700000000000L, gson.fromJson("{\"vip_expire_time\":1700000000}", UserVipResult.class).getUserVipExpireTime());
    }
}
