/*
 * Plain mutable record with seven fields and a getter and setter for each. Nothing is checked, so
 * numeric fields stay 0 and strings stay null until set.
 */
package app.live;

/**
 * 记录信息
 *
 */
public class RecordInfo {
    /**
     * timestamp and createTime are plain long values, and no time unit is enforced here.
     */
    private long timestamp;       // 时间戳
    private String content;          // 内容
    private String extra;            // 备注
    private String subtitle;         // 子标题
    /**
     * An int, so counts above 2147483647 cannot be held.
     */
    private int count;            // 记录数量
    private long createTime;      // 创建时间
    private String title;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
