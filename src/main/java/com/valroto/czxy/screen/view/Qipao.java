/*
 * Keeps a fixed-size pool of animated bubbles starting at random points in the lower screen area.
 * init fills the Vector with size bubbles. On each paint, every bubble is drawn and moved, and any
 * bubble that finishes or leaves bounds is replaced by a new one appended at the end, so the count
 * stays at size.
 */
package com.valroto.czxy.screen.view;

import com.valroto.common.CTool;

import java.util.Vector;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Qipao {

	Vector vPaopao;
	private int paopaoIndex = 0;// 泡泡的ID
	private int paopaoSize = 0;// 泡泡的数量
	
	public void init(int size) {
		paopaoSize = size;
		if (vPaopao == null)
			vPaopao = new Vector(size);
		else
			vPaopao.removeAllElements();

		for (int i = 0; i < paopaoSize; i++) {
			vPaopao.addElement( getPaopao() );
		}
	}

	private Paopao getPaopao(){
		// The id alternates through ++index % 2 and index wraps at 100: index 99 becomes 100 and
		// gives id 0, and the next call resets to 0, increments to 1 and gives id 1.
		if(paopaoIndex == 100) paopaoIndex = 0;
		return new Paopao(++paopaoIndex % 2, 
				LSystem.getRandom(30, 770),
				LSystem.getRandom(330, 470),
				LSystem.getRandom(-2, 2),
				LSystem.getRandom(-5, - 1));
	}
	
	public void paint(LGraphics g) {
		int size = vPaopao.size();
		for (int i = 0; i < size; i++) {
			Paopao paopao = (Paopao)vPaopao.elementAt(i);
			paopao.draw(g);
			// Removing at i and then decrementing i re-reads the bubble that moved into slot i.
			// Because one bubble is appended per removal, the vector length matches size, and the
			// new bubble is drawn later in the same pass.
			if (paopao.isOut()) {
				vPaopao.removeElement(paopao);
				i--;
				vPaopao.addElement(getPaopao());
			}
		}
	}
	//单个 泡泡
	class Paopao{
		
		int cx = 0;
		int cy = 0;
		int id = 0;
		int movex = 0;
		int movey = 0;
		
		Paopao(int id,int cx,int cy,int mx,int my){
			this.cx = cx;
			this.cy = cy;
			this.id = id;
			this.movex = mx;
			this.movey = my;
		}
		
		private int frameIndex = 0;
		void draw(LGraphics g){
			LImage img = CTool.getImage("/paopao.png");
			//帧 宽度高度、
			int cw = img.getWidth() / 3;
			int ch = img.getHeight();
			// The image holds three frames side by side; frameIndex / 7 selects frame 0 for draws
			// 0–6, frame 1 for draws 7–13, and frame 2 for draws 14–19.
			g.drawRegion(img, cw * (frameIndex / 7), 0, cw, ch, 0, this.cx, this.cy, CTool.HCENTERVCENTER);
			frameIndex ++;
			this.cx += this.movex;
			this.cy += this.movey;
		}
		
		boolean isOut(){
			// A bubble ends after 20 draws, by random chance on any check, or once it is outside x
			// -20..820 or below y 500.
			return (frameIndex >= 20) || (CTool.getRandomAbs(0, 15) == 1) || this.cx < -20 || this.cx > 820 || this.cy > 500;
		}
		
	}

}
