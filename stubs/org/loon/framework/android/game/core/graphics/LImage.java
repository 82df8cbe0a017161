/*
 * Stand-in for the LGame engine's LImage: a bitmap read from the app's assets. Images loaded by
 * name are cached, since the game asks for many of them on every frame; dispose drops an image
 * from that cache so that the next load reads it again. scaledInstance always makes a new image.
 */
package org.loon.framework.android.game.core.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.loon.framework.android.game.core.LSystem;

public class LImage {
	private static final HashMap<String, LImage> cache = new HashMap<String, LImage>();

	private final Bitmap bitmap;
	private String name;

	private LImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Reads "/dir/file.png" from assets/dir/file.png. */
	public static LImage createImage(String path) {
		String name = path.replaceFirst("^/+", "");
		LImage image = cache.get(name);
		if (image == null) {
			try (InputStream in = LSystem.getActivity().getAssets().open(name)) {
				image = new LImage(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				throw new RuntimeException("image not found: " + name, e);
			}
			image.name = name;
			cache.put(name, image);
		}
		return image;
	}

	public static void disposeAll() {
		cache.clear();
	}

	public LImage scaledInstance(int width, int height) {
		return new LImage(Bitmap.createScaledBitmap(bitmap, width, height, true));
	}

	public void dispose() {
		if (name != null && cache.get(name) == this) {
			cache.remove(name);
		}
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
