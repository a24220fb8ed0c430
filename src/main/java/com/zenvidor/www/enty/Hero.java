/*
 * A plain mutable holder for one ranking row; the count is kept as text.
 */
package com.zenvidor.www.enty;

/**
 * 英雄榜的一行：昵称与排名依据的数值(邀请人数、家族人数或佣金)
 */
public class Hero {
    public String nickname;
    public String count;
}
