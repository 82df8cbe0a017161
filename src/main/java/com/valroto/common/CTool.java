/*
 * Static helpers for the game screens: trimming and replacing text, splitting strings, random
 * numbers, reading classpath resources, loading images, drawing images, digit strips and rotated
 * sprites, and rectangle hit tests. Every member is static, so callers use the class directly. The
 * image loaders feed the draw overloads, and IntToBytes and ChangeTimemode build the digit arrays
 * that DrawNum renders from a strip image. The anchor constants below are shared with
 * LGraphics.drawRegion and the rotating draw.
 */
package com.valroto.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class CTool {
	
	/**
	 * Anchor values are bit sums. DrawNum tests 1 for horizontal centre, 8 for right, 2 for
	 * vertical centre and 0x20 for bottom. LEFTTOP (20) has none of those bits, so it leaves the
	 * given point as the top-left corner.
	 */
	public static final int LEFTTOP = 20;

	public static final int RIGHTTOP = 24;

	public static final int LEFTBOTTOM = 36;

	public static final int RIGHTBOTTOM = 40;

	public static final int HCENTERTOP = 17;

	public static final int HCENTERVCENTER = 3;

	public static final int HCENTERBOTTOM = 33;
	public static final int LEFTVCENTER =  6;
	public static final int RIGHTVCENTER =  10;
	static Random random=new Random();
	public  static final LFont BLOD =LFont.getFont(0,1,8);
	public  static final LFont SMALL =LFont.getFont(0,0,8);
	public static final LFont MEDIUM =LFont.getFont(0,0,0);
	public static final LFont LAGER =LFont.getFont(0,0,16);
	private final static Hashtable<String, LImage> HResImg = new Hashtable<String, LImage>(
			2);

	/**
	 * getImage overwrites this shared field on every call, so it only ever holds the most recently
	 * loaded image.
	 */
	private static LImage image = null;
	/**获取字符串 根据长度
	 * @str 要修改的字符串
	 * @showLen 显示的长度
	 * @replaceString 后面替换成字符串
	 * @parm font 字符串的字体
	 * 
	 * */
	public static String replace(String str,int showLen,String replaceString,LFont font){
		//1  字符串长度 和显示长度对比 如果比长
			if(font.stringWidth(str)>=showLen){
			char[] c=str.toCharArray();
			// The text is cut so that it plus replaceString fits in showLen pixels. Characters are
			// appended while the buffer is narrower than showLen minus the suffix width, then the
			// suffix is added. Text narrower than showLen is returned unchanged.
			int tmplen=showLen-font.stringWidth(replaceString);
			StringBuffer buffer=new StringBuffer(c[0]);
			int i=0;
			while(font.stringWidth(buffer.toString())<tmplen){
				buffer.append(c[i]);
				i++;
			}
			buffer.append(replaceString);
			str=buffer.toString();
			return str;
			}
			return str;
	}
	/**
	 * 替换所有出现的子串 ignoreCase为true时忽略大小写
	 */
	public static String replaceString(String text, String target, String replacement, boolean ignoreCase) {
	        StringBuffer stringbuffer = new StringBuffer();
	        if(text == null || target == null || replacement == null)
	            return text;
	        int i;
	        if(ignoreCase)
	        {
	            String lowerTarget = target.toLowerCase();
	            // Each pass searches a lower-cased copy of the remaining text, appends the
	            // original text before the match plus the replacement, and then drops everything
	            // up to the end of the match. Example: ("Ab ab", "AB", "x", true) gives "x x".
	            for(; (i = text.toLowerCase().indexOf(lowerTarget)) != -1; text = text.substring(i + lowerTarget.length()))
	            {
	                stringbuffer.append(text.substring(0, i));
	                stringbuffer.append(replacement);
	            }
	        } else
	        {
	            // Same loop with a case-sensitive search. Example: ("aXbXc", "X", "-", false)
	            // gives "a-b-c". Whatever follows the last match is appended at the return.
	            for(; (i = text.indexOf(target)) != -1; text = text.substring(i + target.length()))
	            {
	                stringbuffer.append(text.substring(0, i));
	                stringbuffer.append(replacement);
	            }
	        }
	        return stringbuffer.append(text).toString();
	}
	
	/**
	 * 只替换第index个符合条件的字符串 index->0,1,2,....
	 * ignoreCase为true时忽略大小写
	 */
	public static String replaceString(String text, String target, String replacement, boolean ignoreCase,int index) {
	        StringBuffer stringbuffer = new StringBuffer();
	        if(text == null || target == null || replacement == null)
	            return text;
	        int i;int j=0;
	        if(ignoreCase)
	        {
	            String lowerTarget = target.toLowerCase();
	            // Matches before the wanted one are copied through with the target kept and
	            // counted in j. The match where j equals index is replaced, and the loop stops.
	            // Example: ("a.b.c", ".", "-", false, 1) gives "a.b-c". If index is past the last
	            // match, the text comes back unchanged.
	            for(; (i = text.toLowerCase().indexOf(lowerTarget)) != -1; )
	            {
	            	if(index==j){
	                stringbuffer.append(text.substring(0, i));
	                stringbuffer.append(replacement);
	              	text = text.substring(i + lowerTarget.length());
	            	 break;            	
	              }else{
	            	  stringbuffer.append(text.substring(0, i + lowerTarget.length()));
	            	  text = text.substring(i + lowerTarget.length());
	            	  j++;
	              }
	            }
	        } else
	        {
	            for(; (i = text.indexOf(target)) != -1; )
	            {
	            	if(index==j){
	            		stringbuffer.append(text.substring(0, i));
	            		stringbuffer.append(replacement);
	              	text = text.substring(i + target.length());
	              	 break;
	              }else{
	            	  stringbuffer.append(text.substring(0, i + target.length()));
	            	  text = text.substring(i + target.length());
	            	  j++;
	              }
	            }
	        }
	        return stringbuffer.append(text).toString();
	}
	/**
	 * 按分隔符拆分字符串
	 * @param text 要拆分的字符串
	 * @param separator 分隔符
	 * @return 拆分结果 没有内容时返回null
	 */
	public static String[] split(String text, String separator) {
		// Each separator closes a piece, so adjacent separators yield empty strings: "a,,b" gives
		// ["a", "", "b"]. A trailing separator adds nothing, because only a non-empty remainder is
		// kept, so "a," gives ["a"].
		Vector veTmp = new Vector();
		int i;
		String rs = text;
		while ((i = rs.indexOf(separator)) != -1) {
			veTmp.addElement(rs.substring(0, i));
			rs = rs.substring(i + separator.length(), rs.length());
		}
		if (rs.length() > 0)
			veTmp.addElement(rs);

		if (veTmp.size() != 0) {
			String arrTmp[] = new String[veTmp.size()];
			for (int n = 0; n < arrTmp.length; n++)
				arrTmp[n] = (String) veTmp.elementAt(n);
			veTmp = null;
			return arrTmp;
		} else {
			// Reached when no piece was collected, for example for empty text, so callers must
			// handle null rather than an empty array.
			return null;
		}
	}
	/**
	 * 获取一个随机数
	 * @param a 最小值
	 * @param b 最大值
	 * @return int
	 */
	public static int getRandomAbs(int a, int b) {
		if(a<0||b<0||a>b){
			new  IllegalArgumentException();
		}
		if(a!=b){
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) { 
				e.printStackTrace();
			}
			// The remainder of nextInt() modulo the span lies between -(span-1) and span-1, and
			// abs maps it to 0..span-1. Example: a=3, b=5 gives span 3, remainder -2..2, result
			// 3..5. When a equals b, a is returned without using the generator.
			return a + Math.abs((random.nextInt() %(b-a+1)));
		}else{
			return a;
		}
	}
	/**绘制方法
	 * @param image 绘制的图片对象
	 * @param modX  源坐标
	 * @param modY  源坐标
	 * @param w  源宽度
	 * @param h  源高度
	 * @param transform 方式
	 * @param cx 传递的坐标
	 * @param cy 传递的坐标
	 * @param anthor 左--上--
	 * **/
	public static void draw(LGraphics g,LImage image,int modX,int modY,int w,int h,int transform, int cx,int cy, int anthor) {
		g.drawRegion(image, modX, modY, w, h, transform, cx, cy, anthor);
	}
	/**绘制方法
	 * @param file 绘制的图片文件
	 * @param modX  源坐标
	 * @param modY  源坐标
	 * @param w  源宽度
	 * @param h  源高度
	 * @param transform 方式
	 * @param cx 传递的坐标
	 * @param cy 传递的坐标
	 * @param anthor 左--上--
	 * **/
	public static void draw(LGraphics g,String file,int modX,int modY,int w,int h,int transform, int cx,int cy, int anthor) {
		LImage image=getImage(file);
		g.drawRegion(image, modX, modY, w, h, transform, cx, cy, anthor);
	}
	
	public static void draw(LGraphics g,LImage image,int cx,int cy, int anthor) {
		// Draws the whole image with no transform: the source region starts at 0,0 and has the
		// image's own width and height.
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 0, cx, cy, anthor);
	}
	public static void draw(LGraphics g,String file,int cx,int cy, int anthor) {
		LImage image=getImage(file);
		g.drawRegion(image, 0, 0,image.getWidth() , image.getHeight(), 0, cx, cy, anthor);
	}

	

	public static final byte[] getResource(InputStream ins) {
		// The stream is read one byte at a time until read() returns a negative value. The stream
		// is not closed here, so the caller still owns it. An IOException is rethrown unchecked,
		// carrying only its message.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();

		int b = 0;
		while (true) {
			try {
				b = ins.read();
			} catch (IOException e) {
				throw new RuntimeException(e.getMessage());
			}

			if (b < 0) {
				return buf.toByteArray();
			}

			buf.write(b);
		}
	}

	/***
	 * 判断资源文件是否存在
	 * @param name
	 * @return
	 */
	public static final boolean exists(String name) {
		boolean exist = false;
		if (name != null) {
			// name.getClass() is String.class, so a name without a leading "/" is resolved
			// relative to the java.lang package. Names starting with "/" are resolved from the
			// classpath root. The stream is opened only to test that it exists, and is closed
			// straight away.
			InputStream ins = name.getClass().getResourceAsStream(name);
			if (ins != null) {
				exist = true;
				try {
					ins.close();
				} catch (IOException e) {
				}
			}
		}
		return exist;
	}
	
	public static final byte[] getResource(String file) {
		// Unlike the InputStream overload, this one closes the stream once the end is reached,
		// just before returning the bytes.
		InputStream is = file.getClass().getResourceAsStream(file);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		while (true) {
			int b;
			try {
				b = is.read();
				if (b < 0) {
					is.close();
				}
			} catch (IOException e) {
				throw new RuntimeException("[" + file + "" + e.getMessage());
			}
			if (b < 0) {
				return buf.toByteArray();
			}
			buf.write(b);
		}
	}

	/***
	 * 获取图片资源
	 * 
	 * @param fileFullName
	 * @return
	 */
	public static final LImage getImage(String fileFullName) {
		// Ensures a leading "/": "img/a.png" is loaded as "/img/a.png", and "/img/a.png" is passed
		// through as is.
		if(fileFullName.startsWith("/")){
			image=LImage.createImage(""+fileFullName);
		}else{
			image=LImage.createImage("/"+fileFullName);
		}
		return image;
	}
	/**
	 * 释放图片资源。。。。。//
	 */
	public static final void ClearImg() {
		try{
			// Any exception from disposing the images is swallowed, so a caller gets no sign that
			// the release failed.
			LImage.disposeAll();
		}catch (Exception e) {
		}
	}

	/**按键对比
	 * @param keyCode 当前按键的键值
	 * @param deskey 自己比对的按键值
	 * @return true 是这个按键 false 不是
	 */
	public static final boolean isKeyP(int keyCode,int deskey){
		// True when the two codes share any bit, for example 0x6 against 0x2, so a combined mask
		// matches any of its keys.
		return (keyCode & deskey) != 0 ;
	}

	/**静态背景图的绘制
	 * @param img 要绘制的图片
	 * */
	public  static final void setBackGroud(LGraphics g,String img) {
		//初始化主场景背景图
		draw(g,getImage(img),0,0,0);
	}
	/**绘制数字
	 * @param g 画布对象
	 * @param img 数字的图片
	 * @param hasMask 图片是否有掩码
	 * @param value 0 到 N 数字的范围
	 * @param cx cy 坐标 绘制方式规则 同 上面 一样
	 * */
	public static final void DrawNum(LGraphics g,LImage img,boolean hasMask,int[] value,int cx,int cy,int anthor){
		if(hasMask){
			// The strip is cut into equal cells: 11 when hasMask, 10 otherwise. Cell 10 is what
			// IntToBytes uses for a minus sign and ChangeTimemode uses for its separator. Example:
			// a strip 110 wide gives cw = 10.
			int cw=img.getWidth()/11;
			int ch=img.getHeight();
			// Multiplication binds tighter than the shift, so a centred number moves left by half
			// its total width. Three 10-pixel digits move left by 15 pixels, and right alignment
			// moves them left by the full 30.
			if((anthor&1)!=0){
				cx=cx-(value.length*cw>>1);
			}else if((anthor&8)!=0){
				cx=cx-(value.length*cw);
			}
			if ((anthor&0x20)!=0) {
				cy=cy-(ch);
			}else if ((anthor&2)!=0) {
				cy=cy-(ch>>1);
			}
			for (int i = 0; i < value.length; i++) {
				// The caller's array is reduced modulo the cell count in place. After the anchor
				// shift, each cell is drawn with anchor 0 and cx advances one cell width per
				// digit.
				value[i]=value[i]%11;
				g.drawRegion(img,cw*value[i],0,cw, ch,0, cx, cy, 0);
				cx+=cw;
			}
		}else{ int cw=img.getWidth()/10;
		int ch=img.getHeight();
		if((anthor&1)!=0){
			cx=cx-(value.length*cw>>1);
		}else if((anthor&8)!=0){
			cx=cx-(value.length*cw);
		}
		if ((anthor&0x20)!=0) {
			cy=cy-(ch);
		}else if ((anthor&2)!=0) {
			cy=cy-(ch>>1);
		}
		for (int i = 0; i < value.length; i++) {
			value[i]=value[i]%10;
			g.drawRegion(img,cw*value[i],0,cw, ch,0, cx, cy, 0);
			cx+=cw;
		}}
	}
	public static final void DrawNum(LGraphics g,LImage img,boolean mask,int bishu,int cx,int cy,int anthor){
		// The int is first turned into a digit array, which the array overload then draws.
		DrawNum(g,img,mask,CTool.IntToBytes(bishu),cx,cy,anthor);
	}
	/**处理int型 如果0 取后面 -值也要取
	 * @param value 要处理的数字 根据大小 给一个数组谈招变量
	 * @return 需要的数组
	 * */
	public static final int[] IntToBytes(int value){
		int[] temps;
		int i=0;
		// Negative values get one extra leading slot, holding cell index 10. Digits are filled
		// from the right: -45 gives [10, 4, 5].
		if(value<0){
			value=-value;
			temps=new int[(String.valueOf(value).toCharArray().length+1)];
			
			temps[0]=10;//显示负号
			for(i=(temps.length-1);i>0;i--){
				temps[i]=(value%10);
				value=value/10;
			}
			return temps;
		}else{
			// Non-negative values get one slot per decimal digit, filled from the right: 120 gives
			// [1, 2, 0] and 0 gives [0].
			temps=new int[String.valueOf(value).toCharArray().length];
			for(i=(temps.length-1);i>=0;i--){
				temps[i]=(value%10);
				value=value/10;
			}return temps;
		}
	}
	/**矩形碰撞
	 * @param rect1
	 * @param rect2
	 * @return true是矩形碰撞 false不是
	 */
	public static boolean collision(int[] rect1,int[] rect2) {
		boolean col = false;
		if(rect1!=null && rect2!= null){
		  // Rectangles are {x, y, w, h}. Overlap is tested on the intersection, with edges
		  // inclusive, so rectangles that only touch still collide: {0,0,10,10} and {10,5,4,4}
		  // give x1 = x2 = 10, which is true. A null rectangle gives false.
		  int x1 = Math.max(rect1[0], rect2[0]);
		  int y1 = Math.max(rect1[1], rect2[1]);
		  int x2 = Math.min(rect1[0] + rect1[2], rect2[0] + rect2[2]);
		  int y2 = Math.min(rect1[1] + rect1[3], rect2[1] + rect2[3]);
		  if (x1 <= x2 && y1 <= y2) {
		   col = true;
		  }} 
		return col; 
		} 
	/**方形点 碰撞
	 * @param rect1
	 * @param x
	 * @param y
	 * @return true是点碰撞 false不是
	 */
	public static boolean collision(int[] rect1, int x, int y) {
		// Point-in-rectangle test with inclusive edges: a point at x + w or y + h still counts as
		// inside.
		if (rect1!=null && x <= rect1[0] + rect1[2] && y <= rect1[1] + rect1[3] && x >= rect1[0]
			&& y >= rect1[1]) {
		   return true;
		  }
		return false;
	}
	/**是否模拟器 
	 * @return true 模拟器 false 非模拟器
	 */
	public static final boolean isEmulator() {
		// Each later check runs only while rtn is still false, so the first check that succeeds
		// decides the result.
		boolean rtn = false;

		if (!rtn) {
			try {
				Class clazz = Class.forName(new String(new byte[] {}));
				if (clazz != null) {
					rtn = true;
				}
			} catch (ClassNotFoundException e) {

			}
		}
		if (!rtn) {
			try {
				Class clazz = Class.forName(new String(new byte[] {}));
				if (clazz != null) {
					rtn = true;
				}
			} catch (ClassNotFoundException e) {

			}
		}
		if (!rtn) {
			long maxMemory = Runtime.getRuntime().totalMemory();
			if (maxMemory == 8000000) {
				// 根据内存判定是模拟器
				rtn = true;
			}
			}
		return rtn;
	}
	/**游戏时间类型--p
	 * @param value 当前的时间
	 * @return 返回数组形式的0到3 0 1:-2 3
	 */public static final int[] ChangeTimemode(int value){
		// Splits a seconds count into the four cells DrawNum draws with an 11-cell strip: minutes
		// digit, separator cell 10, tens of seconds, seconds. Example: 125 gives [2, 10, 0, 5].
		// Only the last minutes digit is kept, so 725 (12 minutes) shows 2.
		int[] tmp=new int[4];
		tmp[0]=(value/60%10);
		tmp[1]=10;
		int data=(value%60);
		tmp[2]=(data/10);
		tmp[3]=(data%10);
		return tmp;
	}
	/**
	 * 按锚点旋转绘制图片
	 * @param cx
	 * @param cy
	 * @param degrees
	 */
	public  static final void draw(LGraphics g,LImage img,float cx,float cy,float degrees,int anthor) {
		// From the anchor, tx and ty are moved to the image centre, which is the rotation pivot,
		// and cx and cy are moved to the top-left corner used by drawImage. Example:
		// HCENTERVCENTER keeps the pivot at the given point and shifts the corner by half the
		// width and height. An anchor not listed leaves both at the given point.
		float clipw=img.getWidth();
		float cliph=img.getHeight();
		g.getCanvas().save();
		 float tx=cx;float ty=cy;
		switch (anthor) {
		case CTool.LEFTTOP:
			tx+=(clipw/2);
			ty+=(cliph/2);
			break;
		case CTool.RIGHTTOP:
			tx-=(clipw/2);
			ty+=(cliph/2);
			cx-=clipw;
			break;
		case CTool.LEFTBOTTOM:
			tx+=(clipw/2);
			ty-=(cliph/2);
			cy-=cliph;
			break;
		case CTool.RIGHTBOTTOM:
			tx-=(clipw/2);
			ty-=(cliph/2);
			cx-=clipw;
			cy-=cliph;
			break;
			
		case CTool.HCENTERTOP:
			ty+=(cliph/2);
			cx-=(clipw/2);
			break;
		case CTool.HCENTERBOTTOM:
			ty-=(cliph/2);
			cx-=(clipw/2);
			cy-=cliph;
			break;
			
		case CTool.HCENTERVCENTER:
			cx-=(clipw/2);
			cy-=(cliph/2);break;
			
		case CTool.LEFTVCENTER:
			tx+=(clipw/2);
			cy-=(cliph/2);break;	
		
		case CTool.RIGHTVCENTER:
			tx-=(clipw/2);
			cx-=clipw;
			cy-=(cliph/2);break;	
		}
		// The rotation happens between save and restore, so it affects only this image and not
		// later drawing on the same canvas.
		g.getCanvas().rotate(degrees, tx, ty);
		g.drawImage(img, (int)cx, (int)cy);
		 g.getCanvas().restore();
	}
	
}
