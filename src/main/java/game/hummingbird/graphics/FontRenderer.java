/*
 * Draws text from a font texture split into 10 by 10 cells, with one shared Quad for each
 * character code below 128. The constructor maps codes to cells through Config.glyphMap. Every
 * draw method walks the text, moves down a line on '\n' and places each glyph's quad with
 * setTransform. Colour is stored on the quads themselves, so setAlpha, setRgba and the colored
 * draw methods change what later draws of those glyphs show.
 */
package game.hummingbird.graphics;

import game.hummingbird.Config;
import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.ColorUtil;
import game.hummingbird.core.Engine;

/**
 * Bitmap font.
 */
public final class FontRenderer {
	private float scale;
	private float scaleX;
	private float rotation;
	private float glyphWidth;
	private float spacing;
	private float lineSpacing;
	private float glyphHeight;
	private Quad glyphs[];
	private int colorValue;
	private String fontPath;
	private AssetHandle font;

	public FontRenderer(String path) {
		scale = 1.0F;
		scaleX = 1.0F;
		rotation = 0.0F;
		spacing = 1.0F;
		lineSpacing = 1.0F;
		glyphs = new Quad[128];
		fontPath = path;
		font = Engine.loadTexture(fontPath);
		font.markClean();
		// The font texture is a 10x10 grid of glyph cells.
		glyphWidth = font.imageWidth / 10;
		glyphHeight = font.imageHeight / 10;
		for (int i = 0; i < glyphs.length; ++i)
			glyphs[i] = new Quad(font, 2.0f * glyphWidth, 9.0f * glyphHeight, glyphWidth, glyphHeight);
		// glyphMap[j][k] is the character code for row j, column k of the grid.
		for (int j = 0; j < Config.glyphMap.length; ++j) {
			for (int k = 0; k < Config.glyphMap[j].length; ++k)
				glyphs[Config.glyphMap[j][k]].setBounds(k * glyphWidth, j * glyphHeight, glyphWidth, glyphHeight);
		}
		// These later values are the ones in effect, so spacing ends at 0, not 1.
		scale = 1.0F;
		scaleX = 1.0F;
		rotation = 0.0F;
		spacing = 0.0F;
		lineSpacing = 1.0F;
	}

	/**
	 * Measures only up to the first '\n'. Example: "abc" with glyphWidth 32, spacing 0 and scale 1
	 * gives 96. The extra scale * scaleX that drawing adds before each glyph is not counted.
	 */
	private float measureWidth(String t) {
		float width = 0.0F;
		int i = 0;
		int len = t.length();
		if (len <= 0) {
			return scale * 0.0F * scaleX;
		}
		for (;;) {
			if (i < len && t.charAt(i) != '\n') {
				width += glyphWidth + spacing;
				++i;
				continue;
			} 
			break;
		}
		return width * scale * scaleX;
	}

	private float measureWidth(StringBuilder t) {
		float width = 0.0F;
		final int len = t.length();
		if (len <= 0) {
			return scale * 0.0F * scaleX;
		}
		for (int i = 0; i < len; ++i){
			if(t.charAt(i)=='\n'){
				break;
			}
			width += glyphWidth + spacing;
		}
		return width * scale * scaleX;
	}

	/**
	 * Stores the colour and writes it to every glyph quad.
	 */
	private void applyColor(int c) {
		this.colorValue = c;
		for (int length = glyphs.length, i = 0; i < length; ++i) {
			glyphs[i].setVertexColor(colorValue);
		}
	}

	/**
	 * Example: with glyphHeight 40 at scale 1, each line moves down (int) 38.4 = 38 instead of 40.
	 */
	public final void tightenLeading() {
		lineSpacing = 0.96F;
	}

	public final void setScale(float _scale) {
		scale = _scale;
	}

