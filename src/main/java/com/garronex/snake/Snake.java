/*
 * Drives one snake in a scene2d world: a chain of SnakeBody sprites led by the head, grown or
 * shrunk from the integer length score, steered by a simple AI when isAI is set, and killed on
 * contact with other snakes or skulls. Each frame, act runs the death check, which only acts on
 * every second call. For AI snakes it then moves the head, lets every segment take the oldest
 * remembered position and rotation of the segment ahead, eats nearby beans and picks targets. The
 * bean grid, snake list, skulls, world group and stage are shared objects fetched from the game's
 * user data, so every snake reads and changes the same collections.
 */
package com.garronex.snake;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;

public class Snake extends Actor {
	/**
	 * Base length score: divided by 6 it gives the starting five segments. It is also the floor
	 * for speeding up, since beans are only dropped while lenth exceeds it.
	 */
	public static int DEFAULT_LENGTH = 30;
	private double angle;
	private Array<Image> identification;
	private float vx, vy;
	private Array<SnakeBody> bodys = new Array<SnakeBody>();
	/**
	 * Score that drives the segment count in refushLenth; eaten beans raise it and each speed-up
	 * bean dropped lowers it by one.
	 */
	public int lenth = DEFAULT_LENGTH;
	public boolean isAI = true;
	public int id = 0;

	private final boolean DEBUG = false;// 调试用

	private boolean isSpeedUp = false;
	final int init_length = 5;
	private float speed = 5f;
	private double toAngle = 0;
	/**
	 * Threshold -(π/2)², about -2.47, used in update to tell when the current and target headings
	 * sit on opposite sides of ±π.
	 */
	private final double squarePI = -Math.pow(Math.PI / 2, 2);
	private int intervalTime = 3;
	/**
	 * Distance ahead of the head at which the AI probes for the world edge and for obstacles.
	 */
	private int tentacleLength = 300;
	private boolean isWalk = false;
	private Vector2 end = new Vector2();
	private Vector2 tmp = new Vector2();
	private Vector2 tmp0 = new Vector2();
	private Vector2 tmp1 = new Vector2();
	private Vector2 tmp2 = new Vector2();
	/**
	 * Countdowns that throttle the bean hunt, obstacle probe, death check and speed-bean drops so
	 * each runs only on some calls.
	 */
	private int def_eatBigBean = DEFAULT_LENGTH;
	private int def_Obstacle = 10;
	private int def_dead = 1;// 检查死亡刷新最小次数
	private int def_speedUpBean = 10;

	private VGame game;
	private String[] names;

	@SuppressWarnings("unchecked")
	public Snake(VGame game, int id) {
		this.game = game;
		names = (String[]) game.getUserData("names");
		world = (Group) game.getUserData("world");
		stageGame = (StageGame) game.getUserData("stageGame");
		beans = (HashMap<String, Array<ActorBean>>) game.getUserData("beans");
		snakes = (Array<Snake>) game.getUserData("snakes");
		skulls = (Array<ActorSkull>) game.getUserData("skulls");
		this.id = id;
		// The head is created first and stays at index 0 of bodys; the follow loops and the
		// back-to-front draw order rely on that.
		head = new SnakeBody(game, game.getTextureRegion("image/skin" + id + "_head.png"), true);
		head.setCenter(game.getCenterX(), game.getCenterY());
		bodys.add(head);
		body1 = game.getTextureRegion("image/skin" + id + "_body1.png");
		if (isTwo(id))
			body2 = game.getTextureRegion("image/skin" + id + "_body2.png");
		else
			body2 = body1;
		if (isThree(id))
			body3 = game.getTextureRegion("image/skin" + id + "_body3.png");
		else
			body3 = body1;
		if (hasTail(id))
			tail = game.getTextureRegion("image/skin" + id + "_tail.png");
		else
			tail = body1;
		wreck2 = body1;
		wreck1 = wreck2;
		// Builds four more segments for a starting count of five. Outside skin 17 they alternate
		// body2 on odd and body1 on even indices, and the fifth uses tail, which equals body1
		// unless hasTail(id).
		for (int i = 1; i < init_length; i++) {
			if (!isThree(id)) {
				if (i < 4) {
					SnakeBody body = new SnakeBody(game, i % 2 == 0 ? body1 : body2, false);
					body.setWreck(i % 2 == 0 ? wreck1 : wreck2);
					bodys.add(body);
				} else {
					final SnakeBody body = new SnakeBody(game, tail, false);
					body.setWreck(i % 2 == 0 ? wreck1 : wreck2);
					bodys.add(body);
				}
			} else {
				final SnakeBody body = new SnakeBody(game, i % 3 == 0 ? body1 : i % 3 == 1 ? body2 : body3, false);
				bodys.add(body);
			}
		}
		// Picks a random name for the label shown above the head.
		lab_name = game.getLabel(names[MathUtils.random(names.length - 1)]).setColor(Color.RED).getActor();
	}

