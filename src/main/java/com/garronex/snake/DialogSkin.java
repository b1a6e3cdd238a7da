/*
 * Skin shop dialog. It adds a dimming layer and this panel to a new window group under the given
 * parent, then scales them in through PopWindow. It reads the internal "skin" file and lays its
 * lines out in a grid of at most 6 columns by 7 rows inside a scroll pane. Each item shows a name,
 * a snake icon, and either a price or an owned marker. Clicking an owned or free item saves it as
 * "selectSnake" and refreshes the preview icon; clicking an unowned one buys it when coins
 * suffice, or else opens the shop. A per-frame action keeps the coin readout equal to
 * StageHead.coin_num.
 */
package com.garronex.snake;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyUtils;

import var3d.net.center.VGame;

public class DialogSkin extends Group {
	public DialogSkin(final VGame game, Group parent){
		final Group window = new Group();
		window.addActor(PopWindow.getZhezhao(game));

		Image bg = new Image(game.getTextureRegion(R2.skin_bg));
		addActor(bg);
		setSize(bg.getWidth(),bg.getHeight());
		MyUtils.setCenterOrigin(this);
		// Centers the panel on x=640 and places it 120 up from the bottom.
		setPosition(640-getWidth()/2, 120);
		window.addActor(this);
		PopWindow.setWindowScaleUpAction(this);
		parent.addActor(window);

		final int horizontal_gap = 10;
		final int vertocal_gap = 10;
		Group skinGroup = new Group();
		// each line of the "skin" file: name,price,snake id
		String str_names = Gdx.files.internal("skin").readString();
		String[] lines = str_names.split("\n");
		for(int y=0;y<7;y++)
		for(int x=0;x<6;x++){
			final int id = y*6+x;
			// Slots past the last line stay empty, and lines after the 42nd are never shown. split
			// drops trailing empty strings, so a final newline adds no slot.
			if(id>=lines.length) continue;
			// A line with fewer than three fields, or with a price or id that is not a number,
			// throws while the dialog is built.
			final String[] fields = lines[id].split(",");
			Group item = new Group();
			Image item_bg = game.getImage(R2.buy_item_bg).getActor();		
			item.addActor(item_bg);
			// Overwritten on each pass; the last item's size later sizes the whole grid, so items
			// are treated as equal in size.
			unitWidth = item_bg.getWidth();
			unitHeight = item_bg.getHeight();
			item.setSize(item_bg.getWidth(),item_bg.getHeight());

			game.getLabel(fields[0], "font2").setPosition(item.getWidth()/2,200,Align.bottom).touchOff().setColor(Color.RED)
			.show(item);

			SnakeIcon icon = new SnakeIcon(game, Integer.parseInt(fields[2]));
			icon.setScale(0.8f);
			icon.setPosition(item.getWidth()/2+6, 45,Align.bottom);
			item.addActor(icon);
			final int cost = Integer.parseInt(fields[1]);
			final Image skin_item_coin = new Image(game.getTextureRegion(R2.buy_coin));
			skin_item_coin.setPosition(15,7);
			item.addActor(skin_item_coin);
			final ImageFont price = new ImageFont(game.getTextureRegion(R2.num_price),0.8f);
			price.setPosition(65-price.getWidth()/2, 10);
			price.setText(""+cost);
			item.addActor(price);
			final Image has_buy = new Image(game.getTextureRegion(R2.has_buy));
			has_buy.setPosition(6,5);
			item.addActor(has_buy);
			// A cost of 0 counts as owned without any save entry.
			if(cost==0||game.save.getBoolean("isHave"+id)){
				skin_item_coin.setVisible(false);
				price.setVisible(false);
				has_buy.setVisible(true);
			}else{
				skin_item_coin.setVisible(true);
				price.setVisible(true);
				has_buy.setVisible(false);				
			}
			item.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					game.playSound(R2.music_btn);
					// Ownership is read again at click time, so a purchase made earlier in this
					// dialog is seen.
					boolean isHave = game.save.getBoolean("isHave"+id);
					if(isHave||cost==0){
						game.save.putInteger("selectSnake", Integer.parseInt(fields[2]));
						game.save.flush();
						updateSelectSnake(game);
					}else{
						int coin = MyUtils.getCoin();
						if(coin<cost){
							// Too few coins: the shop opens over the window's parent and nothing
							// is bought.
							PopWindow.showShop(game,window.getParent());
						}else{
							game.playSound(R2.music_collect);
							// Buying does not select the skin; a second click on the now-owned
							// item selects it.
							game.save.putBoolean("isHave"+id,true);
							game.save.flush();
							MyUtils.updateCoin(-cost);
							skin_item_coin.setVisible(false);
							price.setVisible(false);
							has_buy.setVisible(true);
						}
					}
				}
			});

			// Flips rows so row 0 is highest: its y is (height+gap)*6, and row 6 sits at 0.
			item.setPosition((item.getWidth()+horizontal_gap)*x, (item.getHeight()+vertocal_gap)*(6-y));
			skinGroup.addActor(item);
		}
		// Six columns and seven rows, each with a trailing 10-pixel gap. With an empty skin file
		// the units stay 0 and this gives 60 by 70.
		skinGroup.setSize((unitWidth+horizontal_gap)*6, (unitHeight+vertocal_gap)*7);

		MyScrollPane scrollPane = new MyScrollPane(skinGroup);
		scrollPane.setupOverscroll(200, 2000, 2000);
		scrollPane.setSize(skinGroup.getWidth(), 530);
		scrollPane.setScrollSpeedRate(2f);
		scrollPane.setFlingTime(0.2f);
		scrollPane.setFlingStopTime(0.1f);
		scrollPane.setScrollPercentY(1);
		addActor(scrollPane);
		scrollPane.setPosition(315,21);

		MyScaleButton coin_bar = new MyScaleButton(game.getTextureRegion(R2.coin_bar));
		coin_bar.setPosition(54,476);
		addActor(coin_bar);
		coin_bar.setAction(new MyAction(){
			@Override
			public void doSomething() {
				PopWindow.showShop(game,window);
			}
		});
		
		current_item_bg = new Image(game.getTextureRegion(R2.current_item));
		current_item_bg.setPosition(63,134);
		addActor(current_item_bg);
		// Snake 1 is the default when nothing has been chosen; updateSelectSnake uses the same
		// default.
		int current_id = game.save.getInteger("selectSnake",1);
		icon = new SnakeIcon(game,current_id);
		icon.setPosition(current_item_bg.getX()+50, current_item_bg.getY()+25);
		addActor(icon);

		MyScaleButton btn_ok = new MyScaleButton(game.getTextureRegion(R2.btn_close));
		btn_ok.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.setWindowScaleDownAction(DialogSkin.this);
			}
			
		});
		btn_ok.setPosition(1171,534);
		addActor(btn_ok);

		final ImageFont gold_num = new ImageFont(game.getTextureRegion(R2.num_coin),0.7f);
		gold_num.setTouchable(Touchable.disabled);
		gold_num.setText(""+StageHead.coin_num);
		gold_num.setPosition(152-gold_num.getWidth()/2, 486);
		addActor(gold_num);
		// keeps the coin display in sync every frame
		gold_num.addAction(new Action(){
			@Override
			public boolean act(float delta) {
				gold_num.setText(""+StageHead.coin_num);
				// Recentered on x=152 each frame because the text width changes with the number of
				// digits.
				gold_num.setPosition(152-gold_num.getWidth()/2, 486);
				// Returning false means the action never completes, so it runs again every frame.
				return false;
			}			
		});
	}
	Image current_item_bg;
	SnakeIcon icon;
	/**
	 * Removes the old preview icon and adds a new SnakeIcon for the saved id at the same offset.
	 */
	public void updateSelectSnake(VGame game){
		int current_id = game.save.getInteger("selectSnake",1);
		icon.remove();
		icon = new SnakeIcon(game,current_id);
		icon.setPosition(current_item_bg.getX()+50, current_item_bg.getY()+25);
		addActor(icon);
	}

	/**
	 * Set inside the item loop and read after it; they stay 0 when the skin file has no lines.
	 */
	float unitWidth;
	float unitHeight;
}
