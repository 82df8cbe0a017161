package com.valroto.common;

import android.util.Log;
import android.view.KeyEvent;

import com.valroto.czxy.Tag;
import com.valroto.czxy.screen.view.TouchObj;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimer;

public abstract class BaseCanvas extends Screen{
	public static boolean showKeyRect=false;//是否显示touchKey的范围
	public  static boolean isSystemPause=false;//是否系统暂停
	public LTimer timer=new LTimer(1000);//事件定时器，用来给场景做一些事件定时使用
	private Tag.TagID panelTag=Tag.TagID.NONEID;//做标示用的
	private  int[][] key=null;//描述点的 类似sprite的合作模式	//id, x, y, w, h;0, 1, 2, 3, 4
	private int tIndex=-1;//记录当前的点的索引
	public void onLoad() {
	}
	protected void drawSystemPause(LGraphics c){
		c.setColor(0x000000);
		c.fillRect(0, 0, this.getWidth(), this.getHeight());
		c.setColor(0xFF0000);
		c.setFont(Config.getConfig().getDefaultFont());
		c.drawString("", getWidth()>>1, getHeight()>>1, CTool.HCENTERTOP);
	}
	/**
	 * 事件点的活动范围,移动事件，如果外面点击了有更好，没点中 就调用清理原先的点 添加新的点 结束原先的点
	 * @param keyValue 内部规定的key值
	 * @param index 点的索引
	 * @return true有事件处理 false没有处理
	 */
	public boolean eventMovePointKey(int keyValue,int index){
		return false;
	}
	/**
	 * 按具体点添加事件，请注意没有遍历问题，以后这个也不要做任何处理，就做一个管理使用。
	 * @param keyValue 内部规定的key值
	 * @param index 点的索引
	 * @return true有事件处理 false没有处理
	 */
	public abstract boolean eventDownPointKey(int keyValue,int index);
	/**
	 * 按具体点事件处理，请注意没有遍历问题，以后这个也不要做任何处理，就做一个管理使用。
	 * @param keyValue 内部规定的key值
	 * @param index 点的索引
	 * @return true有事件处理 false没有处理
	 */
	public abstract boolean eventUpPointKey(int keyValue,int index);
	/**刷新用户操作相关的按键;可能会点的变化
	 * 
	 * */
	public abstract void updateTouchKey();;
	public void backKeyEvent(){
	}
	 public boolean onKeyDown(int keyCode, KeyEvent e){
			return false;
	 }
 
	/**
	 *系统显示的信息 暂停状态的一些处理 
	 */
	public abstract void systemShow();
	/**
	 * 监听移动事件 如果移动到别的点，就应该做一下另的处理,这个处理为不用写数据，只做数值的转化
	 * 手指移动事件完毕当前的事件//更新用户数据
	 */
	public void onTouchMove(LTouch t) {
		if(key!=null){
		int keyValue=getKey(t.getX(), t.getY());
		if(tIndex!=-1){
			eventMovePointKey(keyValue, tIndex);
		}
		}
	}

	/**
	 * 手指按下事件 如果超过范围就不做处理
	 * 手指移动事件处理
	 */
	public void onTouchDown(LTouch t) {
		if(key!=null){
		int keyValue=getKey(t.getX(), t.getY());
		if(tIndex!=-1){
			eventDownPointKey(keyValue, tIndex);
		}}
	}
	/**
	 * 手指抬起事件 如果超过范围就不做处理  如果是暂停状态下点击事件就可以换状态了。让系统继续
	 * 手机抬起处理
	 */
	public void onTouchUp(LTouch t) {
		if(isSystemPause){
			systemShow();
			setSystemPause(false);//一旦点击就修改为不是
		}else if(key!=null){
		int keyValue=getKey(t.getX(), t.getY());
		if(tIndex!=-1){
			eventUpPointKey(keyValue, tIndex);
		}
		}
	}

	public static boolean isSystemPause() {
		return isSystemPause;
	}

