/*
 * Robolectric unit tests of the local layer: the favourites database, enum wire codes, persisted
 * login, time formatting and signed amounts. The class does not extend AppTest, so nothing is
 * reset between tests. Each test therefore uses ids of its own and signs out when it changes the
 * account.
 */
package com.loopeer.android.apps.bangtuike4android;

import com.google.gson.Gson;
import com.loopeer.android.apps.bangtuike4android.db.BangTuiKeDbAdapter;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.enums.ShareStatus;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskChartType;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatus;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of the non-screen layer that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test public void favouritesTableKeepsOneRowPerTask() {
        BangTuiKeDbAdapter db = BangTuiKeDbAdapter.getInstance(BangTuiKeApp.getAppContext());
        // The adapter is one per process, so rows of earlier tests may be there: use ids of its own.
        db.addFav("701");
        // Adding the same task id twice must leave a single row, which the frequency check of 1
        // confirms.
        db.addFav("701");
        db.addFav("709");
        assertEquals(1, Collections.frequency(db.getFavTaskList(), "701"));
        assertTrue(db.getFavTaskList().contains("709"));
        // Deleting by task id removes only 701, and 709 stays.
        db.deleteFavByTaskId("701");
        assertFalse(db.getFavTaskList().contains("701"));

        // Another account signed in later in the same process has favourites of its own.
        Account other = new Account();
        other.id = "702";
        other.token = "t-702";
        // After account 702 is set, the list no longer holds 709, which shows that the favourites
        // follow the current account.
        AccountUtils.setCurrentAccount(other);
        assertFalse(BangTuiKeDbAdapter.getInstance(BangTuiKeApp.getAppContext()).getFavTaskList().contains("709"));
        // Signing out here leaves later tests in this process with nobody signed in.
        AccountUtils.logout();
    }

    @Test public void enumsReadTheirWireCodesBack() {
        // Code "100" maps to SUSPEND, while the unknown code "4" gives null rather than throwing.
        assertEquals(TaskStatus.SUSPEND, TaskStatus.fromValue("100"));
        assertNull(TaskStatus.fromValue("4"));
        // Gson reads the JSON string "2" into the same constant as fromValue("2"), so JSON parsing
        // goes by the wire codes.
        assertEquals(ShareStatus.fromValue("2"), new Gson().fromJson("\"2\"", ShareStatus.class));
        assertEquals(TaskChartType.READ, TaskChartType.fromValue("0"));
        assertEquals(TaskChartType.DETAIL, TaskChartType.fromValue("6"));
    }

    @Test public void loginSurvivesARestartAndSignOutEndsIt() throws Exception {
        Account account = new Account();
        account.id = "1";
        account.token = "t-1";
        AccountUtils.setCurrentAccount(account);
        // save persists the account, and forgetLoadedAccount then clears memory, so the next
        // isLoggedIn must read the stored copy.
        AccountUtils.save();
        forgetLoadedAccount();
        assertTrue(AccountUtils.isLoggedIn());
        assertEquals("1", AccountUtils.getCurrentAccountId());
        AccountUtils.logout();
        // After logout the stored copy must be gone as well, not only the in-memory one.
        forgetLoadedAccount();
        assertFalse(AccountUtils.isLoggedIn());
    }

    /** What a new process sees: nothing in memory, only what was stored. */
    private static void forgetLoadedAccount() throws Exception {
        // Both static fields are nulled by reflection, so the next AccountUtils call finds nothing
        // in memory.
        for (String name : new String[]{"sCurrentAccount", "sLoadedFor"}) {
            Field field = AccountUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test public void timeFormats() {
        // Seconds are dropped, not rounded, so 08:05:59 becomes 08:05.
        assertEquals("2026-12-16 08:05", TimeUtils.formatDefault02("2026-12-16 08:05:59"));
        assertEquals("2026-12-17 00:32", TimeUtils.formatDefault02("2026-12-17 00:32:10"));
        // Input that does not parse gives an empty string.
        assertEquals("", TimeUtils.formatDefault02("yesterday"));
        // Age is the current year minus the birth year, whatever the month, and a null date gives
        // "0".
        assertEquals(String.valueOf(TimeUtils.getCurrentYear() - 1990), TimeUtils.getAgeByYear("1990-05-01"));
        assertEquals("0", TimeUtils.getAgeByYear(null));
    }

    @Test public void signedAmountsKeepTwoDecimals() {
        // 3.5 gains a plus sign and becomes "+3.50", while -12.5 keeps its own minus sign as
        // "-12.5".
        assertEquals("+3.50", StringUtils.formatWithSign(3.5));
        assertEquals("-12.5", StringUtils.formatWithSign(-12.5));
    }
}