	/**
	 * The low two bits of alignment choose the anchor. With 1, each line's right edge is at x.
	 * With 2, each line is centred on x and the offset is truncated to int. With 0 or 3, lines
	 * start at x. Each line is measured on its own, because measureWidth stops at the next '\n'.
	 * Example: "ab" centred at 100 with glyphWidth 32, scale 1 and spacing 0 starts at 68 and
	 * draws glyphs at 69 and 102.
	 */
	public final void drawAligned(float x, float y, int alignment, StringBuilder text) {
		int align = alignment & 0x3;
		float x2 = x;
		if (align == 1) {
			x2 = x - measureWidth(text);
		}
		if (align == 2) {
			x2 -= (int) (measureWidth(text) / 2.0F);
		}
		int i = 0;
		int len = text.length();
		while (i < len) {
			if (text.charAt(i) == '\n') {
				y += (int) (glyphHeight * scale * lineSpacing);
				if (align == 1) {
					x2 = x - measureWidth(text.substring(i + 1));
					++i;
				} else {
					x2 = x;
					++i;
				}
				if (align == 2) {
					x2 -= (int) (measureWidth(text.substring(i)) / 2.0F);
				}
			}
			else {
				char ch = text.charAt(i);
				// Codes of 128 and above have no quad and are drawn with the '?' glyph.
				if (ch >= glyphs.length) {
					ch = '?';
				}
				// A gap of scale * scaleX comes before each glyph, on top of the advance after it.
				x2 += scale * scaleX;
				glyphs[ch].setTransform(x2, y, rotation, scale * scaleX, scale);
				x2 += (glyphWidth + spacing) * scale * scaleX;
				++i;
			}
		}
	}

	/**
	 * Uses the same layout as drawAligned; each glyph drawn takes color and keeps it afterwards.
	 */
	public final void drawAlignedColored(float x, float y, int alignment, StringBuilder text, int color) {
		int align = alignment & 0x3;
		float x2 = x;
		if (align == 1) {
			x2 = x - measureWidth(text);
		}
		if (align == 2) {
			x2 -= (int) (measureWidth(text) / 2.0F);
		}
		int i = 0;
		int len = text.length();
		while (i < len) {
			if (text.charAt(i) == '\n') {
				y += (int) (glyphHeight * scale * lineSpacing);
				if (align == 1) {
					x2 = x - measureWidth(text.substring(i + 1));
					++i;
				} else {
					x2 = x;
					++i;
				}
				if (align == 2) {
					x2 -= (int) (measureWidth(text.substring(i)) / 2.0F);
				}
			}
			else {
				char ch = text.charAt(i);
				if (ch >= glyphs.length) {
					ch = '?';
				}
				x2 += scale * scaleX;
				glyphs[ch].setVertexColor(color);
				glyphs[ch].setTransform(x2, y, rotation, scale * scaleX, scale);
				x2 += (glyphWidth + spacing) * scale * scaleX;
				++i;
			}
		}
	}

	/**
	 * Left-aligned String form, with the same line stepping and glyph placement as drawAligned
	 * with alignment 0.
	 */
	public final void drawText(float x, float y, String text) {
		float x2 = x;
		int i = 0;
		int len = text.length();
		while (i < len) {
			if (text.charAt(i) == '\n') {
				y += (int) (glyphHeight * scale * lineSpacing);
				x2 = x;
				++i;
			} 
			else {
				char ch = text.charAt(i);
				if (ch >= glyphs.length) {
					ch = '?';
				}
				x2 += scale * scaleX;
				glyphs[ch].setTransform(x2, y, rotation, scale * scaleX, scale);
				x2 += (glyphWidth + spacing) * scale * scaleX;
				++i;
			}
		}
	}

	public final void drawTextColored(float x, float y, String text, int color) {
		float x2 = x;
		int i = 0;
		int len = text.length();
		while (i < len) {
			if (text.charAt(i) == '\n') {
				y += (int) (glyphHeight * scale * lineSpacing);
				x2 = x;
				++i;
			} 
			else {
				char ch = text.charAt(i);
				if (ch >= glyphs.length) {
					ch = '?';
				}
				x2 += scale * scaleX;
				glyphs[ch].setVertexColor(color);
				glyphs[ch].setTransform(x2, y, rotation, scale * scaleX, scale);
				x2 += (glyphWidth + spacing) * scale * scaleX;
				++i;
			}
		}
	}

	public final void drawText(float x, float y, StringBuilder text) {
		drawAligned(x, y, 0, text);
	}

	public final void drawTextColored(float x, float y, StringBuilder text, int color) {
		drawAlignedColored(x, y, 0, text, color);
	}

	/**
	 * Sets white with the given alpha, which replaces any earlier tint.
	 */
	public final void setAlpha(int alpha) {
		this.colorValue = ColorUtil.packRgba(0xFF, 0xFF, 0xFF, alpha);
		applyColor(this.colorValue);
	}

	public final void setRgba(int r, int g, int b, int alpha) {
		this.colorValue = ColorUtil.packRgba(r, g, b, alpha);
		applyColor(this.colorValue);
	}
	
	public final void setSpacing(float _spacing) {
		this.spacing = _spacing;
	}
}
