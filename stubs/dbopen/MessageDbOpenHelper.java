// Stand-in for the IM SDK's open helper of a message database (one SQLite file per user and business).
package dbopen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbOpenHelper extends SQLiteOpenHelper {
    public MessageDbOpenHelper(Context context, String name, String biz) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
