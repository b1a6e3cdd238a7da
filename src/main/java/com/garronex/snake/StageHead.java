/*
 * Builds the home screen. The constructor queues images and textures for loading. init lays out
 * three mode buttons that store the isTimeStyle and isHard flags and then switch to StageGame,
 * plus buttons that open rank, rule, setting, skin, free-gold and shop views. An online-reward
 * gift allows four claims per login streak through last_reward_num and last_reward_time, which
 * initReward reads from Settings.prefs and the touch handler writes back, while a once-per-second
 * action refreshes its countdown. The static coin_num is shown by a number that re-reads it every
 * frame, so other code only has to change the field.
 */
package com.garronex.snake;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyUtils;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

/**
 * 首页
 */
public class StageHead extends VStage {
    /**
     * Read once from MyUtils.getCoin() when the class loads; the coin number in init re-reads this
     * field every frame.
     */
    public static int coin_num = MyUtils.getCoin();
    Group parent;
    /**
     * Placeholder streak; initReward replaces it from MyUtils or from the "continue_login_days"
     * preference.
     */
    int continueLoginDay = 1;
    Image    textCollect;
    Group     rewardGroup;
    ImageFont num_reward, num_time;
    /**
     * Number of claims already made; values 0 to 3 keep the gift shown, so four claims fit before
     * it hides.
     */
    int last_reward_num;
    /**
     * Milliseconds of the latest claim, saved as "last_reward_time" and passed with the claim
     * count to MyUtils.getNeedSecond for the countdown.
     */
    long last_reward_time;

    public StageHead(VGame game) {
        super(game);
        parent = getRoot();
        game.loadToPackAll(
                R2.gameui_direction_in,
                R2.gameui_direction_out,
                R2.gameui_rank_item_bg,
                R2.gameui_speedup
        );
        // Queues node1.png through node22.png.
        for (int i = 1; i < 23; i++) {
            game.loadToPack("image/node" + i + ".png");
        }
        // For each skin index from 1 to TOTAL_SNAKE inclusive, queues its head image and first
        // body image.
        for (int i = 1; i <= R2.TOTAL_SNAKE; i++) {
            game.loadToPack("image/skin" + i + "_head.png");
            game.loadToPack("image/skin" + i + "_body1.png");
        }
        game.loadToPackAll(
                R2.bg,
                R2.gameui_rank_1_bg,
                R2.gameui_rank_2_bg,
                R2.gameui_rank_3_bg,
                R2.dead_head
        );
        game.loadAll(Texture.class,
                R2.num_coin,
                R2.num_price,
                R2.num_reward,
                R2.num_score,
                R2.num_time,
                R2.setting_btn_normal,
                R2.setting_btn_select,
                R2.setting_show_left,
                R2.setting_show_right
        );
    }


