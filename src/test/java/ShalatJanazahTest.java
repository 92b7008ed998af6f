/*
 * Checks menu navigation, topic paging, scrolling, exit, and the split and wrap helpers against
 * the running MIDlet. Each test gets a fresh MIDlet from start(). The key helpers call the
 * handlers directly on the test thread, while assertShown polls because screen switches happen
 * later. paintSurah renders a page off-screen, and count inspects its pixels by colour and column.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real DriverMidlet in MicroEmulator's headless mode and presses keys through the
 * screens' own handlers.
 */
public class ShalatJanazahTest {
	DriverMidlet midlet;

	@Before
	public void start() {
		// Set before Headless.main so the emulator starts without a window.
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--appclassloader", "system", "DriverMidlet" });
		midlet = (DriverMidlet) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * setCurrent shows a screen through MicroEmulator's event thread, so this waits for it.
	 */
	void assertShown(Canvas screen) throws InterruptedException {
		Display display = Display.getDisplay(midlet);
		// Polls up to 100 times at 20 ms, about two seconds, before the final assertSame fails.
		for(int i = 0;i < 100 && display.getCurrent() != screen;i++) {
			Thread.sleep(20);
		}
		assertSame(screen, display.getCurrent());
	}

	void menuKey(int gameAction) {
		midlet.menu.keyPressed(midlet.menu.getKeyCode(gameAction));
	}

	/**
	 * Surah is driven through keyReleased, while Menu is driven through keyPressed.
	 */
	void surahKey(int gameAction) {
		midlet.surah.keyReleased(midlet.surah.getKeyCode(gameAction));
	}

	@Test
	public void startShowsMenuOnFirstItem() throws InterruptedException {
		assertShown(midlet.menu);
		assertEquals("Pendahuluan", midlet.menu.menuItems[midlet.menu.vyber]);
		Image screen = Image.createImage(midlet.menu.getWidth(), midlet.menu.getHeight());
		midlet.menu.paint(screen.getGraphics());
	}

	@Test
	public void arrowsCycleThroughMenuItems() {
		// UP from the first item wraps to the last, "Selesai", and DOWN wraps back to 0.
		menuKey(Canvas.UP);
		assertEquals("Selesai", midlet.menu.menuItems[midlet.menu.vyber]);
		menuKey(Canvas.DOWN);
		assertEquals(0, midlet.menu.vyber);
		// Two RIGHT presses from index 0 reach index 2, and LEFT goes back to 1.
		menuKey(Canvas.RIGHT);
		menuKey(Canvas.RIGHT);
		assertEquals("Rukun", midlet.menu.menuItems[midlet.menu.vyber]);
		menuKey(Canvas.LEFT);
		assertEquals(1, midlet.menu.vyber);
	}

	@Test
	public void fireOpensTopicAtPageOne() throws InterruptedException {
		openTopic(3);
		assertEquals(3, midlet.surah.numModule);
		assertEquals(1, midlet.surah.numPage);
		assertEquals("Rukun Shalat Janazah\r", midlet.surah.content[0]);
	}

	@Test
	public void fireOnSelesaiAndZeroExit() {
		menuKey(Canvas.UP);
		menuKey(Canvas.FIRE);
		// A missing context means the MIDlet was destroyed, so start() makes a new one for the
		// KEY_NUM0 case.
		assertNull(MIDletBridge.getMIDletContext(midlet));
		start();
		midlet.menu.keyPressed(Canvas.KEY_NUM0);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

	void openTopic(int module) throws InterruptedException {
		// Presses DOWN module - 1 times from item 0; for example, openTopic(3) presses twice and
		// opens numModule 3.
		for(int i = 1;i < module;i++) {
			menuKey(Canvas.DOWN);
		}
		menuKey(Canvas.FIRE);
		assertShown(midlet.surah);
	}

	/**
	 * Paints the page once and returns its pixels, a row of getWidth() after another.
	 */
	int[] paintSurah() {
		int width = midlet.surah.getWidth();
		Image screen = Image.createImage(width, midlet.surah.getHeight());
		midlet.surah.paint(screen.getGraphics());
		// getRGB with scanlength width stores row r at index r * width.
		int[] pixels = new int[width * screen.getHeight()];
		screen.getRGB(pixels, 0, width, 0, 0, width, screen.getHeight());
		return pixels;
	}

	/**
	 * Counts the pixels of colour rgb at x >= fromX.
	 */
	int count(int[] pixels, int rgb, int fromX) {
		int width = midlet.surah.getWidth();
		int count = 0;
		for(int i = 0;i < pixels.length;i++) {
			// i % width is the pixel's column, and the mask drops the alpha byte before comparing.
			if(i % width >= fromX && (pixels[i] & 0xffffff) == rgb) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void pageShowsHeadingWrappedTextAndFooter() throws InterruptedException {
		openTopic(1);
		assertEquals("Pendahuluan\r", midlet.surah.content[0]);
		int[] pixels = paintSurah();
		assertTrue(count(pixels, 0x15156c, 0) > 0);
		assertTrue(count(pixels, 0x000000, 0) > 0);
		// No black pixels are allowed in the rightmost six columns, so wrapped text must end
		// before them.
		assertEquals(0, count(pixels, 0x000000, midlet.surah.getWidth() - 6));
		assertEquals(80 * 16, count(pixels, 0xc8dcf0, 0));
	}

	@Test
	public void leftAndRightPageWithinTopic() throws InterruptedException {
		openTopic(1);
		// LEFT on page 1 stays on page 1, and RIGHT on the last page, 2, stays there.
		surahKey(Canvas.LEFT);
		assertEquals(1, midlet.surah.numPage);
		surahKey(Canvas.RIGHT);
		assertEquals("Keutamaan\r", midlet.surah.content[0]);
		surahKey(Canvas.RIGHT);
		assertEquals(2, midlet.surah.numPage);
		assertEquals("Keutamaan\r", midlet.surah.content[0]);
		surahKey(Canvas.LEFT);
		assertEquals("Pendahuluan\r", midlet.surah.content[0]);
	}

	@Test
	public void downAndUpScrollToTheTopAtMost() throws InterruptedException {
		openTopic(3);
		surahKey(Canvas.RIGHT);
		surahKey(Canvas.RIGHT);
		// One DOWN moves startY by this step; for example, a height of 320 gives 170. Two UP
		// presses must stop at 0, not at +170.
		int step = midlet.surah.getHeight() / 2 + 10;
		surahKey(Canvas.DOWN);
		assertEquals(-step, midlet.surah.startY);
		surahKey(Canvas.UP);
		surahKey(Canvas.UP);
		assertEquals(0, midlet.surah.startY);
	}

	@Test
	public void zeroGoesBackToMenuThatOpensAnotherTopic() throws InterruptedException {
		openTopic(4);
		midlet.surah.keyReleased(Canvas.KEY_NUM0);
		assertShown(midlet.menu);
		// The menu still has topic 4 selected, so LEFT then FIRE opens topic 3.
		menuKey(Canvas.LEFT);
		menuKey(Canvas.FIRE);
		assertEquals("Rukun Shalat Janazah\r", midlet.surah.content[0]);
	}

	@Test
	public void splitDropsOnlyTrailingSeparator() {
		assertArrayEquals(new String[] { "a", "b" }, Surah.split("a\nb\n", "\n"));
		assertArrayEquals(new String[] { "a", "", "b" }, Surah.split("a\n\nb", "\n"));
		// An empty input yields one empty element, not an empty array.
		assertArrayEquals(new String[] { "" }, Surah.split("", "\n"));
	}

	@Test
	public void wrapBreaksWideLineByFontHeights() {
		Font font = Font.getDefaultFont();
		Image screen = Image.createImage(100, 100);
		String word = "janazah";
		// A single word never enters the loop, so the given y of 30 comes back unchanged.
		assertEquals(30, TextWrapUtil.drawMultilineString(screen.getGraphics(), font, word, 0, 30, 0, 100));
		String wide = word + " " + word + " " + word + " " + word + " " + word;
		// Half the full width forces at least one break, and each break adds exactly one font
		// height, so y - 30 is a multiple of it.
		int y = TextWrapUtil.drawMultilineString(screen.getGraphics(), font, wide, 0, 30, 0, font.stringWidth(wide) / 2);
		assertTrue(y > 30);
		assertEquals(0, (y - 30) % font.getHeight());
	}
}
