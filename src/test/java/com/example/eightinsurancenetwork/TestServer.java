package com.example.eightinsurancenetwork;

import android.os.Looper;

import com.example.eightinsurancenetwork.db.DBManager;

import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Shared by the tests and the start: runs the API replacement server (stubs/) once, points the app
 * at it through the settings api.url and location.city before any screen opens, and gives the
 * phone its data folder with a fresh area.db copy to come.
 */
public final class TestServer {
	public static final String CITY = "石家庄市";
	private static ApiServer server;

	public static synchronized ApiServer start() {
		if (server == null) {
			server = ApiServer.start(0);
			System.setProperty("api.url", server.url());
			System.setProperty("location.city", CITY);
			File dir = new File(DBManager.DB_PATH);
			dir.mkdirs();
			new File(dir, DBManager.DB_NAME).delete();
			// The server's first answers are slow while its code loads: ask once for each kind of
			// answer before any screen opens.
			try {
				for (String path : new String[] { "/Company/GetCompanyByCity?page=1&name=x",
						"/api/SmallWebsite/GetSmallsiteInfo?type=dynamic&u_id=U001" }) {
					new URL(server.url() + path).openStream().readAllBytes();
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return server;
	}

	/** Runs the main looper until done holds (HTTP answers arrive from worker threads). */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
