// Stand-in for the IM SDK's greenDAO master of one message database: opens sessions on it.
package dao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class DaoMaster {
    private final Database database;

    public DaoMaster(Database database) {
        this.database = database;
    }

    public DaoMaster(SQLiteDatabase database) {
        this(new StandardDatabase(database));
    }

    public DaoSession newSession() {
        return new DaoSession(database);
    }
}
