/*
 * Requests advertising identifiers through the miitmdid SDK's MdidSdkHelper and reports the
 * outcome to one IdCallback given at construction. requestDeviceIds initialises the SDK with this
 * object as listener; some init return codes fail at once with a message, while one code leaves
 * the answer to a later OnSupport call. OnSupport then forwards the OAID, or fails when no
 * supplier arrives.
 */
package app.data.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class DeviceIdHelper implements IIdentifierListener {
    public interface IdCallback {
        void onSuccess(@NonNull String oaid);
        void onFailure(@NonNull String errorMsg);
    }
    
    /**
     * Public and may be null; every use checks it first, so with no callback results are simply
     * dropped.
     */
    public IdCallback callback;
    
    public DeviceIdHelper(IdCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Only the OAID is passed on. The support flag isSupport is not checked, so a non-null supplier always
     * reaches onSuccess, and the OAID may be empty.
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // A null supplier is the only case OnSupport reports as a failure.
        if (idSupplier == null) {
            if (callback != null) {
                callback.onFailure("不支持");
            }
            return;
        }
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        
        if (callback != null) {
            callback.onSuccess(oaid);
        }
    }
    
    public final int initMdidSdk(Context context) {
        // Registers this object as the SDK listener, so asynchronous results arrive in OnSupport;
        // the returned code is what requestDeviceIds branches on.
        return MdidSdkHelper.InitSdk(context, true, this);
    }
    
    public void requestDeviceIds(Context context) {
        Log.i("DemoHelper2", "getDeviceIds: ");
        int errCode;
        try {
            // Any exception becomes code 0, which matches no branch below, so the failure is
            // reported here.
            errCode = initMdidSdk(context);
        } catch (Exception e) {
            errCode = 0;
            if (callback != null) {
                callback.onFailure("初始化出错");
            }
        }
        
        // Each matched failure code maps to one message; the branch left empty waits for
        // OnSupport, and any unmatched code, including 0 from the catch, gets no further callback
        // here.
        if (errCode == 1008612) {
            if (callback != null) {
                callback.onFailure("不支持的设备");
            }
        } else if (errCode == 1008613) {
            if (callback != null) {
                callback.onFailure("加载配置文件出错");
            }
        } else if (errCode == 1008611) {
            if (callback != null) {
                callback.onFailure("不支持的设备厂商");
            }
        } else if (errCode == 1008614) {
            // 异步回调，等待结果
        } else if (errCode == 1008615) {
            if (callback != null) {
                callback.onFailure("反射调用出错");
            }
        }
    }
}
