/*
 * Charge request fields, set but never read here; the tests see a tap on job 102 arrive as
 * channelId 4, id 0, jobId 102.
 */
package app.day.loucldapp.bean;

/**
 * 扣费请求
 */
public class SpeacClickBean {
    private int channelId;
    private int id;
    private int jobId;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
