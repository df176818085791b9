/*
 * Renders the launcher screen off-device under Robolectric with native graphics and reports it two
 * ways. TestServer.start comes first because it sets the api.url and location.city properties
 * before IndexActivity is built and taken through setup. The window is then sized and laid out by
 * hand. After that, collect walks the view tree for text, and the same tree is drawn into a bitmap
 * that is saved as a PNG.
 */
package com.example.eightinsurancenetwork;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.eightinsurancenetwork.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: mvn test -Dtest=StartApp. Starts the API replacement server, opens the launcher,
 * prints the text on its screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		System.out.println("API replacement server: " + TestServer.start().url());
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// An exact 480 by 800 measure and layout give every view its bounds. The bitmap below has
		// the same size, so the drawn screen fills it.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		StringBuilder text = new StringBuilder();
		collect(root, text);
		System.out.println("Screen text:\n" + text);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen picture: " + png.getAbsolutePath());
	}

	/**
	 * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped along with
	 * its whole subtree. A TextView (buttons and edit fields included) adds its text, or its
	 * bracketed hint when the text is empty, one per line; an empty field hinted Search gives
	 * "[Search]".
	 */
	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			CharSequence h = ((TextView) view).getHint();
			if (t.length() > 0) {
				text.append(t).append('\n');
			} else if (h != null) {
				text.append('[').append(h).append("]\n");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
