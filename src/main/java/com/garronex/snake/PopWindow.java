/*
 * Builds the game's modal pop-ups (settings, shop, info, rules, free gold, rating prompt, game
 * result) and a waiting spinner out of scene2d actors. Each show method makes a window Group
 * holding a half-transparent mask from getZhezhao and a panel group, bgGroup, sized to its
 * background image and centred around x = 640. The panel pops in through setWindowScaleUpAction,
 * and the window is attached to the given parent. Most close buttons call setWindowScaleDownAction
 * on the panel, which animates it away and then removes its parent, so the panel must stay a
 * direct child of its window. Choices are saved through game.save or Settings.prefs, and platform
 * work goes through game.var3dListener.
 */
package com.garronex.snake;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyUtils;

import var3d.net.center.VGame;
import var3d.net.center.VListener;

public class PopWindow
{
	/**
	 * Shows settings with music and sound toggles and a left/right choice for the on-screen
	 * controls. The choice is stored under "isLeftTool", and the read-only "show" box mirrors it.
	 */
	public static void showSettingDialog(final VGame game, Group p)
	{
		Group window = new Group();
		window.addActor(getZhezhao(game));

		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(game.getTextureRegion(R2.set_bg));

		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		// 640 minus half the panel width centres the panel around x = 640; the same formula places
		// the panel in every dialog here.
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 125);
		// Centring the origin makes the scale animations grow and shrink the panel about its
		// middle rather than its lower-left corner.
		MyUtils.setCenterOrigin(bgGroup);
		bgGroup.addActor(bg);

