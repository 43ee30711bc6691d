/*
 * Renders a string with an Android Paint into a bitmap, turns the bitmap into a texture through
 * Engine.createTexture and shows it with one Quad. Each label adds a TextEntry to the static
 * labels list, which setText, current and dispose look up. clearAll releases every texture in the
 * list at once. setText redraws the bitmap and swaps the texture in place.
 */
package game.hummingbird.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.Engine;

import java.util.ArrayList;
import java.util.List;

public final class TextLabel {
	private TextEntry entry;
	public static List labels;
	private AssetHandle texture;
	private Quad sprite;
	private float scale;

	static { 
		TextLabel.labels = new ArrayList();
	}

	public TextLabel(String text, int size, float scaleX, float scaleY, ColorRgba color, Typeface typeface) {
		scale = 1.0F;
		float width = 0.0F;
		float height = 0.0F;
		float currentWidth = 0.0F;
		int textLength = text.length();

		// Estimates size in em units: a character above 255 counts 1, any other counts 0.56, and
		// each '\n' adds a line. Width is the widest line.
		for (int i = 0; i < textLength; i++) {
			if (text.charAt(i) == '\n') {
				height += 1.0F;

				if (currentWidth > width) {
					width = currentWidth;
				}

				currentWidth = 0.0F;
			}

			else if (text.charAt(i) > 255) {
				currentWidth += 1.0F;
			}
			
			else {
				currentWidth += 0.56F;
			}

			// At the last character the current line is counted too; while width is still 0, it is
			// taken as is.
			if ((i == textLength - 1) && (width == 0.0F)) {
				width = currentWidth;
			}
			
			else if ((i == textLength - 1) && (currentWidth > width)) {
				width = currentWidth;
			}
		}

		// Example: "Hi" at size 20 with both scales 1 gives width 1.12 and a bitmap of (int) 43.4
		// = 43 by (int) 24.36 = 24. Empty text still gets size + 1 by 1.16 times that, before
		// scaling.
		Bitmap bitmap = Bitmap.createBitmap((int) ((width * size + size + 1.0F) * scaleX), (int) ((height * size + size + 1.0F) * scaleY * 1.16F), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(0);
		Paint paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setAntiAlias(true);
		paint.setARGB((int) color.alpha, (int) color.red, (int) color.green, (int) color.blue);
		// The first baseline sits at size, unscaled, and each '\n' moves down by size * scaleY.
		float currentY = size;
		// Because this is an int, each step is truncated: at size 20 with scaleX 1, narrow
		// characters advance by 11, not 11.2.
		int currentX = 0;
			char cTextBuffer[] = new char[1];

		for (int i = 0; i < textLength; i++) {
			if (text.charAt(i) == '\n') {
				currentY += size * scaleY;
				currentX = 0;
			}

			else 
			{
				cTextBuffer[0] = text.charAt(i);				
				canvas.drawText(cTextBuffer, 0, 1, currentX, currentY, paint);
				
				if (text.charAt(i) > 255) {
					currentX += size * scaleX;
				}
				else {
					currentX += size * scaleX * 0.56F;
				}
			}
		}


		entry = new TextEntry(this, text, size, scaleX, scaleY, color, typeface, TextLabel.labels.size() + 1);
			texture = Engine.createTexture(bitmap, "nullFont");
		texture.handle = entry.index;
		entry.texture = texture;
		TextLabel.labels.add(entry);
		sprite = new Quad(texture, texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
	}

	/**
	 * Releases every label's texture and empties the list. current() then returns null for all
	 * existing labels.
	 */
	public static void clearAll() {
		for (int i = 0; i < TextLabel.labels.size(); i++) {
			Engine.releaseTexture(((TextEntry) TextLabel.labels.get(i)).texture);
			TextLabel.labels.set(i, null);
		}

		TextLabel.labels.removeAll(TextLabel.labels);
	}

	public final void setHalfScale() {
		this.scale = 0.5f;
	}

	public final void drawAt(float x, float y) {
		sprite.setPositionScaled(x, y, this.scale);
	}

	public final void setColor(int rgba) {
		sprite.setVertexColor(rgba);
	}

	/**
	 * Requires the entry to still be in labels, because get(indexOf(entry)) throws
	 * IndexOutOfBoundsException otherwise. _scaleX sets only the bitmap width; the glyph advance
	 * still uses entry.scaleX.
	 */
	public final void setText(String _text, float _scaleX) {
		((TextEntry) TextLabel.labels.get(TextLabel.labels.indexOf(entry))).text = _text;
		entry.text = _text;
		float height = 0.0F;
		float width = 0.0F;
		float currentWidth = 0.0F;
		int textLength = entry.text.length();

		for (int i = 0; i < textLength; i++) {
			if (entry.text.charAt(i) == '\n') {
				height += 1.0F;

				if (currentWidth > width) {
					width = currentWidth;
				}

				currentWidth = 0.0F;
			}
			else if (entry.text.charAt(i) > 255) {
				currentWidth += 1.0F;
			}
			else {
				currentWidth += 0.56F;
			}

			if ((i == textLength - 1) && (width == 0.0F)) {
				width = currentWidth;
			}
			else if ((i == textLength - 1) && (currentWidth > width)) {
				width = currentWidth;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap((int) ((width * entry.size + entry.size + 1.0F) * _scaleX), (int) ((height * entry.size + entry.size + 1.0F) * entry.scaleY * 1.16F), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(0);
		Paint paint = new Paint();
		paint.setTypeface(entry.typeface);
		paint.setTextSize(entry.size);
		paint.setAntiAlias(true);
		paint.setARGB((int) entry.color.alpha, (int) entry.color.red, (int) entry.color.green, (int) entry.color.blue);
		float currentY = entry.size;
		int currentX = 0;
			char cTextBuffer[] = new char[1];
		final int tLength = _text.length();

		for (int i = 0; i < tLength; i++) {
			if (_text.charAt(i) == '\n') {
				currentY += entry.size * entry.scaleY;
				currentX = 0;
			}

			else 
			{
				cTextBuffer[0] = _text.charAt(i);				
				canvas.drawText(cTextBuffer, 0, 1, currentX, currentY, paint);
				if (_text.charAt(i) > 255) {
					currentX += entry.size * entry.scaleX;
				}
				else {
					currentX += entry.size * entry.scaleX * 0.56F;
				}
			}
		}


		// The old texture is released before the new one takes the same handle.
		Engine.releaseTexture(texture);
		texture = Engine.createTexture(bitmap, "nullFont");
		texture.handle = ((TextEntry) TextLabel.labels.get(TextLabel.labels.indexOf(entry))).index;
		((TextEntry) TextLabel.labels.get(TextLabel.labels.indexOf(entry))).texture = texture;
		sprite.setTexture(texture);
		sprite.setBounds(texture.imageX, texture.imageY, texture.imageWidth, texture.imageHeight);
	}

	public final void dispose() {
		Engine.releaseTexture(texture);
		TextLabel.labels.remove(entry);
	}

	/**
	 * Returns null once dispose or clearAll has taken the entry out of labels.
	 */
	public final TextEntry current() {
		return (entry == null || TextLabel.labels.indexOf(entry) < 0 || TextLabel.labels.isEmpty()) ? null : (TextEntry) TextLabel.labels.get(TextLabel.labels.indexOf(entry));
	}
}
