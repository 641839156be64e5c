/*
 * Tests DB through the DataAccess interface on Robolectric's SQLite: save, find by id and by
 * where-clause, update, delete, order and limit, and growing an old table. Each test opens its own
 * database name through DB.getInstance. The checks pin down the storage rules that other classes'
 * queries depend on: dates are stored as epoch milliseconds, booleans as 'true' or 'false', and
 * enums by name, a generated long id is set back on the saved object, and a String id given by the
 * caller is kept as it is.
 */
package net.ot24.et.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;
import net.ot24.et.entity.CallInfo;
import net.ot24.et.entity.Friend;
import net.ot24.et.logic.entity.Log;
import net.ot24.et.policy.DataAccess;
import net.ot24.et.policy.LogEvent;

/**
 * Records saved and found through DataAccess backed by DB. (EtApplication and EtSdkManager do not
 * compile on this branch yet, so the store is reached through a DataAccess variable.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBTest {

	/** An entity keyed by a caller-given String, like logic.entity.User. */
	@Table(name = "account")
	static class Account {
		/**
		 * The caller sets this id before save; it is not generated.
		 */
		@Id(column = "uid")
		String uid;
		@Property(column = "pwd")
		String pwd;
	}

	/**
	 * flowTwoMin is built from flowSec (5 gives "flow5"), so a row read back can be told apart by
	 * either field.
	 */
	private static CallInfo callInfo(long saveDate, int flowSec) {
		CallInfo c = new CallInfo();
		c.setSaveDate(new Date(saveDate));
		c.setFlowSec(flowSec);
		c.setFlowTwoMin("flow" + flowSec);
		return c;
	}

	@Test
	public void recordIsSavedFoundUpdatedAndDeleted() {
		DataAccess db = DB.getInstance(RuntimeEnvironment.getApplication(), "job", 46, null);
		long now = System.currentTimeMillis();
		// One row 20 minutes old and one from now; the 10-minute cutoff below keeps only the newer
		// one.
		db.save(callInfo(now - 20 * 60000, 1));
		CallInfo recent = callInfo(now, 5);
		db.save(recent);

		// CallQualityStatistics's query: dates compare as epoch milliseconds
		List<CallInfo> found = db.findAllByWhere(CallInfo.class, "saveDate > " + (now - 10 * 60000));
		assertEquals(1, found.size());
		assertEquals(recent.getId(), found.get(0).getId());
		// The date comes back to the exact millisecond.
		assertEquals(now, found.get(0).getSaveDate().getTime());
		assertEquals("flow5", found.get(0).getFlowTwoMin());

		recent.setFlowSec(7);
		db.update(recent);
		assertEquals(7, db.findById(recent.getId(), CallInfo.class).getFlowSec());
		db.delete(recent);
		assertNull(db.findById(recent.getId(), CallInfo.class));
		// After the newer row is deleted, only the 20-minute-old row is left.
		assertEquals(1, db.findAll(CallInfo.class).size());

		// ContactLoadTask's query: booleans are stored as 'true' / 'false'
		Friend friend = new Friend("13800000001");
		friend.setFriend(true);
		db.save(friend);
		db.save(new Friend("13800000002"));
		// Matches only the friend saved with the flag set; the other is stored as 'false'.
		List<Friend> friends = db.findAllByWhere(Friend.class, "isFriend like 'true'");
		assertEquals(1, friends.size());
		assertEquals("13800000001", friends.get(0).getPhone());
	}

	@Test
	public void longIdIsSetBackAndEnumsAreStoredByName() {
		DataAccess db = DB.getInstance(RuntimeEnvironment.getApplication(), "log", 1, null);
		Log kept = new Log();
		kept.setLogTime(new Date(1000));
		kept.setAction(LogEvent.callInfo);
		Log dropped = new Log();
		dropped.setLogTime(new Date(2000));
		dropped.setAction(LogEvent.http);
		db.save(kept);
		db.save(dropped);
		// A positive id after save shows that the generated key was written back to the object.
		assertTrue(kept.getId() > 0);
		// LogManager's query names the events it keeps
		db.deleteByWhere(Log.class, "action not in ('0','callInfo')");
		List<Log> logs = db.findAll(Log.class);
		assertEquals(1, logs.size());
		assertEquals(kept.getId(), logs.get(0).getId());
		assertEquals(LogEvent.callInfo, logs.get(0).getAction());
	}

	@Test
	public void stringIdIsKeptAsTheCallerGaveIt() {
		DataAccess db = DB.getInstance(RuntimeEnvironment.getApplication(), "uid", 1, null);
		Account a = new Account();
		a.uid = "0123";
		a.pwd = "secret";
		db.save(a);
		Account found = db.findById("0123", Account.class);
		assertEquals("0123", found.uid);
		assertEquals("secret", found.pwd);
		db.deleteById(Account.class, "0123");
		assertNull(db.findById("0123", Account.class));
	}

	@Test
	public void orderByAndLimitApplyAndGivenSqlStays() {
		DataAccess db = DB.getInstance(RuntimeEnvironment.getApplication(), "order", 1, null);
		db.save(callInfo(1, 3));
		db.save(callInfo(2, 9));
		db.save(callInfo(3, 5));
		// Where, order and limit together: of flowSec 3, 9 and 5, descending order gives 9, 5, 3,
		// and the limit "2" keeps 9 and 5.
		List<CallInfo> top = db.findAllByWhere(CallInfo.class, "flowSec > 0", "flowSec desc", "2");
		assertEquals(2, top.size());
		assertEquals(9, top.get(0).getFlowSec());
		assertEquals(5, top.get(1).getFlowSec());
		// callers such as MessageCenterActivity put ORDER BY into the where-string
		List<CallInfo> asc = db.findAllByWhere(CallInfo.class, "flowSec > 3 ORDER BY saveDate DESC");
		// flowSec > 3 drops 3; ordering by saveDate descending puts 5 (date 3) ahead of 9 (date
		// 2).
		assertEquals(5, asc.get(0).getFlowSec());
		assertEquals(9, asc.get(1).getFlowSec());
	}

	@Test
	public void fieldAddedToAnEntityBecomesANewColumn() {
		Application app = RuntimeEnvironment.getApplication();
		SQLiteDatabase old = app.openOrCreateDatabase("grown", 0, null);
		// The old table has neither a flowSec nor a flowTwoMin column, and the file is marked as
		// version 1.
		old.execSQL("CREATE TABLE CallInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, saveDate INTEGER)");
		old.setVersion(1);
		old.close();
		// Opening at version 2 must add the missing columns, so the save and the read-back of
		// flowSec 4 succeed.
		DataAccess db = DB.getInstance(app, "grown", 2, null);
		db.save(callInfo(1, 4));
		assertEquals(4, db.findAll(CallInfo.class).get(0).getFlowSec());
	}
}