	public static void setSystemPause(boolean isSystemPause) {
		if(BaseCanvas.isSystemPause!=isSystemPause){
			BaseCanvas.isSystemPause = isSystemPause;
		}
	}
	/**
	 * 初始化这个界面需要加载的资源 培加到管理中
	 * @param tag
	 */
	public abstract void  initTag(Tag.TagID tag);
	/**
	 * 退出这个界面时 应该释放这个界面修改过的数据  背景我们常驻内存 其他的根据规则添加到管理器中 需要常驻内存请自行修改管理器代码
	 * @param tag
	 */
	public abstract void  releaseTag(Tag.TagID tag);
	/***
	 * 遍历key集合 获取key值
	 * @param x
	 * @param y
	 * @return
	 */
	private int getKey(int x,int y){
		int index=0;
		try{
			if(key!=null){
				tIndex=-1;
			for(int i=key.length-1;i>=0;i--){
				if (x >= key[i][1]&&y >= key[i][2]&&x <= key[i][1]+key[i][3]&&y <= key[i][2]+key[i][4]) {
					tIndex=i;
					return key[i][0];
				}
			}
				
			}
		}catch (Exception e) {
		}
		return index;
	}
	/**
	 *添加点
	 */
	public int addKey(int id,int x,int y,int w,int h){
		if(key==null){
			key=new int[1][5];
		}else{
			int[][] obj=key;
			key=null;
			key=new int[obj.length+1][5];
			System.arraycopy(obj,0,key,0,obj.length);
		}
		int index= key.length-1;
		key[index][0]=id;key[index][1]=x;key[index][2]=y;key[index][3]=w;key[index][4]=h;
	
		return index;
	}
	/**
	 *添加点
	 */
	public int addKey(int id,int[] col){
		return addKey( id,col[0],col[1],col[2],col[3]);
	}
	/**
	 *添加点
	 */
	public int addKey(TouchObj obj){
		if(obj==null){
			return -1;
		}else{
		return addKey( obj.keyId,obj.getColRect());
		}
	}
	/**
	 *修改点
	 */
	public void setKey(int index,int id){
		if(index<0||index>=key.length){
	  Log.d("","Panel.setTouchKey(int,int):index超出TouchKey数组的范围");
		}
		this.key[index][0]=id;
	}
	/**
	 *删除点
	 */
	public void removeKey(int index){
		int[][] obj=key;
		key=null;
		key=new int[obj.length-1][5];
		//前半段
			System.arraycopy(obj,0,key,0,index);
		int len=obj.length-1-index;
		System.arraycopy(obj,index+1,key,index,len);
		obj=null;
	}
	/**
	 *删除所有点
	 */
	public void removeKeyAll(){
			key=null;
		}
	/**
	 * 画整个界面必须按照缩放规则，否则 系统处理比例 需要画不缩放等等
	 */
	public synchronized void createUI(LGraphics c){
		if(isSystemPause){
			drawSystemPause(c);
		}else{
		super.createUI(c);
		//对调试数据进行处理  点的处理  位置==宽高
		if(this.isShowKeyRect()&&key!=null){
			c.setColor(0xff0000);
			for(int i=0;i<key.length;i++)
				c.drawRect(key[i][1],key[i][2], key[i][3], key[i][4]);
		}
		}
	}
	/**
	 * 获取图片资源
	 * 
	 * @param fileName
	 * @return
	 */
	public LImage getImage(String fileName) {
		return CTool.getImage(fileName);
	}
	public Tag.TagID getPanelTag() {
		return panelTag;
	}
	/**----修改标记的时候简单做一个转化
	 * 
	 * 处理移动过程 
	 * 1.标记改变了 需要找到初始化和退出方法
	 * 2.用户手势事件 要找到前面的事件 将其关闭 后面的事件重新启动
	 * **/
	public void setPanelTag(Tag.TagID panelTag) {
		releaseTag(this.panelTag);
		this.panelTag = panelTag;
		initTag(this.panelTag);
	}
	public boolean isShowKeyRect() {
		return showKeyRect;
	}
	/**
	 * 是否显示范围点和点击范围
	 * @param showKeyRect
	 */
	public void setShowKeyRect(boolean showKeyRect) {
		BaseCanvas.showKeyRect = showKeyRect;
	}
}
