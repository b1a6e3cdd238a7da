/*
 * Game entry point. It sizes the virtual screen from Settings and stores itself in a static for
 * code that holds no VGame. On init it registers two fonts, then shows the loading stage and the
 * head stage. onBuySuccess records a purchase once in preferences, asks the platform listener to
 * hide ads, and credits coins.
 */
package com.garronex.snake;

import com.game.theflash.MyUtils;

import var3d.net.center.VGame;
import var3d.net.center.VListener;
import var3d.net.center.freefont.FreeBitmapFont;
import var3d.net.center.freefont.FreePaint;

public class MyGame extends VGame{

	public MyGame(VListener listener) {
		super(listener);
		// MyScaleButton clicks and onBuySuccess reach the game through this static, so they need
		// this constructor to have run.
		mGame = this;
		setSize(Settings.WIDTH, Settings.HEIGHT);
		setDefaultFontSize(30);
	}
	
	public static MyGame mGame;
	public static MyGame getMyGame(){
		return mGame;
	}

	public static void onBuySuccess(String item){
	        if(!Settings.prefs.getBoolean("has_buy", false)){
	            Settings.prefs.putBoolean("has_buy", true);
	            Settings.prefs.flush();
	        }
	        mGame.var3dListener.hideAds();
	        
	        // The product id's position in IOS_IAP_ITEMS picks the amount in BUY_COINS: the third
	        // id credits BUY_COINS[2]. An unknown id leaves -1 and credits nothing, though ads are
	        // still hidden.
	        int index = -1;
	        for(int i=0;i<VListener.IOS_IAP_ITEMS.length;i++) {
	            if(item.equals(VListener.IOS_IAP_ITEMS[i])){
	                index = i;
	                break;
	            }
	        }
	        if(index>-1){
	        	MyUtils.updateCoin(VListener.BUY_COINS[index]);
	        }
	    }

	@Override
	public void init() {
		setFont("font1",new FreeBitmapFont(var3dListener, new FreePaint(40)));
		setFont("font2",new FreeBitmapFont(var3dListener, new FreePaint(20)));
		
		// The fonts are registered before any stage is set, so stages can look up "font1" and
		// "font2" by name.
		setStageLoad("StageLoad");
		setStage("StageHead", 0);
	}
}
