/*
 * Banner item holding one drawable resource id for ImageAdapter to show.
 */
package app.day.loucldapp.bean;

/**
 * 轮播图
 */
public class DateBean {
    private int imageRes;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
