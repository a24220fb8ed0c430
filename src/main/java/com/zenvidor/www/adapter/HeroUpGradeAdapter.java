/*
 * A second ranking list that keeps HeroAdapter's rank, nickname and count rows unchanged.
 */
package com.zenvidor.www.adapter;

import android.content.Context;

import com.zenvidor.www.enty.Hero;

import java.util.List;

/**
 * 合伙人英雄榜，行与 HeroAdapter 相同
 */
public class HeroUpGradeAdapter extends HeroAdapter {

    public HeroUpGradeAdapter(Context context, List<Hero> list) {
        super(context, list);
    }
}
