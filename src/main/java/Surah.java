/*
 * Shows one page of a module as scrolling text followed by a picture, reading the text from the
 * resource /sj_<module>_<page>.txt and the picture from the matching .png. setPage loads the text
 * and splits it into content, and paint draws each line wrapped to the width and then the picture.
 * keyReleased scrolls by about half a screen or moves between pages 1 and 30. setModule only
 * records the module number, so setPage or viewPage must follow for that module's text to load.
 */
import java.io.InputStream;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Surah extends ScrollCanvas {
	private CommandListener comm;
	private int y;
	boolean off = false;
	private String sample2;
	// Create fonts that you needed
	private Font font01 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	private Font font02 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	private Font font03 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
	private Font font04 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC | Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
	private Font font05 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
	private Font font06 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	int numPage = 1;
	int max = 30;
	int min = 1;
	int numModule = 1;
	Image imHead = null;
	Image imPage = null;
	Image imFoot;
	Image imBg;
	String[] content;

	DriverMidlet midlet;

	public Surah(DriverMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		setCommandListener(this);
		// This first load uses module 1 and page 1, before any setModule call.
		setPage(numPage);
		
		imHead = loadImageFile("/head.png");
		imFoot = loadImageFile("/foot.png");
		imBg = loadImageFile("/bg.png");
	}
	
	public void setModule(int module){
		numModule = module;
	}

	public void setPage(int curPage){
		numPage = curPage;
		reset();
		startY = 0;
		String temp = null;
		
		// A missing resource makes loadTextFile return null rather than throw.
		temp = loadTextFile("/sj_" + numModule + "_" + numPage + ".txt");
		
		// The fallback calls setPage again through viewPage, so a run of missing pages steps back
		// one page at a time.
		if(temp == null){
			// No text for this page: fall back to the previous one
			viewPage(numPage - 1);
		} else {
			imPage = loadImageFile("/sj_" + numModule + "_" + numPage + ".png");
	
			content = null;
			content = split(temp, "\n");
		}
	}

	public void viewPage(int curPage){
		reset();
		startY = 0;
		setPage(curPage);
		repaint();
	}

	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, w + 4, h * 2);
		g.setColor(250, 250, 220);
		g.fillRect(0, 0, w + 4, 25);
		g.setColor(227, 224, 152);
		g.fillRect(w - 4, 0, w + 4, h * 2);
		g.fillRect(0, 0, 8, h * 2);

		g.setColor(0);
		int x = startX;
		y = startY;

		off = false;
		// The first line is the page heading, drawn upper-cased in dark blue; every other line is
		// drawn in black.
		for(int i = 0;i < content.length;i++) {
			String str = content[i];
			if(i == 0) {
				str = str.toUpperCase();
				g.setColor(21, 21, 108);
				setLeftMargin(10);
				setRightMargin(6);
			} else {
				g.setColor(0);
				setRightMargin(6);
				setLeftMargin(10);
			}
			// Drop the trailing character of each line
			String string = str.substring(0, str.length() - 1);
			// Each line starts one font height below where the previous text ended, and the y that
			// drawMultilineString returns becomes the start of the next line.
			y = TextWrapUtil.drawMultilineString(g, font06, string, x, y + font06.getHeight(), Graphics.LEFT | Graphics.BASELINE, w);
		}

		if(imPage == null) {
			imPage = imFoot;
		}
		if(imPage != null) {
			// If the text ends within 20 pixels of the top, startY moves back down by one scroll
			// step, undoing one DOWN press.
			if(y - 20 <= 0) {
				startY += h / 2 + 10;
			}
		}
		y = TextWrapUtil.drawWrapImage(g, imPage, x, y, w);
	}

	protected void keyReleased(int keyCode) {
		if(keyCode == KEY_NUM0) {
			midlet.viewMenu();
		}

		int gameAction = getGameAction(keyCode);
		switch(gameAction) {
		case UP:
			// UP raises startY toward 0 and DOWN lowers it, each by half the height plus 10; with
			// h at 320 that step is 170 pixels.
			startY += (h / 2 + 10);
			break;
		case DOWN:
			startY -= (h / 2 + 10);
			break;
		case RIGHT:
			numPage++;
			// Pages are clamped to 1 to 30, so RIGHT on page 30 stays at 30, and LEFT on page 1
			// goes to 0 and back to 1.
			if(numPage >= max) {
				numPage = max;
			}
			setPage(numPage);
			reset();
			repaint();
			break;
		case LEFT:
			numPage--;
			if(numPage <= 0) {
				numPage = min;
			}
			setPage(numPage);
			reset();
			repaint();
			break;
		}
		// startY is kept at or below 0, so the top of the page cannot scroll below the top of the
		// screen.
		if(startY > 0) {
			startY = 0;
		}
		if(off) {
			startY += h / 2 + 10;
		}

		super.repaint();
	}

	private Image loadImageFile(String fileName) {
		Image img = null;
		try {
			img = Image.createImage(fileName);
		} catch(Exception e) {
			System.out.println(fileName + " Msg: " + e.toString());
		}
		return img;
	}

	private String loadTextFile(String fileName) {
		InputStream is = this.getClass().getResourceAsStream(fileName);
		try {
			StringBuffer sbuf = new StringBuffer();
			int c;
			while((c = is.read()) != -1) { //Read file into a string buffer
				sbuf.append((char)c);
			}
			return sbuf.toString();
		} catch(Exception e) {
			System.out.println("Unable to create stream" + fileName);
		} finally {
			try {
				is.close();
			} catch(Exception e) {
			}
		}
		return null;
	}

	/**
	 * Cuts original at each separator and grows the result array by one entry each time; "a\nb\n"
	 * gives a and b because the loop stops once the rest is empty, and "" gives one empty string.
	 */
	public static String[] split(String original, String separator) {
		String result[] = new String[] {};
		String end = original;

		int index;
		do {
			index = end.indexOf(separator);
			String next;
			if(index >= 0) {
				next = end.substring(0, index);
			} else {
				next = end;
			}

			// add next element to the result array
			String[] newResult = new String[result.length + 1];
			for(int i = 0;i < result.length;++i) {
				newResult[i] = result[i];
			}
			newResult[newResult.length - 1] = next;
			result = newResult;

			// update end
			end = end.substring(index + separator.length(), end.length());
		} while(end.length() > 0 && index >= 0);

		return result;
	}
}
