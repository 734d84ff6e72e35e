/*
 * Shows the four bits of Dec as four lamp sprites, drawn from one strip image, and prints Dec's
 * decimal digits beside them. Clicking a lamp toggles its bit and redraws.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class lamp extends Applet {
	Image I;
	int Dec=13;

	public void init () {
		int k;
		Color c;

		// bgcolor must be hex text such as ff0000, or valueOf throws.
		k=Integer.valueOf(getParameter("bgcolor"),16).intValue();
		c=new Color(k);
		setBackground(c);
		MediaTracker m=new MediaTracker(this);
		I=getImage(getCodeBase(),getParameter("figure"));
		m.addImage(I,0);
		try {
			m.waitForID(0);
		} catch (InterruptedException e) {}
	}

	public boolean inside(int v,int a,int b) {
		if ((v<=Math.max(a,b))&&(v>=Math.min(a,b))) return true;
		return false;
	}

	// draws frame (n,h) of sprite kind c from the image strip at (x,y)
	public void dsp_p(int x, int y, int n, int h, int c) {
		Graphics g2=getGraphics();
		int W,H,X,Y;
		W=H=X=Y=0;
		switch (c) {
		case 0:W=35;H=61;X=0;Y=0;break;
		case 1:W=17;H=24;X=70;Y=0;break;
		case 2:W=23;H=27;X=115;Y=24;break;
		case 3:W=45;H=11;X=70;Y=24;
		}
		g2.clipRect(x,y,W,H);
		g2.clearRect(x,y,W,H);
		// Shifts the strip so frame (n,h) of the chosen kind lands in the clipped box.
		g2.drawImage(I,x-(X+n*W),y-(Y+h*H),this);
		g2.dispose();
	}
	public void dsp_s() {
		int i=0,num,flag=8;
		while (i<4) {
			num=0;
			// flag runs 8,4,2,1, so the leftmost lamp shows the highest bit.
			if ((Dec&flag)!=0) num=1;
			dsp_p(i*60,0,num,0,0);
			dsp_p(283+i*24,18,num,0,2);
			i++;
			flag/=2;
		}
		dsp_p(240,18,2,0,2);
		dsp_p(390,19,10,0,1);
		num=Dec/10;
		// A zero tens digit uses frame 11 instead of frame 0.
		if (num<=0) num=11;
		dsp_p(420,19,num,0,1);
		dsp_p(440,19,Dec%10,0,1);
		dsp_p(306,50,0,0,3);
		dsp_p(418,50,0,1,3);
	}


	public void paint(Graphics g) {
		dsp_s();
	}


	public boolean mouseDown(Event e,int x,int y) {
		int flag=1,i;
		if ((x<215) && ((x%60)<35) ||
		 inside(x,283,374) && inside(y,18,45) && ((x-283)%24)<19) {
			// For x=130: 130%60=10<35, i=3-2=1, flag=2, so Dec goes from 13 to 15.
			i=(x<215)?3-x/60:3-(x-283)/24;
			for (int j=0;j<i;j++) flag*=2;
			if ((Dec&flag)==0) Dec+=flag;
			else Dec-=flag;
			dsp_s();
			return true;
		}
		return true;
	}
}