	/**
	 * Skins 6 and above load a distinct second body texture; lower ids reuse body1 for both.
	 */
	public static boolean isTwo(int id) {
		return id >= 6;
	}

	public static boolean isThree(int id) {
		return id == 17;
	}

	public static boolean hasTail(int id) {
		return id == 28;
	}

	private SnakeBody head;
	private TextureRegion body1, body2, body3, tail, wreck2, wreck1;
	private Group world;
	private StageGame stageGame;
	private HashMap<String, Array<ActorBean>> beans;
	private Array<Snake> snakes;
	private Array<ActorSkull> skulls;

	public VLabel lab_name;

	/**
	 * For a non-default snake, when game.RandomTF() is true, sets a random length from 30 to 130
	 * and rebuilds the segments; otherwise nothing changes.
	 */
	public void setIsDefault(boolean isDefault) {
		if (!isDefault) {
			if (game.RandomTF()) {
				lenth = DEFAULT_LENGTH + MathUtils.random(100);
				refushLenth();
			}
		}
	}

	/**
	 * 设置昵称
	 * 
	 * @param nicName
	 */
	public void setNicName(String nicName) {
		lab_name.setText(nicName);
		lab_name.setWidth(lab_name.getPrefWidth());
	}

	/**
	 * 设置头部旋转
	 */
	public void setRotation(float rote) {
		head.setRotation(rote);
	}

	/**
	 * 设置位置
	 * 
	 * @param mx
	 * @param my
	 */
	@Override
	public void setPosition(float mx, float my) {
		// Moves the head straight to the given center and shifts the chain as update does, but
		// without steering, bean collision or label placement.
		head.setCenter(mx, my);
		head.path.add(new Vector2(mx, my));
		head.path.removeIndex(0);
		SnakeBody pref = head;
		for (int i = 1; i < bodys.size; i++) {
			SnakeBody now = bodys.get(i);
			// Each segment takes the oldest rotation and position of the one ahead, so it trails
			// by the seven-entry history.
			now.setRotation(pref.angles.first());
			now.setHinge(pref.path.first());
			pref = now;
		}
	}

	/**
	 * 触碰逻辑
	 * 
	 * @param beans
	 */
	public void collision(HashMap<String, Array<ActorBean>> beans) {
		final Vector2 center = head.getCenter();
		// Beans are bucketed in 300-unit grid cells keyed like 2x1, and only the 3×3 cells around
		// the head are scanned. For a head at (650, 320) the keys run from 1x0 to 3x2.
		for (int x = -1; x < 2; x++) {
			for (int y = -1; y < 2; y++) {
				final String id = (int) (center.x / 300 + x) + "x"
						+ (int) (center.y / 300 + y);
				final Array<ActorBean> item = beans.get(id);
				if (item == null)
					continue;
				for (final ActorBean bean : item) {
					// A bean within 70 units is pulled to the head over half a second and only
					// consumed when that move finishes.
					if (game.getDistance(center.x, center.y, bean.getX(Align.center),
							bean.getY(Align.center)) < 70) {
						bean.addAction(Actions.sequence(Actions.moveTo(center.x, center.y, 0.5f), Actions.run(new Runnable() {
							@Override
							public void run() {
								bean.clearActions();
								// The bean leaves its cell list before being reused or removed, so
								// later scans no longer see it.
								item.removeValue(bean, true);
								switch (bean.type) {
								case ActorBean.NORMAL_BEAN:// 普通积分豆
									lenth++;
									// Normal beans are recycled: moved to a random spot at least
									// 50 units inside the background bounds and filed into the
									// cell for their new center.
									float x = MathUtils.random(50, ActorBg.getW() - 50);
									float y = MathUtils.random(50, ActorBg.getH() - 50);
									bean.setPosition(x, y, Align.center);
									String id = (int) (bean.getX(Align.center) / 300) + "x"
											+ (int) (bean.getY(Align.center) / 300);
									beans.get(id).add(bean);
									break;
								case ActorBean.SPEED_BEAN:// 死亡豆
									lenth++;
									bean.remove();
									break;
								case ActorBean.DEAD_BEAN:// 积分豆
									lenth += 3;
									bean.remove();
									break;
								}
								// Every eaten bean ends with a resync of the segment count to the
								// new score.
								refushLenth();
							}
						})));
					}
				}
			}
		}
	}

