// Stand-in for com.bafenyi.zh.bafenyilib.request.BFYRequestListener, the request callbacks of the
// maker's own SDK (not served).
package com.bafenyi.zh.bafenyilib.request;

import java.util.ArrayList;

public class BFYRequestListener {

    public interface getMoreAppPicResult {
        void onResult(boolean success, ArrayList<String> picUrls);
    }
}
