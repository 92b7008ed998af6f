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
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--appclassloader", "system", "DriverMidlet" });
		midlet = (DriverMidlet) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * setCurrent shows a screen through MicroEmulator's event thread, so this waits for it.
	 */
	void assertShown(Canvas screen) throws InterruptedException {
		Display display = Display.getDisplay(midlet);
		for(int i = 0;i < 100 && display.getCurrent() != screen;i++) {
			Thread.sleep(20);
		}
		assertSame(screen, display.getCurrent());
	}

	void menuKey(int gameAction) {
		midlet.menu.keyPressed(midlet.menu.getKeyCode(gameAction));
	}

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
		menuKey(Canvas.UP);
		assertEquals("Selesai", midlet.menu.menuItems[midlet.menu.vyber]);
		menuKey(Canvas.DOWN);
		assertEquals(0, midlet.menu.vyber);
		menuKey(Canvas.RIGHT);
		menuKey(Canvas.RIGHT);
		assertEquals("Rukun", midlet.menu.menuItems[midlet.menu.vyber]);
		menuKey(Canvas.LEFT);
		assertEquals(1, midlet.menu.vyber);
	}

	@Test
	public void fireOpensTopicAtPageOne() throws InterruptedException {
		menuKey(Canvas.DOWN);
		menuKey(Canvas.DOWN);
		menuKey(Canvas.FIRE);
		assertShown(midlet.surah);
		assertEquals(3, midlet.surah.numModule);
		assertEquals(1, midlet.surah.numPage);
		assertEquals("Rukun Shalat Janazah\r", midlet.surah.content[0]);
	}

	@Test
	public void fireOnSelesaiAndZeroExit() {
		menuKey(Canvas.UP);
		menuKey(Canvas.FIRE);
		assertNull(MIDletBridge.getMIDletContext(midlet));
		start();
		midlet.menu.keyPressed(Canvas.KEY_NUM0);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
