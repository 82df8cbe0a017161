/*
 * The player's fish, driven once per frame through updateLittle and then draw. updateLittle counts
 * down the dizzy, spawn-protection, paopao and kuangzhao timers, sinks a dead fish, clamps the
 * centre to the screen, decays speed and picks an animation frame from the state. FishManager
 * reports collisions through check, eat, dizzy and die. When a dead fish reaches the bottom,
 * newLifes either respawns it by dropping it in from the top (S_SHOW) or pauses the game and
 * broadcasts a pay intent. Level changes rescale every sprite and the collision box.
 */
package com.valroto.czxy.base;

import android.content.Intent;

import cn.emagsoftware.gamecommunity.api.GameCommunity;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.Tag;
import com.valroto.czxy.screen.GameScreen;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class LittleFish extends Fish {
	public static final int S_MOVE = 0; // 正常游动
	public static final int S_EAT = 1; // 吃鱼
	public static final int S_DIE = 2; // 死亡（下沉不动）
	public static final int S_DIZZY = 3;// 头晕转
	public static final int S_SHOW = 5; 
	public static final int[] EATFrames = { 4, 4, 4, 4 };
	
	/**
	 * Static, so it is shared by every LittleFish: daojuKuangZao sets it to 7, and reset paths set
	 * it to 0.
	 */
	public static int startTile = 0;
	private int state = S_MOVE;
	private int color = 0;
	
	/**
	 * Timers use the same unit as the dt given to updateLittle; a value above zero means the
	 * effect is active.
	 */
	private float kuangzhaoTime=0,paopaoWudiTime=0,dizzyWudiTime=0,wudiTime=0;
	/**
	 * a0..a6 are the normal sprites and b0..b6 the kuangzhao sprites; frames 0-3 swim, 4 eats, 5
	 * is dizzy or sinking, and 6 is dead or flipping.
	 */
	private LImage[] images=new LImage[7], images1=new LImage[7];	
	private float downSpeed=1;
	private LImage imgYun=null;
	LImage imgPaopao = null;
	protected int direction = 0;
	public boolean isReceiver = false;
	GameScreen scene;

	public LittleFish(GameScreen scene) {
		this.scene = scene;
		this.level =0 ;
		loadImage();
		
	}

	private void loadImage() {
		
		// The scale is 0.4 + 0.1 per level: at level 0 the sprite is 32x38, and at level 3 (scale
		// 0.7) it is 56x66.
		width =  (int) (81*this.getLevelScale());
		height = (int) (95*this.getLevelScale());
		
		// Old images are disposed first because loadImage runs again on every level change.
		for(int i=0; i<images.length; i++) {
			if(images[i]!=null) images[i].dispose();
			images[i]=CTool.getImage("myfish/a" + i + ".png").scaledInstance(width, height);
		}
		
		for(int i=0; i<images1.length; i++) {
			if(images1[i]!=null) images1[i].dispose();
			images1[i]=CTool.getImage("myfish/b" + i + ".png").scaledInstance(width, height);
		}
		
		if(imgPaopao!=null) imgPaopao.dispose();
		imgPaopao = CTool.getImage("myfish/paopao.png").scaledInstance(width, height);
		
		// The collision box is half the sprite in each dimension; getColRect centres it on the
		// fish.
		colRect[2] =  (this.getWidth()/2);
		colRect[3] =  (this.getHeight()/2);
		
	}


	public void init(int level, int color) {
		// Setting -1 first makes setLevel see a change, so images reload even when the new level
		// equals the old one.
		this.level=-1;
		this.setLevel(level);
		startTile = 0;
		this.color = color;
		setVisible(true);
		startTile = 0;
		kuangzhaoTime=0;
		paopaoWudiTime=0;
		dizzyWudiTime=0;
		setState(S_SHOW);
	}
	
	private float getLevelScale(){
		return 0.4f + (float) (level*0.1);
	}


	public void updateLittle(float dt) {
		// Dizziness ends on its own after the 1000 set by setState, returning to S_MOVE.
		if (dizzyWudiTime > 0) {		
			dizzyWudiTime -= dt;
			if(dizzyWudiTime<=0) this.setState(S_MOVE);
		}
		
		// While wudiTime is positive, getColRect returns null, so a freshly spawned fish cannot
		// collide.
		if(wudiTime>0){
			wudiTime -= dt;
		}

		if (paopaoWudiTime > 0) {
			paopaoWudiTime -= dt;
			if (paopaoWudiTime <= 0) {
				paopaoWudiTime = 0;
			}
		}
		if (kuangzhaoTime > 0) {
			kuangzhaoTime -= dt;
			if (kuangzhaoTime <= 0) {
				kuangzhaoTime = 0;
				startTile = 0;
				scene.myInfoBar.kuangzao(false);
				// Calling setState with the current state repeats its entry effects; a dizzy fish,
				// for example, gets a fresh 1000.
				this.setState(this.getState());
			}
		}
		
		if (getState() == S_DIE) {
			//下沉到底部
			this.moveTo(5, (float) Math.toRadians(90));
		}
		
		
		super.update(dt);
		
		// A negative cosine means moving left (direction 0); otherwise direction is 2. draw passes
		// this value as the drawRegion transform.
		if (Math.cos(moveRotation) < 0)
			direction = 0;
		else
			direction = 2;
		
		//由于设定的鲤鱼图片本身太大，
		//没有让鲤鱼真正碰撞到边界（会感觉吃不到鱼）；
		//这里我们将鲤鱼位置又重新设定，为的完全显示在屏幕上。
		float tx = this.getCenterX();
		float ty = this.getCenterY();
		
		// The centre, not the edge, is clamped, so up to half the sprite may leave the screen.
		if(tx<0) tx = 0;
		else if(tx>Config.LWIDTH) tx = Config.LWIDTH;
		
		if(ty<0) ty = 0;
		else if (ty > Config.LHEIGHT) ty = Config.LHEIGHT;
		
		this.setPosition(tx - this.getWidth()/2, ty - this.getHeight()/2);
		
		/*
		 * 我们种鱼的速率前面已经决定，不需要修改。
		 * 但是当原始速率不为0（大于0）时，
		 * 速率逐渐降下来。我们这里设定，不超过0.3即为0。
		 */
		if(speed>0){
			// Coasting slows by 0.3 per frame, e.g. 1.0 → 0.7 → 0.4 → 0.1 → 0.
			if(speed>0.3){
				speed -= 0.3;
			}else{
				speed = 0;
			}
		}
		
		switch (state) {

		case S_MOVE:
			frameIndex = (frameIndex + 1) % 4;
			break;
		case S_EAT:
			frameIndex = EATFrames[0];
			break;
		case S_DIE:
			frameIndex = 6;
			// While sinking the fish shows frame 5; only on reaching the bottom does it switch to
			// frame 6 and lose a life.
			if (getY() >= Config.LHEIGHT - this.getHeight()) {
				newLifes();
			}else{
				frameIndex = 5;
			}
			break;
		case S_DIZZY:
			frameIndex = 5;
			break;
			
		case S_SHOW:
			frameIndex = 0;
			// The fall accelerates, moving 1, 1.15, 1.3 … per frame, until y reaches 240; the fish
			// then starts swimming with 1000 of spawn protection.
			if(this.getY()<240){
				this.setY(this.getY() + downSpeed);
				downSpeed+=0.15f;
			}
			
			if(this.getY()>=240) {
				this.setY(240);
				this.setState(S_MOVE);		
				wudiTime=1000;
			}
			break;
			
			
		}
		
	}
	
	
	/**
	 * If delLifes returns true, the fish respawns. Otherwise the game pauses and the "fuhuo" pay
	 * intent is broadcast; isReceiver is not cleared in this class, so the broadcast goes out only
	 * once.
	 */
	public void newLifes(){
		
		if(scene.myInfoBar.delLifes()){
			this.setState(S_SHOW);
		}else{
			if(!isReceiver){
				isReceiver = true;
				Config.setPause(true);
				Intent intent = new Intent("com.valroto.fishgrowup").putExtra("pay", "fuhuo");
				LSystem.getActivity().sendBroadcast(intent);
			}
		}
	}

	public void isFail(){
		scene.setPanelTag(Tag.TagID.GAMERESULT);
		GameCommunity.commitScoreWithRank(LSystem.getActivity(), "0", scene.myInfoBar.getScore());
	}
	public void isFuhuo(){
		scene.myInfoBar.setLifes(4);
		
	}
	public boolean check(FreeFish f) {
		
		// Only a swimming fish takes part in collisions; showing, eating, dizzy and dead states
		// are ignored.
		if(collides(f) && getState() == S_MOVE){
			return true;
		}else{
			return false;
		}	
	}

	/**
	 * Entry effects: S_DIZZY arms a 1000 timer, and S_SHOW resets the fall speed, moves the fish
	 * to (400,0) and plays a sound. Other states are only recorded.
	 */
	private void setState(int s) {
		switch (s) {
		
		
		case S_DIZZY:
			dizzyWudiTime = 1000;
			break;
			
		case S_SHOW:
			downSpeed = 1;
			this.setX(400);
			this.setY(0);
			SoundsResources.playSound("xiashui.mp3", 0);
			break;
		}
		
		state = s;
	}

	public int getState() {
		return state;
	}

	public void die() {
		this.setState(S_DIE);
		SoundsResources.playSound("beat.wav", 0);
		// Dying during kuangzhao sets its timer to 1, so the next update ends it and clears the
		// info-bar flag.
		if(isKuangZhao()) kuangzhaoTime=1;
	}

	public void dizzy() {
		this.setState(S_DIZZY);
		SoundsResources.playSound("yun.mp3", 0);
	}

	public void eat() {
		this.setState(S_EAT);
		SoundsResources.playSound("eat.mp3", 0);
	}

	
	@Override
	public void setLevel(int level) {
		
		if(level!=this.level){
			this.level = level;
			
			colRect[0] =  (this.getWidth() / 2 );
			
			colRect[1] =(this.getHeight() / 2 );
			loadImage();
		}
		

	}

	@Override
	public int[] getColRect() {
		// A null rectangle tells the caller there is nothing to collide with.
		if (wudiTime > 0 || !this.isVisible()){
			return null;
		}else{
			// For example, centre (100,200) with a 16x19 box gives a top-left corner of (92,191).
			colRect[0] = getCenterX() - colRect[2] / 2;
			colRect[1] = getCenterY() - colRect[3] / 2;
			return colRect;
		}
		
	}

	public void daojuWudi() {
		// Bubble protection adds up: two uses give 40000. FishManager skips dizzying and killing
		// while it is active.
		paopaoWudiTime += 20000;
	}
	
	public void daojuKuangZao() {
		// Unlike the bubble, kuangzhao restarts at 20000 instead of adding up.
		kuangzhaoTime = 20000;
		startTile = 7;
		this.setState(this.getState());	
	}
	
	public boolean isDaojuWudi() {
		return paopaoWudiTime > 0;
	}

	public boolean isKuangZhao() {
		return kuangzhaoTime > 0;
	}
	

	@Override
	public int getLevel(){
		// During kuangzhao the fish counts as two levels higher in compareFish, so a level-3 fish
		// can eat level-5 fish.
		if(isKuangZhao()){
			return super.getLevel()+2;
		}else{
			return super.getLevel();
		}
	}

	/**
	 * The unboosted level, used by FishManager to decide which fish to spawn.
	 */
	public int getTrueLevel() {
		return super.getLevel();
	}


	@Override
	public void draw(LGraphics g) {  
	
		
		
		if (!this.isVisible())
			return;

		// While flipping in S_MOVE, flipIndex 1 draws frame 6 as is and 2 draws it with the other
		// direction; any other flipIndex draws nothing that frame.
		if (kuangzhaoTime > 0 ) {
			if (this.state == S_MOVE && this.isFliping()) {
				switch (flipIndex) {
				case 1:
					this.drawImages(g, images1[6], direction);
					break;
				case 2:
					this.drawImages(g, images1[6], direction == 0 ? 2 : 0);
					break;
				}
			} else {
				this.drawImages(g, images1[frameIndex], direction);
			}
		} else {
			if (this.state == S_MOVE && this.isFliping()) {
				switch (flipIndex) {
				case 1:
					this.drawImages(g, images[6], direction);
					break;
				case 2:
					this.drawImages(g, images[6], direction == 0 ? 2 : 0);
					break;
				}
			} else {
				this.drawImages(g, images[frameIndex], direction);
			}
		}

		
		// The bubble overlay is drawn over the fish at the same top-left corner.
		if (paopaoWudiTime > 0) {
			g.drawImage(imgPaopao, (int) this.getX(), (int) this.getY(), 0);
		}

		
		switch (state) {

		case S_EAT:
			// S_EAT therefore lasts exactly one update-and-draw cycle before swimming resumes.
			setState(S_MOVE);
			break;
		case S_DIE:
			frameIndex = 6;
			break;
		case S_DIZZY:
			frameIndex = 5;
			break;
		}
	}
	
	private void drawImages(LGraphics g, LImage image, int dir){
		g.drawRegion(image, 0, 0,image.getWidth(), image.getHeight(), dir, (int) getX(), (int) getY(), 0);
	}


	public boolean isCanMove() {
		return this.getState()!=S_SHOW&&this.getState()!=S_DIE;
	}


}
