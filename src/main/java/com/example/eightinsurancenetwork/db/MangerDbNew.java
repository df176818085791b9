/*
 * Holds the same copy-then-open logic as DBManager for area.db: on first open the raw resource
 * area is streamed into the data directory and opened with SQLiteDatabase, and the handle is kept
 * in a field that closeDatabase() checks before closing.
 */
package com.example.eightinsurancenetwork.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.example.eightinsurancenetwork.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MangerDbNew {
	private static final String PACKAGE_NAME = "com.example.eightinsurancenetwork";

	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;

	public static final String DB_NAME = "area.db"; // 保存的数据库文件名

	private SQLiteDatabase database;
	private Context mContext;

	private final int BUFFER_SIZE = 400000;

	public MangerDbNew(Context context) {
		this.mContext = context;
	}
	public void openDateBase() {
		this.database = openDateBase(DB_PATH + "/" + DB_NAME);
	}
	private SQLiteDatabase openDateBase(String dbfile) {

		File file = new File(dbfile);
		if (!file.exists()) {
			InputStream is;
			try {
				is = mContext.getResources().openRawResource(R.raw.area);

				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				// Copies in chunks of up to 400000 bytes; read() returns -1 at end of stream,
				// which ends the loop.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
				return SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return this.database;
	}

	public void closeDatabase() {
		if (this.database != null && this.database.isOpen()) {
			this.database.close();
		}
	}
}
