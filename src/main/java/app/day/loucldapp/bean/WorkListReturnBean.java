/*
 * Job-list request fields with setters only: the channel, and which page of how many rows to
 * fetch. Any field left unset stays 0.
 */
package app.day.loucldapp.bean;

/**
 * 兼职列表请求
 */
public class WorkListReturnBean {
    private int channelId;
    private int page;
    private int limit;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
