/*
 * Records one TextLabel's text, size, scales, colour, typeface and current texture. TextLabel sets
 * index to the labels list size plus one at creation and reuses it as the texture handle.
 */
package game.hummingbird.graphics;

import android.graphics.Typeface;

import game.hummingbird.core.AssetHandle;

public final class TextEntry {
		private TextLabel owner;
		public int index;
		public String text;
		public float scaleX;
		public float scaleY;
		public ColorRgba color;
		public int size;
		public Typeface typeface;
		public AssetHandle texture;
		
		public TextEntry(TextLabel owner, String text, int size, float scaleX, float scaleY, ColorRgba color, Typeface typeface,
				int index) {
			this.owner = owner;
			this.scaleX = 1f;
			this.scaleY = 1f;
			this.text = text;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.color = color;
			this.size = size;
			this.typeface = typeface;
			this.index = index;
			this.texture = null;
		}
	}
