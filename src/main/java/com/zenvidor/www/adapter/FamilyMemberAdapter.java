/*
 * Shows family members with exactly the fan-list row of nickname, registration time and
 * commission, paged with the shared loading footer.
 */
package com.zenvidor.www.adapter;

import android.content.Context;

import com.zenvidor.www.enty.PartnerMeTeamList;

import java.util.List;

/**
 * 家族成员，行与 PartnerMeTeamListAdapter 相同
 */
public class FamilyMemberAdapter extends PartnerMeTeamListAdapter {

    public FamilyMemberAdapter(Context context, List<PartnerMeTeamList> list) {
        super(context, list);
    }
}