	/**
	 * 根据长度增减身体节数
	 */
	public void refushLenth() {
		// One segment per 6 points of length, capped at 200. For example, lenth 47 gives 7
		// segments, and lenth 1500 gives 250, which is clamped to 200.
		int nowLeth = lenth / 6;
		if (nowLeth > 200)
			nowLeth = 200;
		int dLeth = nowLeth - bodys.size;
		if (dLeth > 0) {
			for (int i = 0; i < dLeth; i++) {
				TextureRegion tex;
				if (!isThree(id)) {
					// Textures alternate by the current count, offset by one when a tail segment
					// sits at the end so the pattern keeps its parity; skin 17 cycles three
					// textures instead.
					if ((bodys.size - (hasTail(id) ? 1 : 0)) % 2 == 0)
						tex = body1;
					else
						tex = body2;
				} else {
					if (bodys.size % 3 == 0)
						tex = body1;
					else if (bodys.size % 3 == 1)
						tex = body2;
					else
						tex = body3;
				}
				SnakeBody body = new SnakeBody(game, tex, false);
				if (hasTail(id)) {
					body.setWreck(i % 2 == 0 ? wreck1 : wreck2);
					// With a tail skin, new segments go just before the last one so the tail stays
					// at the end; removals below take index size - 2 for the same reason.
					bodys.insert(bodys.size - 1, body);
				} else {
					bodys.add(body);
				}
			}
			// Every segment is rescaled to the new count, so the whole snake thickens or thins
			// together.
			for (SnakeBody body : bodys)
				body.growUp(nowLeth);
		} else if (dLeth < 0) {
			for (int i = 0; i < -dLeth; i++) {
				if (hasTail(id))
					bodys.removeIndex(bodys.size - 2);
				else
					bodys.pop();
			}
			for (SnakeBody body : bodys)
				body.growUp(nowLeth);
		}
	}

	public void act(float delta) {
		super.act(delta);
		// 死亡检查
		isDead();
		if (isAI) {
			update();
			// Speeding up runs a second move step in the same frame, doubling the distance, and
			// drops beans, but only while the score is above DEFAULT_LENGTH.
			if (isSpeedUp && lenth > DEFAULT_LENGTH) {
				update();
				createSpeedUpBeans();
			}
			AI();
		}
	}

	public void setAngle(float r) {
		toAngle = angle = r;
	}

	private void update() {
		// Eases the drawn heading toAngle toward the target angle by 0.1 rad per call. When the
		// product of the two is below -(π/2)², ab flips the direction so the turn crosses ±π. For
		// angle 3.0 and toAngle -3.0 the product is -9, so toAngle steps to -3.1, then -3.2, then
		// wraps to about 3.08.
		if (Math.abs(angle - toAngle) < 0.1f) {
			toAngle = angle;
		} else {
			int ab = toAngle * angle < squarePI ? -1 : 1;
			if (toAngle < angle)
				toAngle += ab * 0.1f;
			else
				toAngle -= ab * 0.1f;
			if (toAngle > Math.PI)
				toAngle -= Math.PI * 2;
			else if (toAngle < -Math.PI)
				toAngle += Math.PI * 2;
		}
		// Heading 0 moves along +y and positive angles turn toward -x, covering speed units per
		// call.
		vx = -(float) (Math.sin(toAngle) * speed);
		vy = (float) (Math.cos(toAngle) * speed);
		head.setCenter(head.getCenter().x + vx, head.getCenter().y + vy);
		lab_name.setPosition(head.getCenter().x, head.getCenter().y + 40, Align.center);
		// 普通身体跟随头移动
		head.path.add(head.getCenter().cpy());
		// A copy is pushed because getCenter returns one shared vector; dropping the oldest entry
		// keeps the history at seven.
		head.path.removeIndex(0);
		SnakeBody pref = head;
		for (int i = 1; i < bodys.size; i++) {
			SnakeBody now = bodys.get(i);
			now.setRotation(pref.angles.first());
			now.setHinge(pref.path.first());
			pref = now;
		}
		// The head's rotation is pushed after the segments have read its queue, so they use the
		// earlier values.
		this.setRotation((float) (toAngle / Math.PI * 180));
		collision(beans);
	}

