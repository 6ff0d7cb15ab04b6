/*
 * Banner adapter that puts each DateBean into the banner library's image holder by its drawable
 * resource id, so banner pictures come only from app resources.
 */
package app.day.loucldapp.adpater;

import app.day.loucldapp.bean.DateBean;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 轮播图适配器
 */
public class ImageAdapter extends BannerImageAdapter<DateBean> {

    public ImageAdapter(List<DateBean> dateBeans) {
        super(dateBeans);
    }

    @Override
    public void onBindView(BannerImageHolder holder, DateBean data, int position, int size) {
        holder.imageView.setImageResource(data.getImageRes());
    }
}
