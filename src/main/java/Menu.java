/*
 * Draws a full-screen menu with a cover image, a fixed title and the name of the selected entry,
 * and turns key presses into selection changes or actions. The constructor loads the images and
 * entry names that paint needs. keyPressed routes keys to left, right and proceed, which change
 * vyber and repaint. proceed either closes the midlet or asks it to show the chosen module from
 * its first page.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu extends Canvas {
	   String judul = "Shalat Janazah";
	   /**
	    * vyber ranges from min to max inclusive, and menuItems has five entries, so indices 0 to 4
	    * are all valid in paint.
	    */
	   int max = 4;
	   int min = 0;
	   private boolean isMIDP2 = true;
	   int noModule = 1;
	   DriverMidlet midlet;
	   Image imCover;
	   Image im = null;
	   Image img_cursor;
	   int osa_x = 12;
	   int vyber = 0;
	   String label;
	   String str_menu;
	   String[] menuItems;
	   private Font font01 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	   private Font font02 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	   
	   
	   public Menu(DriverMidlet md) {
	    // isMIDP2 is initialised true and never changed here, so the canvas always takes the full
	    // screen.
	    if (isMIDP2)
	      setFullScreenMode(true);
	    midlet = md;
	      try {
		       // Screens taller than 130 pixels get the larger cover; if loading fails, im stays
		       // null and the error is printed.
		       if (getHeight() > 130) {
		    	    im = Image.createImage("/cover0.png");
		       }
		       else {
	    	        im = Image.createImage("/cover.png");
		       }
		   }
	      catch(Exception e) {    	  
	    	   System.err.println("Msg: "+e.toString());
	      }
		 try{
		  	imCover = Image.createImage("/cv.png");
		 } 
		 catch(Exception e){
		
		 }
	     menuItems = new String[] { "Pendahuluan", "Syarat", "Rukun", "Shalat Gaib", "Selesai" };
 	 }

	   public void paint(Graphics g) {
	    g.setColor(82, 100, 162);
	    g.fillRect(0, 0, this.getWidth(), this.getHeight());	    
	    
	    g.setColor(255,255,255);
	    g.fillRect(4, 4, this.getWidth() - 8, this.getHeight() - 8);
	    
	    g.setColor(204, 255, 153);
	    g.drawRect(4, 4, this.getWidth() - 8, this.getHeight() - 8);
	    g.drawRect(6, 6, this.getWidth() - 12, this.getHeight() - 12);
	    
	    g.setFont(font01);
	    
	    g.drawImage( imCover, 0, 0, Graphics.TOP | Graphics.LEFT);
	    g.drawImage( im, this.getWidth()/2 - im.getWidth()/2, 10, Graphics.TOP | Graphics.LEFT);
	    
	    g.setColor(0,0,0);
	    g.setFont(font02);
	    g.setColor(0, 102, 0);
	    // The title baseline sits at two fifths of the height and the selected entry at four
	    // fifths; on a 320-pixel screen that is 128 and 256.
	    g.drawString(judul, this.getWidth() / 2, this.getHeight() * 2 / 5, Graphics.BASELINE | Graphics.HCENTER);
	    g.setFont(font01);
	    g.setColor(0,0,0);
	    g.drawString( menuItems[vyber].toUpperCase() , this.getWidth() / 2, this.getHeight() *  4 / 5 , Graphics.BASELINE | Graphics.HCENTER);
	   }

	   // Trap key events here
	   protected void keyPressed(int k) {
	 
	    int gameAction = getGameAction(k);
	 
	    switch( k ) {
	
	    case KEY_NUM0: // 0 = Exit
	         {
	        //Exit
	         midlet.destroyApp(true);
	         }
	        break;

	    case KEY_NUM5: // 5 = KEY_FIRE
	        {
	            // Where 5 is also the fire game action, the second switch proceeds instead.
	            if (gameAction != Canvas.FIRE)
	                proceed();
	        }
	        break;
	    }
	    
	    // Both switches run for every key.
	    switch( gameAction ) {
	 
	    // UP and LEFT both step back through left, while DOWN and RIGHT both step forward through
	    // right.
	    case Canvas.UP:     // KEY_UP
	        {
	            left();
	        }
	        break;
		case Canvas.LEFT:     // KEY_LEFT
	        {
	            left();
	        }
	        break;

	    case Canvas.DOWN:   // KEY_DOWN
	        {
	            right();
	        }
	        break;
		case Canvas.RIGHT:   // KEY_RIGHT
	        {
	            right();
	        }
	        break;	 
 
	    case Canvas.FIRE:   // KEY_FIRE
	        {
	            proceed();
	        }	 
	        break;	 
	    }
	   }

	    public void left(){
	        // Stepping back from the first entry wraps to the last, so 0 becomes 4, which shows
	        // Selesai.
	        if (vyber > min) {	 
	            osa_x -= 34;
	            vyber --;
	            repaint();
	        }
	        else {
	            osa_x = 80;
	            vyber = max;
	        repaint();
	        }
	    }

	    public void right() {	 
	        // Stepping forward from the last entry wraps to the first, so 4 becomes 0.
	        if (vyber < max) {	 
	            osa_x += 34;
	            vyber ++;
	            repaint();
	        }
	        else {
	            osa_x = 12;
	            vyber = min;
	            repaint();
	        }
	    }

	    public void proceed(){
	        // The last index is the exit entry; indices 0 to 3 become module numbers 1 to 4, each
	        // opened at page 1.
	        if( vyber == max) {
	            midlet.destroyApp(true);
	        }
	        else {
	        	noModule = vyber + 1;
	            midlet.viewSurah(noModule, 1);
	        }
	    }	    
}