	/**
	 * 每次下个行为的间隔时间
	 * 
	 * @return
	 */
	private int getIntervalTime() {
		// Hard mode gives a timeout of 20 to 40 calls before a new target is chosen, otherwise 80
		// to 120.
		boolean isHard = (boolean) game.getUserData("isHard");
		return isHard ? MathUtils.random(20, 40) : MathUtils.random(80, 120);
	}

	private void AI() {
		// 获得新的目标点
		if (!isWalk) {
			// Starts a walk toward a random point 100 to 400 units away, with a timeout of 120 to
			// 240 calls.
			isWalk = true;
			isSpeedUp = false;
			double r = MathUtils.random(MathUtils.PI2);
			int len = MathUtils.random(100, 400);
			end.x = (float) (head.getCenter().x - Math.cos(r) * len);
			end.y = (float) (head.getCenter().y - Math.sin(r) * len);
			intervalTime = MathUtils.random(120, 240);
		} else {
			// Aims at the target and projects a probe point tentacleLength ahead along that
			// heading. With r = angle - π/2, subtracting (cos r, sin r) equals adding the heading
			// vector (-sin angle, cos angle).
			angle = getAngle(head.getCenter().x, head.getCenter().y, end.x, end.y);
			double r = angle - Math.PI / 2;
			tmp.x = (float) (head.getCenter().x - Math.cos(r) * tentacleLength);
			tmp.y = (float) (head.getCenter().y - Math.sin(r) * tentacleLength);
			// If the probe leaves the world group, a random point on the background becomes the
			// new target.
			if (!game.isContains(world, tmp.x + world.getX(), tmp.y + world.getY())) {
				// 出圈重新获得攻击点
				end.set(MathUtils.random(ActorBg.getW()), MathUtils.random(ActorBg.getH()));
				intervalTime = getIntervalTime();
			} else {
				// 判断攻击点有没有杂碎
				boolean isDANGER = false;
				// Obstacle probing runs on one call in seven: after the reset to 5, the
				// post-decrement test is false for 5 down to 0 and true at -1.
				if (def_Obstacle-- < 0) {
					def_Obstacle = 5;
					for (ActorSkull skull : skulls) {
						if (skull.lineHit(head.getCenter(), tmp)) {
							isDANGER = true;
							// A hit on the center probe retargets to a point one unit from the
							// head. Once the head's bounding rectangle contains it, the walk ends
							// below and a fresh random target is drawn.
							end.set(head.getCenter().x - (float) Math.cos(-r), head.getCenter().y - (float) Math.sin(-r));
							intervalTime = getIntervalTime();
							break;
						} else {
							// 更新触手2*2检修拱门的终点、前
							tmp0.set((float) Math.cos(angle) * 100, (float) Math.sin(angle) * 100);
							tmp1.set(tmp.x + tmp0.x, tmp.y + tmp0.y);
							tmp2.set(head.getCenter().x + tmp0.x, head.getCenter().y + tmp0.y);
							if (skull.lineHit(tmp2, tmp1)) {
								isDANGER = true;
								end.set(head.getCenter().x - tmp0.x * 10, head.getCenter().y - tmp0.y * 10);
								intervalTime = getIntervalTime();
								break;
							}
							// 更新触手2*2检修拱门的终点、后
							tmp1.set(tmp.x - tmp0.x, tmp.y - tmp0.y);
							tmp2.set(head.getCenter().x - tmp0.x, head.getCenter().y - tmp0.y);
							if (skull.lineHit(tmp2, tmp1)) {
								isDANGER = true;
								end.set(head.getCenter().x + tmp0.x * 10, head.getCenter().y + tmp0.y * 10);
								intervalTime = getIntervalTime();
								break;
							}
						}
					}
					// 其他蛇的攻击
					for (Snake snake : snakes) {
						if (snake == this)
							continue;
						if (snake.lineHit(head.getCenter(), tmp)) {
							isDANGER = true;
							end.set(head.getCenter().x - (float) Math.cos(-r), head.getCenter().y - (float) Math.sin(-r));
							intervalTime = getIntervalTime();
							break;
						} else {
							// 更新触手2*2检修拱门的终点、前
							tmp0.set((float) Math.cos(angle) * 100, (float) Math.sin(angle) * 100);
							tmp1.set(tmp.x + tmp0.x, tmp.y + tmp0.y);
							tmp2.set(head.getCenter().x + tmp0.x, head.getCenter().y + tmp0.y);
							if (snake.lineHit(tmp2, tmp1)) {
								isDANGER = true;
								end.set(head.getCenter().x - tmp0.x * 10, head.getCenter().y - tmp0.y * 10);
								intervalTime = getIntervalTime();
								break;
							}
							// 更新触手2*2检修拱门的终点、后
							tmp1.set(tmp.x - tmp0.x, tmp.y - tmp0.y);
							tmp2.set(head.getCenter().x - tmp0.x, head.getCenter().y - tmp0.y);
							if (snake.lineHit(tmp2, tmp1)) {
								isDANGER = true;
								end.set(head.getCenter().x + tmp0.x * 10, head.getCenter().y + tmp0.y * 10);
								intervalTime = getIntervalTime();
								break;
							}
						}
					}
				}
				// 判断爆点豆
				if (def_eatBigBean-- < 0) {
					def_eatBigBean = DEFAULT_LENGTH;
					if (!isDANGER) {
						// 寻找积分豆（9格查询，每格取第一个）
						final Vector2 center = head.getCenter();
						for (int x = -1; x < 2; x++) {
							for (int y = -1; y < 2; y++) {
								final String id = (int) (center.x / 300 + x) + "x"
										+ (int) (center.y / 300 + y);
								final Array<ActorBean> item = beans.get(id);
								if (item == null)
									continue;
								for (final ActorBean bean : item) {
									// Only DEAD_BEAN beans within about 245 units (squared
									// distance under 60000) are chased, with speed-up switched on.
									boolean isCanEat = bean.type == ActorBean.DEAD_BEAN
											&& Vector2.dst2(head.getCenter().x, head.getCenter().y, bean.getX(Align.center),
													bean.getY(Align.center)) < 60000;
									if (isCanEat) {
										isSpeedUp = true;
										end.set(bean.getX(Align.center), bean.getY(Align.center));
										intervalTime = getIntervalTime();
										// This break leaves only the current cell's list, so a
										// match in a later cell overrides an earlier one.
										break;
									}
								}
							}
						}
					}
				}
				// The walk ends when its timeout runs out or the head's bounds reach the target;
				// the next call then draws a new target.
				if (intervalTime-- < 0) {
					intervalTime = MathUtils.random(120, 240);
					isWalk = false;
				} else if (head.getBoundingRectangle().contains(end.x, end.y)) {
					intervalTime = MathUtils.random(120, 240);
					isWalk = false;
				}
			}
		}
	}

