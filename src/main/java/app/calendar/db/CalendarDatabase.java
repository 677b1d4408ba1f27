/*
 * Gives read-only access to a calendar SQLite database that ships as an app asset. On first use,
 * openDatabase copies the asset file into the app's database path, then opens that copy. Later
 * calls find the file already there and open it directly.
 */
package app.calendar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CalendarDatabase {

	public Context context;

	public CalendarDatabase(Context con){

		this.context=con;
	}

	public final void copyDatabaseFromAssets(File file) throws IOException {
		try (InputStream ins= context.getAssets().open("trendy_calender.db");
			 OutputStream out= new FileOutputStream(file)) {

			// The asset is streamed in 1024-byte chunks. Each write uses the count that read
			// returned, so the last, shorter chunk adds no stale bytes.
			byte[] buffer= new byte[1024];

			int length;
			while((length=ins.read(buffer))>0){
				out.write(buffer,0,length);
			}

			out.flush();
		}
	}

	public SQLiteDatabase openDatabase(){

		File dbFile = context.getDatabasePath("trendy_calender.db");

		if(!dbFile.exists()){
			try {

                // Creating and closing an empty database first makes sure the databases directory
                // exists before the FileOutputStream writes the copy into it.
                SQLiteDatabase checkdb = context.openOrCreateDatabase("trendy_calender.db",Context.MODE_PRIVATE,null);
                if(checkdb!=null){
                    checkdb.close();
                }

				copyDatabaseFromAssets(dbFile);

			} catch (IOException e) {
				e.printStackTrace();
				// An empty or partial copy is removed, so the next call copies again.
				dbFile.delete();
			}
		}

		return SQLiteDatabase.openDatabase(dbFile.getPath(),null,SQLiteDatabase.OPEN_READONLY);
	}
}
