/*
 * Featured-jobs adapter that adds nothing to SJrbzAdpater: it takes the same arguments and shows
 * the same title rows.
 */
package app.day.loucldapp.adpater;

import android.content.Context;

import app.day.loucldapp.bean.workListBean;

import java.util.List;

/**
 * 首页精选适配器：行与 SJrbzAdpater 相同
 */
public class SyJxAdpater extends SJrbzAdpater {

    public SyJxAdpater(int layoutResId, List<workListBean.DataBean> data, Context context) {
        super(layoutResId, data, context);
    }
}
