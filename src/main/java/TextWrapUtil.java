import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text broken between words into lines, and images below the text.
 */
public class TextWrapUtil {

	/**
	 * Draws s in font on lines one font height apart, the first on baseline y, each line ending
	 * before width; returns the baseline of the last line.
	 */
	public static int drawMultilineString(Graphics g, Font font, String s, int x, int y, int anchor, int width) {
		g.setFont(font);
		String[] words = Surah.split(s, " ");
		String line = words[0];
		for(int i = 1;i < words.length;i++) {
			if(x + font.stringWidth(line + " " + words[i]) > width) {
				g.drawString(line, x, y, anchor);
				y += font.getHeight();
				line = words[i];
			} else {
				line += " " + words[i];
			}
		}
		g.drawString(line, x, y, anchor);
		return y;
	}

	/**
	 * Draws img below y, returns the y under it.
	 */
	public static int drawWrapImage(Graphics g, Image img, int x, int y, int width) {
		if(img == null) {
			return y;
		}
		g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
		return y + img.getHeight();
	}
}
