// Stand-in for the IM SDK's greenDAO session: the database and its message table access.
package dao;

import com.kwai.imsdk.msg.KwaiMsgDao;

import org.greenrobot.greendao.database.Database;

public class DaoSession {
    private final Database database;
    private final KwaiMsgDao kwaiMsgDao;

    public DaoSession(Database database) {
        this.database = database;
        this.kwaiMsgDao = new KwaiMsgDao(database);
    }

    public Database getDatabase() {
        return database;
    }

    public KwaiMsgDao getKwaiMsgDao() {
        return kwaiMsgDao;
    }
}