	/**
	 * 检测死亡
	 */
	private void isDead() {
		// AI : byHead
		// User : box\byHead
		if (def_dead-- > 0)
			return;
		else
			def_dead = 1;
		// The checks below run on every second call, as def_dead alternates between 1 (skip) and 0
		// (check, then reset).
		for (Snake snake : snakes) {
			if (snake == this)
				continue;
			// Dies on touching any part of another snake, but a head-to-head touch kills only the
			// longer snake's opponent. With lengths 50 and 40 the snake of 40 dies, and with equal
			// lengths both survive.
			if (snake.pointHit(head.getCenter(), head.getRadius(), lenth)) {
				// 自己死亡
				createDeathBeans();
				remove();
				// The snake removes itself from the shared list and returns at once, so no later
				// check in this call touches it.
				snakes.removeValue(this, true);
				if (!isAI) {
					stageGame.showGameOver();
				} else {
					if (!stageGame.isGameOver)
						game.playSound(R2.music_kill);
					// A dead AI snake is replaced by a new one, and the kill is counted when the
					// snake it hit is the player's.
					stageGame.createSnake(false);
					if (!snake.isAI) {
						stageGame.refushKill();
					}
				}
				return;
			}
		}
		// Skull contact kills whatever the length.
		for (ActorSkull skull : skulls) {
			if (skull.pointHit(head.getCenter(), head.getRadius())) {
				createDeathBeans();
				remove();
				snakes.removeValue(this, true);
				if (!isAI) {
					stageGame.showGameOver();
				} else {
					if (!stageGame.isGameOver)
						game.playSound(R2.music_kill);
					stageGame.createSnake(false);
				}
				return;
			}
		}
	}

