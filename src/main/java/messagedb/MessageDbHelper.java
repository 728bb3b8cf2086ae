/*
 * Keeps one greenDAO session per business type on a per-user message database, reopening it
 * whenever the name derived from biz and uid changes, and runs raw queries and updates against it.
 * getInstance delegates to the BizDispatcher FACTORY, whose create builds a helper for a biz.
 * getSession is the one place that opens databases, and every query path calls it with the current
 * uid first, so after a user switch the next call opens that user's database. Each statement is
 * wrapped in DbTracer start and stop unless DbTraceConfig says to skip tracing.
 */
package messagedb;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.SignalClient;
import com.kwai.imsdk.msg.KwaiMsgDao;

import account.CurrentUser;

import java.util.Collection;
import java.util.Map;

import utility.GlobalContext;
import utility.TextUtils;

import org.greenrobot.greendao.database.Database;

import dao.DaoMaster;
import dao.DaoSession;

import dbopen.MessageDbOpenHelper;
import dbtrace.DbTraceConfig;
import dbtrace.DbTracer;
import strings.JoinUtils;

import io.reactivex.Observable;

public class MessageDbHelper {
    public static final BizDispatcher<MessageDbHelper> FACTORY = new BizDispatcher<MessageDbHelper>() {
        @Override
        public MessageDbHelper create(String biz) {
            return new MessageDbHelper(biz);
        }
    };
    /**
     * Name the open daoMaster was built for; getSession compares it with the freshly built name to
     * decide whether to reopen.
     */
    public String currentDbName;
    public DaoMaster daoMaster;
    /**
     * Guards daoMaster, session and currentDbName inside getSession.
     */
    public final Object lock = new Object();
    public final String biz;
    public DaoSession session;

    public MessageDbHelper(String biz) {
        this.biz = biz;
        // Opens the database of whoever is logged in at creation, or the empty-uid name when there
        // is no user.
        this.session = getSession(getCurrentUid());
    }

    public static MessageDbHelper getInstance(String biz) {
        return FACTORY.get(biz);
    }

    public static String getCurrentUid() {
        return TextUtils.emptyIfNull(CurrentUser.getUid());
    }

    public final synchronized DaoSession getSession(String uid) {
        DaoSession result;
        synchronized (this.lock) {
            // An empty dbName means the name is just prefix, uid and environment suffix; for
            // example main biz, uid "42" and env 0 give "42".
            String dbName = DatabaseNames.buildDbName(this.biz, "", uid);
            // Reopens when nothing is open yet or the name changed, for example after the user
            // switches from "42" to "7".
            if (this.daoMaster == null || this.session == null || !TextUtils.equals(dbName, this.currentDbName)) {
                Context context = SignalClient.getInstance().getContext();
                // Falls back to the global context when the signal client has none.
                if (context == null) {
                    context = GlobalContext.context;
                }
                DaoMaster master = new DaoMaster(new MessageDbOpenHelper(context, dbName, this.biz).getWritableDatabase());
                this.daoMaster = master;
                this.currentDbName = dbName;
                this.session = master.newSession();
            } else if (this.session == null) {
                this.session = this.daoMaster.newSession();
            }
            result = this.session;
        }
        return result;
    }

    public String getDbName() {
        return this.currentDbName;
    }

    public KwaiMsgDao getMsgDao(String targetUid) throws MessageSDKException {
        String currentUid = CurrentUser.getUid();
        // Only the current user's DAO is handed out; any other uid raises MessageSDKException with
        // code 1001.
        if (TextUtils.equals(targetUid, currentUid)) {
            return getSession(currentUid).getKwaiMsgDao();
        }
        throw new MessageSDKException(1001, "target uid is not current user: " + targetUid);
    }

    public Cursor queryCursor(String sql, String[] selectionArgs, String table, String operation) {
        Database database = getSession(getCurrentUid()).getDatabase();
        if (!DbTraceConfig.shouldSkipTrace()) {
            DbTracer tracer = new DbTracer(table, operation, sql);
            tracer.start();
            Cursor cursor = database.rawQuery(sql, selectionArgs);
            tracer.stop();
            return cursor;
        }
        return database.rawQuery(sql, selectionArgs);
    }

    public void updateRows(String table, Map<String, String> map, String whereClause, @NonNull String[] whereArgs) {
        // Each map key becomes "key=?" and they are joined with commas; for example {a:1, b:2}
        // gives "a=?,b=?".
        String setClause = JoinUtils.join((Collection<?>) Observable.fromIterable(map.entrySet()).map(EntryFormatter.INSTANCE).toList().blockingGet(), ",");
        String sql = "UPDATE " + table + " SET " + setClause + " WHERE " + whereClause;
        // Values of the SET clause come first, followed by the WHERE arguments
        String[] bindArgs = new String[map.size() + whereArgs.length];
        int index = 0;
        // The map is iterated again in the same order as for the SET clause, so the nth
        // placeholder gets the nth value; for example {a:1, b:2} with whereArgs ["5"] gives
        // bindArgs [1, 2, 5].
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // String.valueOf binds a null value as the text "null", not SQL NULL.
            bindArgs[index++] = String.valueOf(entry.getValue());
        }
        System.arraycopy(whereArgs, 0, bindArgs, index, whereArgs.length);
        Database database = getSession(getCurrentUid()).getDatabase();
        if (DbTraceConfig.shouldSkipTrace()) {
            database.execSQL(sql, bindArgs);
            return;
        }
        DbTracer tracer = new DbTracer(table, "update", sql);
        tracer.start();
        database.execSQL(sql, bindArgs);
        tracer.stop();
    }
}
