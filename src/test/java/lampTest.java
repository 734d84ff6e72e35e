/*
 * Runs the lamp applet in a real frame with a proxy stub, then reads screen pixels through Robot.
 * Each strip pixel's colour is its own coordinates, so a sampled colour names the strip cell drawn
 * there. Each test calls start before checking or clicking.
 */
import java.applet.*;
import java.awt.*;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.*;
import java.net.URL;
import javax.imageio.ImageIO;
import org.junit.*;
import static org.junit.Assert.*;

// lamp as its host runs it; strip pixel (x,y) is coloured x<<8|y
public class lampTest {
	Frame f=new Frame();
	lamp a=new lamp();
	Robot r;

	void start(String bg) throws Exception {
		BufferedImage s=new BufferedImage(274,61,BufferedImage.TYPE_INT_RGB);
		for (int x=0;x<274;x++) for (int y=0;y<61;y++) s.setRGB(x,y,x<<8|y);
		File d=new File("target");
		ImageIO.write(s,"png",new File(d,"s.png"));
		// One proxy serves as both stub and context. The default branch returns the proxy itself,
		// so getAppletContext yields it. Every parameter except bgcolor answers s.png.
		a.setStub((AppletStub)Proxy.newProxyInstance(null,new Class[] {AppletStub.class,AppletContext.class},(o,m,v)->switch (m.getName()) {
			case "getParameter" -> v[0].equals("bgcolor")?bg:"s.png";
			case "getCodeBase" -> d.toURI().toURL();
			case "getImage" -> Toolkit.getDefaultToolkit().createImage((URL)v[0]);
			default -> o;
		}));
		f.add(a);
		f.setSize(520,140);
		f.setVisible(true);
		r=new Robot();
		// invokeAndWait wraps exceptions from init in InvocationTargetException, which
		// nonHexColourThrows unwraps.
		EventQueue.invokeAndWait(a::init);
		r.waitForIdle();
	}

	void is(int x,int y,int c) {
		Point o=a.getLocationOnScreen();
		assertEquals(c,r.getPixelColor(o.x+x,o.y+y).getRGB()&0xffffff);
	}

	// lamps and binary digits (leftmost bit 8), tens (frame 11 for 0), ones
	void shows(int d) {
		for (int i=0;i<4;i++) {
			// For d=13 and i=0 the bit is 1, so the lamp pixel must come from strip x 36, y 1,
			// which is 36<<8|1.
			is(i*60+1,1,(d>>3-i&1)*35+1<<8|1);
			is(284+i*24,19,(d>>3-i&1)*23+116<<8|25);
		}
		is(421,20,(d<10?11:d/10)*17+71<<8|1);
		is(441,20,d%10*17+71<<8|1);
	}

	void click(int x,int y) {
		Point o=a.getLocationOnScreen();
		r.mouseMove(o.x+x,o.y+y);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		r.waitForIdle();
	}

	@After public void close() {
		f.dispose();
	}

	@Test public void showsThirteen() throws Exception {
		start("c0c0ff");
		is(50,5,0xc0c0ff);
		shows(13);
		is(241,19,162<<8|25);
		is(391,20,241<<8|1);
		is(307,51,71<<8|25);
		is(419,51,71<<8|36);
	}

	@Test public void lampClickTogglesBit() throws Exception {
		start("c0c0ff");
		click(130,5);
		shows(15);
	}

	@Test public void digitClickTogglesBit() throws Exception {
		start("c0c0ff");
		click(290,30);
		shows(5);
		// showsThirteen finds background at (50,5), so this click leaves the value at 5.
		click(50,5);
		shows(5);
	}

	@Test(expected=NumberFormatException.class) public void nonHexColourThrows() throws Throwable {
		try {
			start("zz");
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
