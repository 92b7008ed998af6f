import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * A canvas drawn from (startX, startY), w its right edge and h the screen height; moving startY
 * scrolls it.
 */
public abstract class ScrollCanvas extends Canvas implements CommandListener {
	int startX;
	int startY;
	int w = getWidth();
	int h;

	/**
	 * Takes the height of the screen, which grows when full screen mode is set.
	 */
	public void reset() {
		h = getHeight();
	}

	/**
	 * Text starts margin px from the left edge.
	 */
	public void setLeftMargin(int margin) {
		startX = margin;
	}

	/**
	 * Text ends margin px before the right edge of the screen: w becomes its right edge.
	 */
	public void setRightMargin(int margin) {
		w = getWidth() - margin;
	}

	public void commandAction(Command c, Displayable d) {
	}
}
