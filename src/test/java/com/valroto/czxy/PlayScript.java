/*
 * Launches the game and replays the actions read from the script property, one at a time. Without
 * the property it waits six seconds and shoots the menu. Each action calls the matching
 * GameTestBase helper or controller step, and report runs after launch and after every action.
 * lastDialog and lastToast hold what report saw last, so each dialog or toast is printed once
 * however long it stays.
 */
package com.valroto.czxy;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): runs the game from its start class and replays the script in
 * -Dscript, one action a line (or separated by ';'), printing each dialog and toast that shows
 * and writing each shot of the 800x480 screen to target/shots/NAME.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayScript extends GameTestBase {
	private AlertDialog lastDialog;
	private Toast lastToast;

	@Test
	public void play() throws Exception {
		start();
		report();
		// Splitting on ';' and newline can leave blank entries; trim and split then give [""],
		// which the check below skips.
		for (String line : System.getProperty("script", "wait 6000;shot menu").split("[;\n]")) {
			String[] a = line.trim().split("\\s+");
			if (a[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			switch (a[0]) {
			case "tap":
				tap(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
				break;
			case "drag":
				drag(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]),
						Integer.parseInt(a[4]));
				break;
			case "back":
				back();
				break;
			case "leave":
				controller.pause();
				break;
			case "return":
				controller.resume();
				break;
			case "ok":
				ok();
				break;
			case "cancel":
				cancel();
				break;
			case "broadcast":
				// Written as "broadcast ACTION key=value", where the value must parse as an int; a
				// missing part throws and ends the run.
				String[] kv = a[2].split("=");
				RuntimeEnvironment.getApplication().sendBroadcast(
						new Intent(a[1]).putExtra(kv[0], Integer.parseInt(kv[1])));
				run(100);
				break;
			case "wait":
				run(Long.parseLong(a[1]));
				break;
			case "shot":
				shot(a[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown action: " + line);
			}
			report();
		}
	}

	private void report() {
		AlertDialog d = dialog();
		// The check compares identity, so a dialog that is still open is not printed again.
		if (d != null && d != lastDialog) {
			System.out.println("dialog: " + Shadows.shadowOf(d).getTitle() + " / " + dialogText());
		}
		// Kept even when null, so a new dialog shown after the last one closed is still reported.
		lastDialog = d;
		Toast t = ShadowToast.getLatestToast();
		if (t != null && t != lastToast) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		lastToast = t;
	}

	private void shot(String name) throws Exception {
		View v = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// Scales the view down to 800x480 whatever its size, for example by 0.5 for a 1600x960
		// view, so every PNG has the same size.
		c.scale(800f / v.getWidth(), 480f / v.getHeight());
		v.draw(c);
		File f = new File("target/shots", name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("shot: " + f.getAbsolutePath());
	}
}
