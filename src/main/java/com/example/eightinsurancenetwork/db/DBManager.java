/*
 * Copies the SQLite file bundled as the raw resource area into the app's data directory the first
 * time it is opened, then opens it and keeps the handle. Callers call openDateBase() first and
 * closeDatabase() when done; closeDatabase() only closes a handle that openDateBase() stored and
 * that is still open.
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

/**
 * 数据库管理类
 * 
 */
public class DBManager {
	private static final String PACKAGE_NAME = "com.example.eightinsurancenetwork";

	// 在手机里存放数据库的位置(系统的数据库位置)
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;

	public static final String DB_NAME = "area.db"; // 保存的数据库文件名

	private SQLiteDatabase database;
	private Context mContext;

	private final int BUFFER_SIZE = 400000;

	public DBManager(Context context) {
		this.mContext = context;
	}

	public void openDateBase() {
		this.database = openDateBase(DB_PATH + "/" + DB_NAME);
	}

	private SQLiteDatabase openDateBase(String dbfile) {

		File file = new File(dbfile);
		// The copy runs only when the file is missing; if it exists, the current field is returned
		// unchanged, which is null on a fresh instance.
		if (!file.exists()) {
			InputStream is;
			try {
				is = mContext.getResources().openRawResource(R.raw.area);

				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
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
