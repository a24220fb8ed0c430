/*
 * Fills ranking rows with a 1-based rank, the nickname and the count, inside FooterAdapter's paged
 * list.
 */
package com.zenvidor.www.adapter;

import android.content.Context;

import com.zenvidor.www.enty.Hero;

import java.util.List;

/**
 * 英雄榜：名次、昵称、数值
 */
public class HeroAdapter extends FooterAdapter<Hero> {

    public HeroAdapter(Context context, List<Hero> list) {
        super(context, list);
    }

    @Override
    protected String[] row(Hero item, int index) {
        // index starts at 0 with the first data row, so the first element shows rank 1.
        return new String[]{String.valueOf(index + 1), item.nickname, item.count};
    }
}
