/*
 * Job list adapter: the base adapter inflates the given row layout for each job, and convert()
 * writes only the job's title into that row.
 */
package app.day.loucldapp.adpater;

import android.content.Context;

import app.day.loucldapp.R;
import app.day.loucldapp.bean.workListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 兼职列表适配器：每行显示兼职标题
 */
public class SJrbzAdpater extends BaseQuickAdapter<workListBean.DataBean, BaseViewHolder> {

    /**
     * The row layout must hold a TextView with id job_title, because convert() fills that view.
     */
    public SJrbzAdpater(int layoutResId, List<workListBean.DataBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, workListBean.DataBean item) {
        helper.setText(R.id.job_title, item.getTitle());
    }
}