		Image title = new Image(game.getTextureRegion(R2.title_set));
		title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, 428);
		bgGroup.addActor(title);

		Image word_control = new Image(game.getTextureRegion(R2.word_control));
		word_control.setPosition(477, 282);
		bgGroup.addActor(word_control);

		Image word_music = new Image(game.getTextureRegion(R2.word_music));
		word_music.setPosition(129, 198);
		bgGroup.addActor(word_music);

		final CheckBox che_music = game.getCheckBox(R2.setting_btn_normal, R2.setting_btn_select).setPosition(220, 280)
				.show(bgGroup);
		che_music.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				game.playSound(R2.music_btn);
				// The box's checked state becomes the music setting; the sound box below does the
				// same for sound.
				game.setIsMusic(che_music.isChecked());
			}
		});
		final CheckBox che_sound = game.getCheckBox(R2.setting_btn_normal, R2.setting_btn_select).setPosition(220, 200)
				.show(bgGroup);
		che_sound.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				game.playSound(R2.music_btn);
				game.setIsSound(che_sound.isChecked());
			}
		});

		game.getImage(1, 308).touchOff().setColor(Color.GRAY).setPosition(bgGroup.getWidth() / 2, 100).setAlpha(.3f).show(bgGroup);

		final CheckBox che_left = game.getCheckBox(R2.setting_btn_normal, R2.setting_btn_select).setPosition(545, 284)
				.show(bgGroup);
		final CheckBox che_right = game.getCheckBox(R2.setting_btn_normal, R2.setting_btn_select).setPosition(717, 284)
				.show(bgGroup);
		final CheckBox show = game.getCheckBox(R2.setting_show_right, R2.setting_show_left).setPosition(443, 98).show(bgGroup);
		// The preview box only reflects the left/right choice, so it ignores touches and is
		// changed by the two listeners below.
		show.setTouchable(Touchable.disabled);
		che_left.addListener(new ClickListener()
		{

			@Override
			public void clicked (InputEvent event, float x, float y)
			{
				game.playSound(R2.music_btn);
				// Clicking an already checked box would toggle it off, so it is forced back on and
				// the other box is cleared. The two boxes then act as a radio pair with exactly
				// one checked.
				che_left.setChecked(true);
				show.setChecked(true);
				che_right.setChecked(false);
				// Flushing at once persists the choice even if the dialog is closed by other
				// means.
				game.save.putBoolean("isLeftTool", true).flush();
			}
		});
		che_right.addListener(new ClickListener()
		{

			@Override
			public void clicked (InputEvent event, float x, float y)
			{
				game.playSound(R2.music_btn);
				che_right.setChecked(true);
				show.setChecked(false);
				che_left.setChecked(false);
				game.save.putBoolean("isLeftTool", false).flush();
			}
		});

		// Restores the saved layout, defaulting to left when nothing is stored. These setChecked
		// calls come from code, not clicks, so the ClickListeners above do not run and nothing is
		// written back.
		boolean isLeft = game.save.getBoolean("isLeftTool", true);
		if (isLeft)
		{
			che_left.setChecked(true);
			che_right.setChecked(false);
			show.setChecked(true);
		} else
		{
			che_left.setChecked(false);
			che_right.setChecked(true);
			show.setChecked(false);
		}
		che_sound.setChecked(game.isSound());
		che_music.setChecked(game.isMusic());

		MyScaleButton btn_ok = new MyScaleButton(game.getTextureRegion(R2.btn_ok));
		btn_ok.setPosition(bgGroup.getWidth() / 2 - btn_ok.getWidth() / 2, 30);
		btn_ok.setAction(new MyAction()
		{
			@Override
			public void doSomething()
			{
				setWindowScaleDownAction(bgGroup);
			}
		});
		bgGroup.addActor(btn_ok);

		setWindowScaleUpAction(bgGroup);

		p.addActor(window);
	}

	/**
	 * Returns a full-size group with the mask and a spinner but does not attach it; the caller
	 * adds it and must remove it itself, since no close action is attached.
	 */
	public static Group getWaiting(VGame game)
	{
		Group group = new Group();
		group.setSize(Settings.WIDTH, Settings.HEIGHT);
		group.addActor(getZhezhao(game));
		Image waiting = new Image(game.getTextureRegion(R2.waiting));
		MyUtils.setCenterOrigin(waiting);
		MyUtils.setScreenCenter(waiting);
		// Turns 360 degrees every 2 seconds, repeating until the actor is removed.
		waiting.addAction(Actions.forever(Actions.rotateBy(360, 2)));
		group.addActor(waiting);
		return group;
	}

	/**
	 * Lists four purchasable items, each with a buy button, plus a share offer and a close button.
	 */
	public static void showShop(final VGame game, Group p)
	{
		Group window = new Group();
		window.addActor(getZhezhao(game));

		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(game.getTextureRegion(R2.set_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 125);
		MyUtils.setCenterOrigin(bgGroup);
		bgGroup.addActor(bg);

		Image title = new Image(game.getTextureRegion(R2.title_shop));
		title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, 428);
		bgGroup.addActor(title);

		String[] buy_item =
		{ R2.buy_item0, R2.buy_item1, R2.buy_item2, R2.buy_item3 };
		String[] btn_buy =
		{ R2.btn_buy0, R2.btn_buy1, R2.btn_buy2, R2.btn_buy3 };
		// buy_item and btn_buy must have equal length, and each index must also be valid in
		// VListener.IOS_IAP_ITEMS. Items step 178 apart: x = 80, 258, 436, 614.
		for (int i = 0; i < buy_item.length; i++)
		{
			game.getImage(buy_item[i]).setPosition(80 + i * 178, 170).show(bgGroup);
			MyScaleButton button = new MyScaleButton(game.getTextureRegion(btn_buy[i]));
			// A final copy of the loop counter is needed so each anonymous action captures its own
			// index.
			final int index = i;
			button.setAction(new MyAction()
			{

				@Override
				public void doSomething()
				{
					game.var3dListener.purchase(VListener.IOS_IAP_ITEMS[index], null);
				}
			});
			button.setPosition(80 + i * 178, 75);
			bgGroup.addActor(button);
		}
		// The remove-ads caption appears only while "has_buy" is false or unset.
		if (!Settings.prefs.getBoolean("has_buy", false))
			game.getImage(R2.word_removead).setPosition(244, 3).show(bgGroup);

		final Image word_share = game.getImage(R2.word_share).setPosition(225, 360).getActor();
		// Once "shared" is true the caption is hidden, but the share button is still built below.
		if (Settings.prefs.getBoolean("shared", false))
		{
			word_share.setVisible(false);
		}
		final MyScaleButton btn_share = new MyScaleButton(game.getTextureRegion(R2.btn_share));
		btn_share.setPosition(620, 340);
		btn_share.setAction(new MyAction()
		{

			@Override
			public void doSomething()
			{
				game.var3dListener.wechatShare();
				// After one share the caption and button are removed, so the share cannot be
				// repeated while this dialog is open.
				word_share.remove();
				btn_share.remove();
			}
		});

		MyScaleButton btn_close = new MyScaleButton(game.getTextureRegion(R2.btn_close));
		btn_close.setPosition(787, 408);
		btn_close.setAction(new MyAction()
		{
			@Override
			public void doSomething()
			{
				setWindowScaleDownAction(bgGroup);
			}
		});
		bgGroup.addActor(btn_close);

		setWindowScaleUpAction(bgGroup);

		p.addActor(window);
	}

	/**
	 * Tells the player there is not enough gold, with a single OK button that closes the dialog.
	 */
	public static void showNoGold(final VGame game, Group p)
	{
		Group window = new Group();
		window.addActor(getZhezhao(game));

		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(game.getTextureRegion(R2.dialog_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 185);
		bgGroup.addActor(bg);
		MyUtils.setCenterOrigin(bgGroup);

		// The pop-in action is queued before the children are added; it only starts on the next
		// stage update, so the order makes no visible difference.
		setWindowScaleUpAction(bgGroup);
		p.addActor(window);

		MyScaleButton btn_ok = new MyScaleButton(game.getTextureRegion(R2.btn_ok));
		btn_ok.setPosition(bgGroup.getWidth() / 2 - btn_ok.getWidth() / 2, 30);
		btn_ok.setAction(new MyAction()
		{
			@Override
			public void doSomething()
			{
				setWindowScaleDownAction(bgGroup);
			}
		});
		bgGroup.addActor(btn_ok);

		Image title = new Image(game.getTextureRegion(R2.title_info));
		title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, 308);
		bgGroup.addActor(title);

		Image word_nogold = new Image(game.getTextureRegion(R2.word_nogold));
		word_nogold.setPosition(132, 178);
		bgGroup.addActor(word_nogold);
	}

	public static void showRuleDialog(final VGame game, Group parent)
	{
		Group window = new Group();

		window.addActor(getZhezhao(game));

		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(game.getTextureRegion(R2.skin_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 120);
		bgGroup.addActor(bg);
		MyUtils.setCenterOrigin(bgGroup);
		setWindowScaleUpAction(bgGroup);
		parent.addActor(window);

		// Any tap on the panel closes this dialog; it has no separate close button.
		bgGroup.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				game.playSound(R2.music_btn);
				setWindowScaleDownAction(bgGroup);
			}
		});

		Image title = new Image(game.getTextureRegion(R2.guide));
		title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, bgGroup.getHeight() / 2 - title.getHeight() / 2);
		bgGroup.addActor(title);
	}

	/**
	 * Offers free gold for watching a video ad. Both buttons close the dialog, and the receive
	 * button first asks the platform to play the ad.
	 */
	public static void showFreeGold(final VGame game, Group p)
	{
		Group window = new Group();
		window.addActor(getZhezhao(game));

		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(game.getTextureRegion(R2.dialog_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 185);
		bgGroup.addActor(bg);
		MyUtils.setCenterOrigin(bgGroup);

		setWindowScaleUpAction(bgGroup);
		p.addActor(window);

		MyScaleButton btn_cancel = new MyScaleButton(game.getTextureRegion(R2.btn_cancel));
		btn_cancel.setPosition(93, 30);
		btn_cancel.setAction(new MyAction()
		{
			@Override
			public void doSomething()
			{
				setWindowScaleDownAction(bgGroup);
			}
		});
		bgGroup.addActor(btn_cancel);

		MyScaleButton btn_watch = new MyScaleButton(game.getTextureRegion(R2.btn_receive));
		btn_watch.setPosition(306, 30);
		btn_watch.setAction(new MyAction()
		{
			@Override
			public void doSomething()
			{
				game.var3dListener.playVideoAd();
				setWindowScaleDownAction(bgGroup);
			}
		});
		bgGroup.addActor(btn_watch);

		Image title = new Image(game.getTextureRegion(R2.title_free));
		title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, 308);
		bgGroup.addActor(title);

		Image word_watch = new Image(game.getTextureRegion(R2.word_watch));
		word_watch.setPosition(64, 172);
		bgGroup.addActor(word_watch);
	}

	/**
	 * Counts calls down in "left_count" (default 10) and shows the rating prompt only when the
	 * count is 0 and the comment key is not set. With a fresh store, calls 1 to 10 take the count
	 * from 10 to 0 and call 11 shows the prompt and resets it to 10. After the comment key is set,
	 * the count only falls to 0 and stays there.
	 */
	public static void showComment(final VGame game, Group p)
	{
		if (Settings.prefs.getBoolean(game.var3dListener.getCommentKey(), false)
				|| Settings.prefs.getInteger("left_count", 10) != 0)
		{
			int count = Settings.prefs.getInteger("left_count", 10);
			if (count > 0)
			{
				count -= 1;
			} else
			{
				// Only reached when the count is already 0 or below with the key set; clamping
				// keeps it at 0 instead of going negative.
				count = 0;
			}
			Settings.prefs.putInteger("left_count", count).flush();
		} else
		{
			Settings.prefs.putInteger("left_count", 10).flush();
			Group window = new Group();
			window.addActor(getZhezhao(game));

			final Group bgGroup = new Group();
			window.addActor(bgGroup);
			Image bg = new Image(game.getTextureRegion(R2.dialog_bg));
			bgGroup.setSize(bg.getWidth(), bg.getHeight());
			bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 185);
			bgGroup.addActor(bg);
			MyUtils.setCenterOrigin(bgGroup);

			setWindowScaleUpAction(bgGroup);
			p.addActor(window);

			MyScaleButton btn_lately = new MyScaleButton(game.getTextureRegion(R2.btn_later));
			btn_lately.setPosition(93, 30);
			btn_lately.setAction(new MyAction()
			{
				@Override
				public void doSomething()
				{
					game.var3dListener.commentLater();
					setWindowScaleDownAction(bgGroup);
				}
			});
			bgGroup.addActor(btn_lately);

			MyScaleButton btn_comment = new MyScaleButton(game.getTextureRegion(R2.btn_comment));
			btn_comment.setPosition(306, 30);
			btn_comment.setAction(new MyAction()
			{
				@Override
				public void doSomething()
				{
					game.var3dListener.commentNow();
					game.var3dListener.rate();
					setWindowScaleDownAction(bgGroup);
				}
			});
			bgGroup.addActor(btn_comment);

			Image title = new Image(game.getTextureRegion(R2.title_comment));
			title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, 308);
			bgGroup.addActor(title);

			Image word_comment = new Image(game.getTextureRegion(R2.word_comment));
			word_comment.setPosition(64, 160);
			bgGroup.addActor(word_comment);
		}
	}

	/**
	 * Ends a round: it pauses the game as failed, asks for ads, stops music, then builds the
	 * result panel. It reads "isTimeStyle", "isHard", "score" and "kill" from game user data; each
	 * must be set beforehand, or unboxing null throws.
	 */
	public static void showResult(final VGame game, Group p)
	{

		game.var3dListener.gamePause(Settings.GAME_FAIL, 0);
		game.var3dListener.showAds();
		game.stopMusic();

		final Group window = new Group();
		window.addActor(getZhezhao(game));

		final Group bgGroup = new Group();
		window.addActor(bgGroup);
		Image bg = new Image(game.getTextureRegion(R2.dialog_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 185);
		bgGroup.addActor(bg);
		MyUtils.setCenterOrigin(bgGroup);

		setWindowScaleUpAction(bgGroup);
		p.addActor(window);

		MyScaleButton btn_exit = new MyScaleButton(game.getTextureRegion(R2.btn_exit));
		btn_exit.setPosition(91, 45);
		btn_exit.setAction(new MyAction()
		{
			@Override
			public void doSomething()
			{
				// The window is removed directly rather than animated, because the stage changes
				// or restarts straight after.
				window.remove();
				game.setStage("StageHead", 0);
			}
		});
		bgGroup.addActor(btn_exit);

		MyScaleButton btn_wechat = new MyScaleButton(game.getTextureRegion(R2.btn_wechat));
		btn_wechat.setPosition(223, 45);
		btn_wechat.setAction(new MyAction()
		{
			@Override
			public void doSomething()
			{
				game.var3dListener.wechatShare();
			}
		});

		MyScaleButton btn_retry = new MyScaleButton(game.getTextureRegion(R2.btn_retry));
		btn_retry.setPosition(356, 45);
		btn_retry.setAction(new MyAction()
		{
			@Override
			public void doSomething()
			{
				window.remove();
				game.getStage().reStart();
			}
		});
		bgGroup.addActor(btn_retry);

		Image title = new Image(game.getTextureRegion(R2.title_over));

		title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, 308);
		bgGroup.addActor(title);

		Image word_wechat = new Image(game.getTextureRegion(R2.word_wechat));
		word_wechat.setPosition(155, 16);

		Image word_result = new Image(game.getTextureRegion(R2.word_result));
		word_result.setPosition(183, 158);
		bgGroup.addActor(word_result);

		boolean isTimeStyle = (Boolean) game.getUserData("isTimeStyle");
		boolean isHard = (Boolean) game.getUserData("isHard");

		int score = (Integer) game.getUserData("score");
		int kill = (Integer) game.getUserData("kill");
		// Picks the stored best for the mode: "score_time" for timed play, otherwise
		// "score_endless". Hard mode below overrides both.
		int old_score = Settings.prefs.getInteger(isTimeStyle ? "score_time" : "score_endless", 0);

		// Preferences.getInteger without a default returns 0 for a missing key.
		if (isHard)
			old_score = Settings.prefs.getInteger("score_hard");

		// Only a strictly higher score is saved and submitted, under the same key it was compared
		// with. For example, a hard score of 120 against a stored 95 writes and submits 120 as
		// "score_hard"; a tie writes nothing.
		if (score > old_score)
		{
			if (isHard)
			{
				Settings.prefs.putInteger("score_hard", score).flush();
				game.var3dListener.submitScore(score, "score_hard");
			} else
			{
				Settings.prefs.putInteger(isTimeStyle ? "score_time" : "score_endless", score).flush();
				game.var3dListener.submitScore(score, isTimeStyle ? "score_time" : "score_endless");
			}
		}

		ImageFont scorefont = new ImageFont(game.getTextureRegion(R2.num_score), 0.8f);
		scorefont.setPosition(283, 225);
		scorefont.setText("" + score);
		bgGroup.addActor(scorefont);

		ImageFont killfont = new ImageFont(game.getTextureRegion(R2.num_score), 0.8f);
		killfont.setText("" + kill);
		killfont.setPosition(283, 165);
		bgGroup.addActor(killfont);
	}

	/**
	 * The DialogSkin constructor does all the work; the instance is not kept here.
	 */
	public static void showSkinDialog(VGame game, Group p)
	{
		new DialogSkin(game, p);
	}

	/**
	 * Returns a half-transparent black image 2560 by 1440 placed at (-640, -360). It spans x from
	 * -640 to 1920 and y from -360 to 1080, so it covers well beyond the area the panels are
	 * centred in. Each dialog's version sits under its panel in the same window.
	 */
	public static Image getZhezhao(VGame game)
	{
		Image zhezhao = new Image(game.getTextureRegion(R2.zhezhao));
		zhezhao.setSize(2560, 1440);
		zhezhao.setColor(new Color(0, 0, 0, .5f));
		zhezhao.setPosition(-640, -360);
		return zhezhao;
	}

	/**
	 * Hides the actor, shrinks it to 0.1 about its centre, waits delay seconds, then pops it to
	 * 1.2 and settles back to 1.0. The total run is delay plus 0.3 seconds.
	 */
	public static void setButtonScaleUpAction(Actor actor, float delay)
	{
		MyUtils.setCenterOrigin(actor);
		actor.setScale(.1f);
		actor.setVisible(false);
		actor.addAction(Actions.sequence(Actions.delay(delay), Actions.visible(true),
				Actions.scaleTo(1.2f, 1.2f, .2f, Interpolation.sine), Actions.scaleBy(-.2f, -.2f, .1f, Interpolation.sine)));
	}

	public static void setWindowScaleUpAction(Actor actor)
	{
		// Hiding first stops the actor showing at full size for a frame before its queued instant
		// scale to 0.1 runs. It then grows to 1.2 over 0.2 s and eases back to 1.0 over 0.1 s. The
		// actor's origin must already be centred.
		actor.setVisible(false);
		actor.addAction(Actions.sequence(Actions.scaleTo(.1f, .1f), Actions.visible(true),
				Actions.scaleTo(1.2f, 1.2f, .2f, Interpolation.sine), Actions.scaleBy(-.2f, -.2f, .1f, Interpolation.sine)));
	}

	public static void setWindowScaleDownAction(final Actor actor)
	{
		// Touch is disabled first so repeated taps during the 0.35 s animation do not start the
		// close again.
		actor.setTouchable(Touchable.disabled);
		// Bulges to 1.2 over 0.1 s, then scales by -1.2 down to 0 over 0.25 s before the final
		// removal step.
		actor.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, .1f, Interpolation.sineOut),
				Actions.scaleBy(-1.2f, -1.2f, .25f, Interpolation.sineIn), new Action()
				{

					@Override
					public boolean act(float delta)
					{
						// Removes the whole window, mask included, not just the panel; the actor
						// must still have a parent when this runs. Returning true ends the action
						// after this single step.
						actor.getParent().remove();
						return true;
					}
				}));
	}
}
