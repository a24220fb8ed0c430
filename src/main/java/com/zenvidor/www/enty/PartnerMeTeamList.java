/*
 * A plain holder for one fan or member row; all three values stay strings, commission included.
 */
package com.zenvidor.www.enty;

/**
 * 粉丝或家族成员的一行
 */
public class PartnerMeTeamList {
    public String nickname;
    public String reg_time;
    public String commission;
}