	/**
	 * 玩家死亡监测
	 */
	public void userDead() {
		// Ends the game for the player when tmp, offset by the screen center, falls outside the
		// world group.
		if (!game.isContains(world, tmp.x + game.getCenterX(), tmp.y + game.getCenterY())) {
			createDeathBeans();
			remove();
			snakes.removeValue(this, true);
			stageGame.showGameOver();
		}
	}

	/**
	 * 创建加速豆
	 */
	public void createSpeedUpBeans() {
		// Drops one bean on one call in twelve: the countdown is tested before the decrement and
		// reset to 10.
		if (def_speedUpBean-- < 0) {
			def_speedUpBean = 10;
			ActorBean bean = new ActorBean(game, ActorBean.SPEED_BEAN);
			// The bean appears at the last segment's center and is placed second among the world's
			// children, so it draws behind actors that come later.
			bean.setPosition(bodys.peek().getCenter().x, bodys.peek().getCenter().y, Align.center);
			world.addActorAt(1, bean);
			String id = (int) (bean.getX(Align.center) / 300) + "x"
					+ (int) (bean.getY(Align.center) / 300);
			Array<ActorBean> item = beans.get(id);
			// A bean landing in a cell with no list is shown but never registered, so the
			// collision scans cannot find it.
			if (item != null)
				item.add(bean);
			// Each dropped bean costs one point of length, and the segments are resynced.
			lenth--;
			refushLenth();
		}
	}

	/**
	 * 飞动物豆
	 */
	public void createDeathBeans() {
		// Turns each non-head segment into a bean at its position.
		for (SnakeBody body : bodys) {
			if (body.isHead)
				continue;
			// 飞动物豆普通蛇移动的数据
			createBean(body);
		}
	}

	private void createBean(SnakeBody body) {
		// 飞豆
		ActorBean bean = new ActorBean(game, body);
		// Jitters the bean by up to 5 units on each axis and files it in its grid cell, as
		// createSpeedUpBeans does.
		bean.setPosition(body.getCenter().x + MathUtils.random(-5, 5), body.getCenter().y + MathUtils.random(-5, 5), Align.center);
		world.addActorAt(1, bean);
		String id = (int) (bean.getX(Align.center) / 300) + "x"
				+ (int) (bean.getY(Align.center) / 300);
		Array<ActorBean> item = beans.get(id);
		if (item != null)
			item.add(bean);
	}

	/**
	 * 触手是否碰撞目标体身体（角度调整时候用）
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public boolean lineHit(final Vector2 start, final Vector2 end) {
		for (SnakeBody body : bodys) {
			// intersectSegmentCircle takes a squared radius, so each segment counts as a circle
			// whose radius is its unscaled sprite height.
			if (Intersector.intersectSegmentCircle(start, end, body.getCenter(), body.getHeight() * body.getHeight()))
				return true;
		}
		return false;
	}

	/**
	 * 相互检测碰撞死亡
	 * 
	 * @param head
	 * @return
	 */
	public boolean pointHit(Vector2 head, float r, int playerLenth) {
		// Returns on the first overlapped segment, from head to tail. Only a head overlap, when
		// this snake is no longer than playerLenth, reports no hit.
		boolean flag = true;
		for (SnakeBody body : bodys) {
			float d = Vector2.dst(head.x, head.y, body.getCenter().x, body.getCenter().y);
			if (d < body.getRadius() + r) {
				if (body.isHead && lenth <= playerLenth)
					flag = false;
				return flag;
			}
		}
		return false;
	}

	public double getAngle(float x1, float y1, float x2, float y2) {
		// Heading from the first point to the second, in the same convention as update: a target
		// straight above gives 0, and one to the left gives a positive angle.
		return (float) Math.atan2(x1 - x2, y2 - y1);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws from tail to head so the head ends up on top.
		for (int i = bodys.size - 1; i > -1; i--) {
			Sprite sprite = bodys.get(i);
			sprite.draw(batch, parentAlpha);
		}

		if (!isAI) {
			// The player's label is placed here because act runs update, which places AI labels,
			// only for AI snakes.
			lab_name.setPosition(head.getCenter().x, head.getCenter().y + 40, Align.center);
		}
		lab_name.draw(batch, parentAlpha);
	}

}
