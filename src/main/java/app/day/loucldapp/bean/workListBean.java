/*
 * Shape of the job-list answer: a data list of jobs, each with an id, a title and a position as
 * plain get/set pairs. data stays null until it is set, and the list adapters read only each job's
 * title.
 */
package app.day.loucldapp.bean;

import java.util.List;

/**
 * 兼职列表返回
 */
public class workListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private int postion;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }
    }
}