    @Override
    public void init() {
        game.var3dListener.initAd();
        game.var3dListener.showAds();
        setBackground(game.getImage(R2.menu_bg).setSize(game.WIDTH, game.HEIGHT).touchOff().getActor());
        // 无尽模式
        MyScaleButton start_infinity = new MyScaleButton(game.getTextureRegion(R2.start_infinity));
        start_infinity.setPosition(260, 315);
        start_infinity.setAction(new MyAction() {
            @Override
            public void doSomething() {
                // Every mode button sets both flags, so an earlier choice never carries over;
                // endless mode is the case where both are false.
                game.setUserData("isTimeStyle", false);
                game.setUserData("isHard", false);
                game.setStage("StageGame", 0);
            }
        });
        addActor(start_infinity);
        // 限时模式
        MyScaleButton start_limit = new MyScaleButton(game.getTextureRegion(R2.start_limit));
        start_limit.setPosition(530, 315);
        start_limit.setAction(new MyAction() {
            @Override
            public void doSomething() {
                game.setUserData("isTimeStyle", true);
                game.setUserData("isHard", false);
                game.setStage("StageGame", 0);
            }
        });
        addActor(start_limit);
        // 困难模式
        MyScaleButton start_hard = new MyScaleButton(game.getTextureRegion(R2.start_hard));
        start_hard.setPosition(800, 315);
        start_hard.setAction(new MyAction() {
            @Override
            public void doSomething() {
                game.setUserData("isTimeStyle", false);
                game.setUserData("isHard", true);
                game.setStage("StageGame", 0);
            }
        });
        addActor(start_hard);
        // 排行榜
        MyScaleButton btn_rank = new MyScaleButton(game.getTextureRegion(R2.btn_rank));
        btn_rank.setPosition(300, 122);
        btn_rank.setAction(new MyAction() {
            @Override
            public void doSomething() {
                game.var3dListener.showLeadBoard();
            }
        });
        addActor(btn_rank);
        // 规则
        MyScaleButton btn_rule = new MyScaleButton(game.getTextureRegion(R2.btn_rule));
        // The rule, setting and skin buttons sit 180, 360 and 540 px to the right of the rank
        // button, on the same row.
        btn_rule.setPosition(btn_rank.getX() + 180, btn_rank.getY());
        btn_rule.setAction(new MyAction() {
            @Override
            public void doSomething() {
                PopWindow.showRuleDialog(game, parent);
            }
        });
        addActor(btn_rule);
        // 设置
        MyScaleButton btn_set = new MyScaleButton(game.getTextureRegion(R2.btn_set));
        btn_set.setPosition(btn_rank.getX() + 360, btn_rank.getY());
        btn_set.setAction(new MyAction() {
            @Override
            public void doSomething() {
                PopWindow.showSettingDialog(game, parent);
            }
        });
        addActor(btn_set);
        // 皮肤
        MyScaleButton btn_skin = new MyScaleButton(game.getTextureRegion(R2.btn_skin));
        btn_skin.setPosition(btn_rank.getX() + 540, btn_rank.getY());
        btn_skin.setAction(new MyAction() {
            @Override
            public void doSomething() {
                PopWindow.showSkinDialog(game, parent);
            }
        });
        addActor(btn_skin);
        // 昵称
        final Image head_nick = new Image(game.getTextureRegion(R2.head_nick));
        head_nick.setPosition(50, 630);
        addActor(head_nick);
        // The platform nickname wins and is saved; if it is null or empty, the saved name is used
        // instead.
        String nicName = game.var3dListener.getNickName();
        if (nicName != null && !nicName.equals("")) {
            game.save.putString("nicName", nicName);
            game.save.flush();
        } else {
            nicName = game.save.getString("nicName", "");
        }
        // With no name from either source, a guest name with a random seven-digit number (1000000
        // to 9999999 inclusive) is made and saved, so later launches keep it.
        if (nicName.equals("")) {
            nicName = "Guest" + MathUtils.random(1000000, 9999999);
            game.save.putString("nicName", nicName);
            game.save.flush();
        }
        lab_nicName = game.getLabel(nicName)
                                   .setPosition(head_nick.getRight() + 20,
                                                head_nick.getY(Align.center),
                                                Align.left).touchOff().setColor(Color.RED).show();
        // Polls the platform nickname once a second until it is non-empty, then shows it;
        // clearActions removes this forever action, which ends the polling.
        lab_nicName.addAction(Actions.forever(Actions.delay(1, new Action() {
            @Override
            public boolean act(float delta) {
                String nicName = game.var3dListener.getNickName();
                if (nicName != null && !nicName.equals("")) {
                    lab_nicName.setText(nicName);
                    lab_nicName.clearActions();
                }
                // Returning true ends the inner action, so the forever wrapper starts another
                // one-second delay.
                return true;
            }
        })));
        //广告收益
        final MyScaleButton btn_free = new MyScaleButton(game.getTextureRegion(R2.btn_free));
        btn_free.setPosition(btn_rank.getX() + 540, btn_rank.getY());
        btn_free.setAction(new MyAction() {
            @Override
            public void doSomething() {
                PopWindow.showFreeGold(game, parent);
            }
        });
        btn_free.setPosition(1097, 363);
        // Every half second the button's visibility is matched to video availability; setVisible
        // is called only when the two differ.
        btn_free.addAction(Actions.forever(Actions.sequence(Actions.delay(0.5f), new Action() {
            public boolean act(float delta) {
                if (btn_free.isVisible() != game.var3dListener.isVideoAvaiable()) {
                    btn_free.setVisible(game.var3dListener.isVideoAvaiable());
                }
                return true;
            }
        })));
        addActor(btn_free);
        //在线奖励
        rewardGroup = new Group();
        // num_reward is still null at this point, so initReward skips setting its text; the text
        // is set a few lines below.
        initReward();
        Image gift = new Image(game.getTextureRegion(R2.btn_gift));
        // The group takes the gift's size so that its centred origin makes the press scaling
        // shrink around the gift's middle.
        rewardGroup.setSize(gift.getWidth(), gift.getHeight());
        MyUtils.setCenterOrigin(rewardGroup);
        rewardGroup.addActor(gift);
        rewardGroup.setPosition(1100, 501);
        //奖励个数
        num_reward = new ImageFont(game.getTextureRegion(R2.num_reward), 0.8f);
        num_reward.setText("" + RewardDefine.getDamonds(continueLoginDay, last_reward_num));
        num_reward.setPosition(40, 90);
        //领取字样
        textCollect = new Image(game.getTextureRegion(R2.word_receive));
        textCollect.setPosition(12, 4);
        textCollect.setVisible(false);
        rewardGroup.addActor(num_reward);
        rewardGroup.addActor(textCollect);
        //时间字体
        num_time = new ImageFont(game.getTextureRegion(R2.num_time), 11, 0.7f);
        // Fills in the timer at once instead of waiting for the first one-second tick.
        updateRewardGroup();
        num_time.addAction(Actions.forever(Actions.delay(1, new Action() {
            @Override
            public boolean act(float delta) {
                updateRewardGroup();
                return true;
            }
        })));
        rewardGroup.addActor(num_time);
        rewardGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.playSound(R2.music_btn);
                // Shrinks by 0.1 over 0.1 s; touchUp grows it back by the same amount, so the pair
                // returns the scale to where it started.
                rewardGroup.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                rewardGroup.addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
                // A claim counts only while the receive word is shown, which updateRewardGroup
                // does once the countdown reaches zero.
                if (textCollect.isVisible()) {
                    game.playSound(R2.music_collect);
                    // The amount uses the count before the increment, so the player gets the
                    // number that was shown.
                    MyUtils.updateCoin(RewardDefine.getDamonds(continueLoginDay, last_reward_num));
                    // The time and count are saved before the display changes, so a restart
                    // resumes the same countdown. For example, a claim at count 3 raises it to 4,
                    // which hides the gift.
                    last_reward_time = System.currentTimeMillis();
                    last_reward_num++;
                    Settings.prefs.putLong("last_reward_time", last_reward_time);
                    Settings.prefs.putInteger("last_reward_num", last_reward_num);
                    Settings.prefs.flush();
                    if (last_reward_num > 3) {
                        rewardGroup.setVisible(false);
                    } else {
                        textCollect.setVisible(false);
                        num_time.setVisible(true);
                        // Shows the next reward amount, and updateRewardGroup starts the countdown
                        // from the new claim time.
                        num_reward.setText("" + RewardDefine.getDamonds(continueLoginDay, last_reward_num));
                        updateRewardGroup();
                    }
                }
            }
        });
        addActor(rewardGroup);
        if (last_reward_num > 3) {
            rewardGroup.setVisible(false);
        }
        // 金币
        MyScaleButton coin_bar = new MyScaleButton(game.getTextureRegion(R2.coin_bar));
        coin_bar.setPosition(545, 646);
        addActor(coin_bar);
        final ImageFont gold_num = new ImageFont(game.getTextureRegion(R2.num_coin), 0.7f);
        gold_num.setText("" + coin_num);
        // Centres the number on x = 646 by subtracting half its current width.
        gold_num.setPosition(646 - gold_num.getWidth() / 2, 656);
        addActor(gold_num);
        gold_num.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                gold_num.setText("" + coin_num);
                gold_num.setPosition(646 - gold_num.getWidth() / 2, 656);
                // Returning false keeps this action attached, so it runs every frame and picks up
                // any change to coin_num.
                return false;
            }
        });
        coin_bar.setAction(new MyAction() {
            @Override
            public void doSomething() {
                PopWindow.showShop(game, getRoot());
            }
        });
    }

    public void updateRewardGroup() {
        // Does nothing once four claims are used or while the gift is hidden.
        if (last_reward_num <= 3 && rewardGroup.isVisible()) {
            int need_time = MyUtils.getNeedSecond(last_reward_time, last_reward_num);
            // A remaining time of zero or less swaps the timer for the receive word; num_time is
            // shown again only after a claim.
            if (need_time <= 0) {
                textCollect.setVisible(true);
                num_time.setVisible(false);
            } else {
                num_time.setText(MyUtils.getTimeFormatHour(need_time));
                // Re-centres the timer on x = 44 each tick, because the width of the formatted
                // text can change.
                num_time.setPosition(44 - num_time.getWidth() / 2, 8);
            }
        }
    }

    private VLabel lab_nicName;

    @Override
    public void reStart() {
        // Re-reads the saved reward state each time this stage is shown again.
        initReward();
        game.var3dListener.showAds();
    }

    @Override
    public void back() {
        game.var3dListener.esc();
    }

    @Override
    public void changing(float percentage, float scale) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public void initReward() {
        //获取连续登陆天数
        if (MyUtils.shouldUpdateLoginDays()) {
            continueLoginDay = MyUtils.getContinueLoginDays();
        } else {
            continueLoginDay = Settings.prefs.getInteger("continue_login_days", 1);
        }
        //获取上次领取奖励的时间
        last_reward_time = Settings.prefs.getLong("last_reward_time", 0);
        last_reward_num = Settings.prefs.getInteger("last_reward_num", 0);
        // A new day's rewards bring the gift back, with that day's amount.
        rewardGroup.setVisible(last_reward_num <= 3);
        // Skipped during the first call from init, before num_reward has been created.
        if (num_reward != null) {
            num_reward.setText("" + RewardDefine.getDamonds(continueLoginDay, last_reward_num));
        }
    }
}
