/*
 * Holds two fixed string tables used by the game: five coded message strings and five
 * player-facing prompts. Each prompt describes an in-game purchase and the text-message charge it
 * costs, which the player confirms before buying.
 */
package com.valroto.common;

public class Const {

	public static final String smsContent[] = {
		"0211C3205411022176986911022176916601MC099750000000000000000000000000",
		"0411C3205411022176986911022176916201MC099750000000000000000000000000",
		"0211C3205411022176986911022176916301MC099750000000000000000000000000",
		"0211C3205411022176986911022176916401MC099750000000000000000000000000",
		"0211C3205411022176986911022176916501MC099750000000000000000000000000",
		};
	public static final String tipContent[]={
			"复活功能，复活即可获得3条命，继续本关游戏，点击确定将会发送一条2元短信,不含通信费。",
			"动动手指你就会成为海洋的霸主，本游戏购买成功后，重新开始游戏不需付费，需信息费4元（不含通信费），是否确认开启？",
			"购买辣椒水，小鱼变得狂躁，有效时间内变强大（20秒），可以更高等，点击确定将会发送一条2元短信，不含通信费",
			"购买生命水,增加一条生命,点击确定将会发送一条2元短信，不含通信费。",
			"购买无敌水,可以使小鱼有效时间内（20秒）不会有生命危险,点击确定将会发送一条2元短信，不含通信费。"
	};
}
