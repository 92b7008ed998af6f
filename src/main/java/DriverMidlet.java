import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: starts on the Menu and switches between it and the topic pages in Surah.
 */
public class DriverMidlet extends MIDlet {
	Menu menu;
	Surah surah;

	protected void startApp() {
		if(menu == null) {
			menu = new Menu(this);
			surah = new Surah(this);
		}
		viewMenu();
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public void viewMenu() {
		Display.getDisplay(this).setCurrent(menu);
	}

	/**
	 * Shows the given page of a module; setModule only stores the number, setPage loads it.
	 */
	public void viewSurah(int module, int page) {
		surah.setModule(module);
		surah.setPage(page);
		Display.getDisplay(this).setCurrent(surah);
	}
}
