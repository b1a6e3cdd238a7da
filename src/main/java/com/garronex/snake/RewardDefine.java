/*
 * Turns a count of login days and a reward index into a diamond amount by finding the day range,
 * then reading that row of the diamond table.
 */
package com.garronex.snake;

public class RewardDefine {
	//钻石
	public static final int[][] damonds={{5,5,10,10},{10,10,15,15},{15,15,20,20}};
	//冷却时间
	public static final int[] piggyTime={0,2,4,6};
	//登陆天数
	public static final int[][] days={{1,3},{4,6},{7,9}};
	//获得对应天数冷却时间后的钻石数


	public static int getDamonds(int logninDays,int num){
		//判断天数
		if (num>3)return 0;
		if (logninDays>=9)logninDays=9;
		for (int i = 0; i < days.length; i++) {
			// For example, logninDays 5 falls in {4,6}, so num 2 returns damonds[1][2] = 15; days
			// below 1 match no range and return 0.
			if (logninDays >= days[i][0] && logninDays <= days[i][1]) {
				return damonds[i][num];
			}
		}

		return 0;

	}
}
