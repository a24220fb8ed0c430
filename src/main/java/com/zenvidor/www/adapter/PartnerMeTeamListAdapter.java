/*
 * Renders fan rows as the nickname, registration time and commission strings, inside
 * FooterAdapter's header, row and footer layout.
 */
package com.zenvidor.www.adapter;

import android.content.Context;

import com.zenvidor.www.enty.PartnerMeTeamList;

import java.util.List;

/**
 * 粉丝列表：昵称、注册时间、佣金
 */
public class PartnerMeTeamListAdapter extends FooterAdapter<PartnerMeTeamList> {

    public PartnerMeTeamListAdapter(Context context, List<PartnerMeTeamList> list) {
        super(context, list);
    }

    @Override
    protected String[] row(PartnerMeTeamList item, int index) {
        // Values are shown as they are; index is not used because fan rows carry no rank.
        return new String[]{item.nickname, item.reg_time, item.commission};
    }
}
