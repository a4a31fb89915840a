package app.data.util;

/**
 * 断食状态消息（EventBus）
 * 1 断食结束，2/3/4 达到 30%/60%/99%，5 结束弹窗关闭，6 提前结束断食
 */
public class FastingEvent {
    /**
     * Holds one of the codes above; nothing in this class checks the value.
     */
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
