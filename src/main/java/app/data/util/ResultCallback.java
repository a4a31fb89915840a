package app.data.util;

/**
 * 结果回调
 */
public interface ResultCallback {
    /**
     * 完成
     */
    void onComplete();

    /**
     * 取消
     */
    void onCancel();

    /**
     * 错误
     */
    void onError();
}
