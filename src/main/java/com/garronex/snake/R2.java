package com.garronex.snake;

/**
 * Asset paths relative to the asset root, with pictures under image/ and audio under music/. The
 * fields are static but not final, so any code may reassign one, and every later read sees the new
 * path.
 */
public class R2 {
    public static String title = "image/title.png"; //主游戏界面的蛇头，贪吃蛇logo
    public static String load_bg = "image/loading0.png"; //加载界面的背景和标题
    public static String load_top = "image/loading1.png"; //加载界面中间的蛇，在正中央处移动
    public static String waiting = "image/waiting.png"; //加载界面的等待图标
    public static String bg = "image/bg.png"; //主游界面的大背景图
    public static String start_infinity = "image/start_infinity.png"; //无尽模式按钮
    public static String start_limit = "image/start_limit.png"; //限时模式
    public static String start_hard = "image/start_hard.png"; //挑战模式
    public static String btn_rank = "image/btn_rank.png"; //排行榜按钮图标
    public static String btn_rule = "image/btn_rule.png"; //游戏规则按钮图标
    public static String btn_set = "image/btn_set.png";   //游戏设置按钮图标
    public static String btn_skin = "image/btn_skin.png"; //皮肤商店按钮图标
    public static String btn_free = "image/btn_free.png"; //免费金币按钮图标
    public static String btn_gift = "image/btn_gift.png"; //礼包按钮图标
    public static String coin_bar = "image/coin_bar.png"; //金币背景图标,本头顶金币条背景
    public static String coin_bar2 = "image/coin_bar2.png"; //金币背景图标,rank,shop,set,dialog背景图
    public static String menu_bg = "image/menu_bg.png"; //玩家头像的背景框和限时模式界面右上角的难度等级
    public static String head_nick = "image/head_nick.png";  //玩家头像和掉落比例，挑战模式界面左上角的角色头部
    public static String guide = "image/guide.png"; //新游戏开始指引界面的文字和手指
    public static String gameui_direction_in = "image/gameui_direction_in.png"; //主游戏摇杆背景条
    public static String gameui_direction_out = "image/gameui_direction_out.png"; //主游戏摇杆滑块
    public static String gameui_speedup = "image/gameui_speedup.png"; //主游戏加速按钮
    public static String gameui_rank_item_bg = "image/gameui_rank_item_bg.png"; //主游戏实时排名条背景图
    public static String gameui_rank_1_bg = "image/gameui_rank_1_bg.png"; //主游戏排名第一的背景图
    public static String gameui_rank_2_bg = "image/gameui_rank_2_bg.png"; //主游戏排名第二的背景图
    public static String gameui_rank_3_bg = "image/gameui_rank_3_bg.png"; //主游戏排名第三的背景图
    public static String set_bg = "image/set_bg.png"; //排行榜、皮肤商店界面的背景图
    public static String dialog_bg = "image/dialog_bg.png"; //小对话框背景图
    public static String zhezhao = "image/zhezhao.png"; //弹窗之前的遮罩
    public static String dead_head = "image/dead_head.png"; //小蛇死亡后头部散开的图标
    public static String num_coin = "image/num_coin.png"; //签到金币的数值
    public static String num_reward = "image/num_reward.png"; //奖励金币数字
    public static String num_time = "image/num_time.png"; //时间数字
    public static String num_price = "image/num_price.png"; //价格数字
    public static String num_score = "image/num_score.png"; //分数数字
    public static String word_receive = "image/word_receive.png"; //文字‘领取’
    public static String skin_bg = "image/skin_bg.png"; //皮肤商店中小蛇背景图
    /**
     * Shares its comment with skin_bg above but points at a different file, so go by the path
     * rather than the comment.
     */
    public static String buy_item_bg = "image/buy_item_bg.png"; //皮肤商店中小蛇背景图
    /**
     * The field name differs from the file name current_skin.png, so search by path when renaming
     * the asset.
     */
    public static String current_item = "image/current_skin.png"; //皮肤商店中当前图
    public static String buy_coin = "image/buy_coin.png"; //皮肤商店中金币图
    /**
     * Points at word_has_buy.png and is unrelated to the HAS_BUY preference key in Settings.
     */
    public static String has_buy = "image/word_has_buy.png"; //皮肤商店中文字已购买
    public static String setting_btn_normal = "image/setting_btn_normal.png"; // 设置界面的normal开关
    public static String setting_btn_select = "image/setting_btn_select.png"; // 设置界面的select开关
    public static String title_over = "image/title_over.png"; //游戏结束界面标题
    public static String word_wechat = "image/word_wechat.png"; //游戏结束界面 微信好友
    public static String word_result = "image/word_result.png"; //游戏结束界面 排行
    public static String btn_exit = "image/btn_exit.png"; //游戏结束界面 退出
    public static String btn_retry = "image/btn_retry.png"; //游戏结束界面 重试
    public static String btn_wechat = "image/btn_wechat.png"; //游戏结束界面 微信
    public static String title_comment = "image/title_comment.png"; //无尽模式退出界面 标题
    public static String word_comment = "image/word_comment.png"; //无尽模式退出界面 评论
    public static String btn_comment = "image/btn_comment.png"; //无尽模式退出界面 去评论
    public static String btn_later = "image/btn_later.png"; //无尽模式退出界面 下次
    public static String title_free = "image/title_free.png"; //免费金币界面 标题
    public static String word_watch = "image/word_watch.png"; //免费金币界面 观看视频
    public static String btn_cancel = "image/btn_cancel.png"; //免费金币界面 下次再看按钮
    public static String btn_receive = "image/btn_receive.png"; //免费金币界面 领取按钮
    public static String title_info = "image/title_info.png"; //领取界面下 标题
    public static String word_nogold = "image/word_nogold.png"; //领取界面下 无金币
    public static String btn_ok = "image/btn_ok.png"; //领取界面下 back按钮
    public static String title_set = "image/title_set.png"; //设置界面下 标题
    public static String word_control = "image/word_control.png";//设置界面下 摇杆\操作按钮
    public static String word_music = "image/word_music.png";//设置界面下 音乐\声音
    public static String setting_show_left = "image/setting_show_left.png";//设置界面下 点亮开关\向左开关
    public static String setting_show_right = "image/setting_show_right.png";//设置界面下 关闭或者向右开关
    public static String btn_close = "image/btn_close.png";//领取界面下 关闭按钮
    public static String title_shop = "image/title_shop.png"; //皮肤商店 标题
    /**
     * The digit suffix orders the shop button states: 0 no money, 1 buy, 2 bought, 3 use.
     */
    public static String btn_buy0 = "image/btn_buy0.png"; //皮肤商店 没钱购买
    public static String btn_buy1 = "image/btn_buy1.png"; //皮肤商店 购买
    public static String btn_buy2 = "image/btn_buy2.png"; //皮肤商店 已购买
    public static String btn_buy3 = "image/btn_buy3.png"; //皮肤商店 使用按钮
    /**
     * Item frames use the same suffix scheme, except that 0 is the large centre snake rather than
     * a state.
     */
    public static String buy_item0 = "image/buy_item0.png"; //皮肤商店 最后中间的一个大蛇
    public static String buy_item1 = "image/buy_item1.png"; //皮肤商店 未购买
    public static String buy_item2 = "image/buy_item2.png"; //皮肤商店 已购买
    public static String buy_item3 = "image/buy_item3.png"; //皮肤商店 使用中
    public static String btn_share = "image/btn_share.png";//游戏结束界面下 去分享
    public static String word_share = "image/word_share.png";//游戏结束界面下 分享
    public static String word_removead = "image/word_removead.png";//游戏结束界面下 去除广告按钮
    


    // 音效
    public static String music_bg = "music/bg.mp3";
    /**
     * Sound field names do not match file names: music_btn loads btnDown.mp3 and music_collect
     * loads getDiamond.mp3.
     */
    public static String music_kill = "music/kill.mp3";
    public static String music_btn = "music/btnDown.mp3";
    public static String music_collect = "music/getDiamond.mp3";
    public static String music_killed = "music/killed.mp3";




    /**
     * Unlike the paths this count is final, so a change to the number of snake textures has to be
     * made here.
     */
    public static final int TOTAL_SNAKE = 37; // 小蛇贴图个数
}
