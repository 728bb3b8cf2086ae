// Stand-in for the IM SDK's greenDAO message table access of one user's database.
package com.kwai.imsdk.msg;

import org.greenrobot.greendao.database.Database;

public class KwaiMsgDao {
    public KwaiMsgDao(Database database) {
    }
}
