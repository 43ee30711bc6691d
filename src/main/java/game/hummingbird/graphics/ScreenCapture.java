package game.hummingbird.graphics;

import android.graphics.Bitmap;
import android.os.Environment;

import game.hummingbird.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class ScreenCapture {
	/**
	 * Reads the bottom-left width x height pixels of the current GL framebuffer. Saves them as a
	 * JPEG named name under ExampleStudio/BTFLY/ on external storage, where the share screens read it.
	 */
	public static void saveScreenshot(int width, int height, int quality, String name, GL10 gl) {
		int b[] = new int[width * height];
		int bt[] = new int[width * height];
		IntBuffer ib = IntBuffer.wrap(b);
		ib.position(0);
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

		/*
		 * remember, that OpenGL bitmap is incompatible with Android bitmap and so,
		 * some correction need.
		 */
		for (int i = 0; i < height; ++i) { 
			for (int j = 0; j < width; ++j) {
				final int pix = b[i * width + j]; 
				// Swaps bits 0-7 with bits 16-23 and keeps the other two bytes, e.g. 0xFF0000FF
				// becomes 0xFFFF0000.
				final int pb = (pix >> 16) & 0xff;
				final int pr = (pix << 16) & 0x00ff0000;
				// glReadPixels returns the bottom row first, so rows are written from the bottom
				// up.
				bt[(height - i - 1) * width + j] = (pix & 0xff00ff00) | pr | pb;
			}
		}

		Bitmap b1 = Bitmap.createBitmap(bt, width, height, Bitmap.Config.ARGB_8888); 

		// Scale to the configured size
		b1 = Bitmap.createScaledBitmap(b1, Config.screenWidth, Config.screenHeight, true);
		FileOutputStream fos;
		File file;
		try {

			file = Environment.getExternalStorageDirectory();

			final String path = file.getPath() + "/ExampleStudio/BTFLY/";
			file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}

			// A file with the same name is overwritten.
			fos = new FileOutputStream(path + name);
			b1.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
			b1.recycle();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} 
	}
}
