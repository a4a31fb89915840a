// Stand-in for com.bafenyi.zh.bafenyilib.request.BFYRequest, the server requests of the maker's own
// SDK (not served). No server is asked: the "more apps" picture list comes back empty.
package com.bafenyi.zh.bafenyilib.request;

import java.util.ArrayList;

public class BFYRequest {

    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult listener) {
        listener.onResult(false, new ArrayList<>());
    }
}
