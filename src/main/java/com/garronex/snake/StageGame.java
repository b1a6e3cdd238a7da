/*
 * Runs one round of the snake arena. init builds the world, the beans, optional skulls, the AI
 * snakes, the player and the HUD, and reStart resets those same objects for a new round. Each
 * frame, act moves the player by scrolling the world group against its heading, so the player
 * stays at screen center; it also checks bean collisions and refreshes the leaderboard from time
 * to time. The joystick only sets a target angle, and update turns toward it in small steps. The
 * beans, snakes, skulls, world and this stage are published through game user data for other
 * actors.
 */
package com.garronex.snake;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import java.util.HashMap;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

public class StageGame extends VStage{
	private Touchpad touchpad;
	/**
	 * Distance moved per update call; a boosted frame calls update twice, so it covers 2 × speed.
	 */
	private float speed=5;
	/**
	 * Target heading in radians from the joystick, where 0 points up (+y) and positive turns
	 * counterclockwise.
	 */
	private double angle;
	private float vx,vy;
	/**
	 * Buckets of beans per 300x300 cell, keyed "column x row". Every key must exist before a bean
	 * is added, because add is called on the looked-up array without a null check.
	 */
	private HashMap<String,Array<ActorBean>> beans=new HashMap<>();
	private ActorBg bg;
	private Group world;
	private Snake man;
	private Array<Snake> snakes=new Array<>();
	private Array<ActorSkull> skulls=new Array<>();
	private Image speedUp;
	private boolean isSpeedUp = false;
	public boolean isGameOver=false;
	private VLabel lab_lenth,lab_time,lab_kill;
	public int num_kill;
	/**
	 * 240 seconds gives the "04:00" countdown. max_snake is the AI count; with the player, the
	 * leaderboard needs max_snake+1 rows.
	 */
	private int int_time = 240,max_snake=9;
	public StageGame(VGame game) {
		super(game);
	}
	@Override
	public void init() {
		game.var3dListener.hideAds();
		game.playMusic(R2.music_bg);
		setBackground(new Color(0.07f, 0.07f, 0.1f,0));
		// One name per line of the internal "user" file; these feed the random "Today Best" name
		// and are shared as "names".
		String str_names=Gdx.files.internal("user").readString();
		String names[]=str_names.split("\n");
		game.setUserData("names", names);
		world=game.getGroup().show();
		game.setUserData("world", world);
		bg=game.getUI(new ActorBg(game)).show(world);
		world.setSize(bg.getWidth(), bg.getHeight());
		// The world is placed at half the background size; the first update then recomputes the
		// player's world position from this offset.
		world.setPosition(-ActorBg.getW()/2, -ActorBg.getH()/2);
		game.setUserData("beans", beans);
		game.setUserData("snakes", snakes);
		game.setUserData("skulls", skulls);
		game.setUserData("stageGame", this);
		boolean isLeft=game.save.getBoolean("isLeftTool",true);
		initTouchPad(isLeft);
		// With isLeftTool (default true), the joystick sits bottom-left and the boost button
		// bottom-right; otherwise the two are mirrored.
		speedUp = game.getImage(R2.gameui_speedup).setPosition((isLeft)?(game.WIDTH+getCutWidth()-100):(100-getCutWidth()), 100-getCutHeight(),(isLeft)?Align.bottomRight:Align.bottomLeft).addClicAction().show();
		speedUp.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				event.setBubbles(false);
				// touchDown returns true so that scene2d also delivers the matching touchUp, which
				// ends the boost.
				isSpeedUp=true;
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isSpeedUp=false;
			};
		});
		// When no skin is saved, a random one from 1 to 5 is used.
		int skinId=game.save.getInteger("selectSnake", MathUtils.random(1, 5));
		man=new Snake(game,skinId);
		man.setIsDefault(true);
		man.isAI=false;
		man.setNicName(game.save.getString("nicName"));
		man.setPosition(game.getCenterX(),game.getCenterY());
		// beans are kept in 300x300 grid cells keyed "column x row"
		for (int i = 0; i < bg.getWidth(); i+=300) {
			for (int j = 0; j < bg.getHeight(); j+=300) {
				// Example: a bean centered at (650, 320) falls in column 2, row 1, key "2x1".
				String id=(i/300)+"x"+(j/300);
				beans.put(id, new Array<ActorBean>());
			}
		}
		for (int i = 0; i < 30*10; i++) {
			createBean();
		}
		// Hard mode places one skull per 1500-unit block, starting at 50 with up to 1200 of random
		// offset. For example, a width of 4000 gives columns at 50 and 1550 only, since 3050 is
		// not below 2500.
		if ((boolean)game.getUserData("isHard")) {
			for (int i = 50; i < bg.getWidth()-1500; i+=1500) {
				for (int j = 50; j < bg.getHeight()-1500; j+=1500) {
					ActorSkull actorSkull = new ActorSkull(game);
					actorSkull.setPosition(MathUtils.random(0, 1200) + i, MathUtils.random(0, 1200) + j);
					world.addActor(actorSkull);
					skulls.add(actorSkull);
				}
			}
		}
		for (int i = 0; i < max_snake; i++) {
			createSnake(false);
		}
		// The player is added after the AI snakes, so it is drawn above them and comes last in
		// snakes before the first sort.
		world.addActor(man);
		snakes.add(man);
		
		// update overwrites this text with "Length:" on every frame.
		lab_lenth=game.getLabel("长度:30", "font1").setColor(Color.WHITE).setPosition(30-getCutWidth(), 680+getCutHeight()).touchOff().show();
		lab_kill=game.getLabel("Killed:0", "font1").setColor(Color.WHITE).setPosition(30-getCutWidth(), 680-50+getCutHeight()).touchOff().show();
		
		Image img_title=game.getImage(R2.gameui_rank_item_bg).setPosition(game.WIDTH+getCutWidth()-30,680+getCutHeight(),Align.bottomRight).touchOff().show();
		game.getLabel("Leadboard").setColor(Color.WHITE).setPosition(img_title.getX(Align.center), img_title.getY(Align.center),Align.center).touchOff().show();
		Image img_best=game.getUI(new Image(game.getNinePatch(R2.gameui_rank_item_bg, 10))).setHeight(80).setPosition(img_title.getX(), img_title.getY()-5,Align.topLeft).touchOff().show();
		game.getLabel("Today Best","font2").setColor(Color.WHITE).setPosition(img_title.getX()+20, img_best.getY()+40).touchOff().show();
		VLabel lab_bestname=game.getLabel(names[MathUtils.random(names.length-1)],"font2").touchOff().setColor(Color.YELLOW).setPosition(img_title.getX()+20, img_best.getY()+12).show();
		lab_bestname.setWidth(150);
		lab_bestname.setEllipsis(true);
		// The best score is random, between 10000 and 1000000.
		VLabel lab_bestscore=game.getLabel(""+MathUtils.random(10000, 1000000),"font2").setColor(Color.YELLOW).touchOff().setName("bestscore").setPosition(img_best.getRight()-10, lab_bestname.getY(), Align.bottomRight).show();
		lab_bestscore.setAlignment(Align.bottomRight);
		Image img_rankbg=game.getUI(new Image(game.getNinePatch(R2.gameui_rank_item_bg, 10))).setHeight(300).setPosition(img_title.getX(), img_best.getY()-5,Align.topLeft).touchOff().show();
		// One row per snake, named rank_name/rank_score plus the index so refushRank can find
		// them. findActor returns null for a missing row, so the snake count must not exceed
		// max_snake+1. Only the first three rows get medal backgrounds, and rows are 28 units
		// apart.
		for (int i = 0; i < max_snake+1; i++) {
			if(i<3)game.getImage("image/gameui_rank_"+(i+1)+"_bg.png").setPosition(30+img_title.getX(), img_rankbg.getTop()-((i==0)?20:23)-i*(28), Align.center).touchOff().show();
			VLabel lab_num=game.getLabel(""+(i+1),"font2").touchOff().setColor(Color.WHITE).setPosition(img_title.getX()+30,img_rankbg.getTop()-25-i*(28), Align.center).show();
			VLabel lab_name=game.getLabel(".","font2").setColor(Color.WHITE).touchOff().setPosition(lab_num.getX(Align.center)+25, lab_num.getY()).setName("rank_name"+i).show();
			lab_name.setWidth(120);
			lab_name.setEllipsis(true);
			VLabel lab_score=game.getLabel("","font2").setColor(Color.WHITE).touchOff().setName("rank_score"+i).setPosition(img_rankbg.getRight()-10, lab_num.getY(),Align.bottomRight).show();
			lab_score.setAlignment(Align.bottomRight);
		}
		boolean isTimeStyle=(boolean)game.getUserData("isTimeStyle");
		if (isTimeStyle) {
			lab_time=game.getLabel("04:00","font1").setPosition(game.getCenterX(), 680+getCutHeight(),Align.bottom).touchOff().setColor(Color.WHITE).show();
			lab_time.setAlignment(Align.center);
			lab_time.addAction(Actions.forever(Actions.delay(1, Actions.run(new Runnable() {
				@Override
				public void run() {
					// Example: int_time 125 gives mm 2, ss 5 and the text "02:05". The single
					// leading "0" works because mm never exceeds 4.
					int_time--;
					int mm=int_time/60;
					int ss=int_time%60;
					lab_time.setText("0"+mm+":"+(ss<10?"0":"")+ss);
					if (int_time<1) {
						showGameOver();
					}
				}
			}))));
		}
	}
	private void initTouchPad(boolean isLeft) {
		// Removes the previous joystick, so reStart doesn't stack a second one.
		if (touchpad != null && touchpad.getParent()!=null) {
			touchpad.remove();
			touchpad = null;
		}
		touchpad = game.getTouchpad(30, R2.gameui_direction_out, R2.gameui_direction_in)
				.setPosition((isLeft)?(100-getCutWidth()):(game.WIDTH+getCutWidth()-100), 100-getCutHeight(),(isLeft)?Align.bottomLeft:Align.bottomRight).getActor();
		addActor(touchpad);
		touchpad.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				event.setBubbles(false);
				// The knob's percent offset from center becomes the heading. For example, full
				// right (1, 0) gives atan2(-1, 0) = -π/2.
				angle=getAngle(0,0,touchpad.getKnobPercentX(),touchpad.getKnobPercentY());
				return true;
			}
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				angle=getAngle(0,0,touchpad.getKnobPercentX(),touchpad.getKnobPercentY());
			};
			// Nothing resets on release, so the snake keeps its last heading.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			}
		});
	}
	public void showGameOver() {
		// The guard makes repeated calls, for example from the timer and from elsewhere, play the
		// sound and open the result window only once.
		if (!isGameOver) {
			game.playSound(R2.music_killed);
			isGameOver=true;
			if (lab_time != null)
				lab_time.clearActions();
			// The score and kills reach the result window through user data.
			game.setUserData("score", man.lenth);
			game.setUserData("kill", num_kill);
			PopWindow.showResult(game,getRoot());
		}
	}
	public void createSnake(boolean isDefault) {
		// Unlike beans, AI snakes may spawn anywhere in the background, with no margin.
		Snake snake=new Snake(game, MathUtils.random(1, R2.TOTAL_SNAKE));
		snake.setIsDefault(isDefault);
		float x=MathUtils.random(bg.getWidth());
		float y=MathUtils.random(bg.getHeight());
		snake.setPosition(x,y);
		world.addActor(snake);
		snakes.add(snake);
	}
	private void createBean() {
		ActorBean bean=new ActorBean(game, ActorBean.NORMAL_BEAN);
		float x=MathUtils.random(50, bg.getWidth()-50);
		float y=MathUtils.random(50, bg.getHeight()-50);
		bean.setPosition(x,y,Align.center);
		// Index 1 puts the bean just above the background (the world's first child) and below the
		// snakes.
		world.addActorAt(1, bean);
		// The 50-unit margin keeps the center inside the grid, so the key always exists.
		String id=(int)(bean.getX(Align.center)/300)+"x"+(int)(bean.getY(Align.center)/300);
		beans.get(id).add(bean);
	}
	private int def_rank=30;
	public void refushRank() {
		// The post-decrement compares the old value: values 30 down to 0 fail, and the 32nd call
		// sees -1. The ranking therefore updates every 32nd frame.
		if (def_rank--<0) {
			def_rank=30;
			// Sorts the shared snakes list in place, longest first, so its order changes for every
			// other holder of it.
			snakes.sort(comp);
			for (int i = 0; i < snakes.size; i++) {
				Snake snake=snakes.get(i);
				VLabel name=getRoot().findActor("rank_name"+i);
				name.setText(snake.lab_name.getText());
				VLabel score=getRoot().findActor("rank_score"+i);
				score.setText(""+snake.lenth);
				// The non-AI player's row is shown in red.
				if (snake.isAI) {
					name.setColor(Color.WHITE);
					score.setColor(Color.WHITE);
				}else {
					name.setColor(Color.RED);
					score.setColor(Color.RED);
				}
			}
		}
	}
	Comparator<Snake> comp = new Comparator<Snake>() {
		@Override
		public int compare(Snake o1, Snake o2) {
			// Orders by length descending; equal lengths compare as 0.
			return (o1.lenth>o2.lenth)?-1:((o1.lenth<o2.lenth)?1:0);
		}
	};
	public double getAngle(float sx, float sy, float ex, float ey) {
		// Returns radians in (-π, π], though the value is cast to float first.
		return (float) Math.atan2(sx - ex, ey - sy);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if (!isGameOver) {
			update();
			// Boosting needs more than the default length; createSpeedUpBeans runs on each boosted
			// frame.
			if(isSpeedUp && man.lenth>Snake.DEFAULT_LENGTH)
			{
				update();
				man.createSpeedUpBeans();
			}
			refushRank();
			man.userDead();
		}
	}
	/**
	 * Current heading in radians, which turns toward angle over successive updates.
	 */
	private double toAngle=0;
	@Override
	public void draw() {
		super.draw();
	}
	private void update() {
		// turn gradually from the current heading toward the joystick angle
		if (Math.abs(angle-toAngle)<0.1f) {
			// Once within 0.1 radians, the heading snaps to the target; otherwise it moves 0.14
			// radians per update.
			toAngle=angle;
		}else {
			// A product below -(π/2)² means the two angles have opposite signs near ±π, so turning
			// across the wrap is shorter and the step direction flips. Example: toAngle 3.0, angle
			// -3.0 gives a product of -9, so ab is -1; toAngle goes to 3.14, then 3.28, which
			// wraps to about -3.00 and snaps.
			int ab = (toAngle * angle < squarePI) ? -1 : 1;
			if (toAngle < angle) {
				toAngle += 0.14f * ab;
			} else {
				toAngle -= 0.14f * ab;
			}
			if (toAngle > PI) {
				toAngle -= PI2;
			} else if (toAngle < -PI) {
				toAngle += PI2;
			}
		}
		// Example: toAngle -π/2 gives vx 5 and vy 0, so the player moves right, and the world
		// shifts left by 5.
		vx = (float) -(Math.sin(toAngle) * speed);
		vy = (float) (Math.cos(toAngle) * speed);
		world.moveBy(-vx, -vy);
		// Screen center minus the world offset is the player's position in world coordinates.
		man.setPosition(game.getCenterX()-world.getX(),game.getCenterY()-world.getY());
		// Radians become degrees; scene2d rotation is counterclockwise, matching the angle's sign.
		man.setRotation((float)(toAngle/PI*180));
		man.collision(beans);
		lab_lenth.setText("Length:"+man.lenth);
	}
	private static final double PI=Math.PI;
	private static final double PI2=Math.PI*2;
	/**
	 * Negative threshold for the wrap test in update, about -2.47.
	 */
	private final double squarePI=-Math.pow(PI/2, 2);
	public void refushKill() {
		num_kill++;
		lab_kill.setText("Killed:"+num_kill);
	}
	@Override
	public boolean keyDown(int keyCode) {
		super.keyDown(keyCode);
		// The K key mirrors the boost button for keyboards; both handlers return false whatever
		// the key.
		switch(keyCode)
		{
			case Input.Keys.K:
			{
				isSpeedUp=true;
				break;
			}
		}
		return false;
	}
	@Override
	public boolean keyUp(int keyCode) {
		super.keyUp(keyCode);
		switch(keyCode)
		{
			case Input.Keys.K:
			{
				isSpeedUp=false;
				break;
			}
		}
		return false;
	}
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Does nothing on back.
	 */
	@Override
	public void back() {
	}
	@Override
	public void reStart(){
		game.var3dListener.hideAds();
		game.playMusic(R2.music_bg);
		boolean isLeft=game.save.getBoolean("isLeftTool",true);
		boolean isHard=(boolean)game.getUserData("isHard");
		initTouchPad(isLeft);
		speedUp.setPosition((isLeft)?(game.WIDTH+getCutWidth()-100):(100-getCutWidth()), 100-getCutHeight(),(isLeft)?Align.bottomRight:Align.bottomLeft);
		// The old player is removed too, since it is part of snakes.
		for (Snake snake : snakes) {
			snake.remove();
		}
		snakes.clear();
		for (ActorSkull skull : skulls) {
			skull.remove();
		}
		skulls.clear();
		if (isHard) {
			for (int i = 50; i < bg.getWidth()-1500; i+=1500) {
				for (int j = 50; j < bg.getHeight()-1500; j+=1500) {
					ActorSkull actorSkull = new ActorSkull(game);
					actorSkull.setPosition(MathUtils.random(0, 1200) + i, MathUtils.random(0, 1200) + j);
					world.addActor(actorSkull);
					skulls.add(actorSkull);
				}
			}
		}
		for (int i = 0; i < max_snake; i++) {
			createSnake(false);
		}
		for (int i = 0; i < bg.getWidth(); i+=300) {
			for (int j = 0; j < bg.getHeight(); j+=300) {
				String id=(i/300)+"x"+(j/300);
				Array<ActorBean> item=beans.get(id);
				// Iterates over a copy, because removeValue changes item during the loop. Normal
				// beans move to a random spot and their new cell; speed and dead beans leave the
				// stage and the grid.
				for(ActorBean bean:new Array<ActorBean>(item)){
					bean.clearActions();
					item.removeValue(bean, true);
					switch (bean.type) {
					case ActorBean.NORMAL_BEAN:{
						float x=MathUtils.random(50,ActorBg.getW()-50);
						float y=MathUtils.random(50,ActorBg.getH()-50);
						bean.setPosition(x, y, Align.center);
						String newid=(int)(bean.getX(Align.center)/300)+"x"+(int)(bean.getY(Align.center)/300);
						beans.get(newid).add(bean);
					}
					break;
					case ActorBean.SPEED_BEAN:{
						bean.remove();
					}
					break;
					case ActorBean.DEAD_BEAN:{
						bean.remove();
					}
					break;
					}
				}
			}
		}
		num_kill=0;
		lab_kill.setText("Killed:"+num_kill);
		world.setPosition(-ActorBg.getW()/2, -ActorBg.getH()/2);
		int skinId=game.save.getInteger("selectSnake", MathUtils.random(1, 5));
		man=new Snake(game,skinId);
		man.setIsDefault(true);
		man.isAI=false;
		man.setNicName(game.save.getString("nicName"));
		man.setPosition(game.getCenterX(),game.getCenterY());
		world.addActor(man);
		snakes.add(man);
		lab_lenth.setText("Length:"+man.lenth);
		boolean isTimeStyle=(boolean)game.getUserData("isTimeStyle");
		// The timer label is removed and then re-added only in timed mode, so untimed rounds show
		// no clock.
		if (lab_time!=null) {
			lab_time.remove();
		}
		if (isTimeStyle) {
			int_time=240;
			if (lab_time==null) {
				lab_time=game.getLabel("04:00","font1").setPosition(game.getCenterX(), 680+getCutHeight(),Align.bottom).touchOff().setColor(Color.WHITE).getActor();
				lab_time.setAlignment(Align.center);
			}else {
				lab_time.setText("04:00");
			}
			// Clearing the actions first stops two countdowns from running at once.
			lab_time.clearActions();
			addActor(lab_time);
			lab_time.addAction(Actions.forever(Actions.delay(1, Actions.run(new Runnable() {
				@Override
				public void run() {
					int_time--;
					int mm=int_time/60;
					int ss=int_time%60;
					lab_time.setText("0"+mm+":"+(ss<10?"0":"")+ss);
					if (int_time<1) {
						showGameOver();
					}
				}
			}))));
		}
		isSpeedUp=false;
		// Clearing isGameOver last lets act resume updating on the next frame.
		isGameOver=false;
	}
	@Override
	public void changing(float v, float v2) {
	}
}
