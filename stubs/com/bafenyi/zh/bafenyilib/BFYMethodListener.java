// Stand-in for com.bafenyi.zh.bafenyilib.BFYMethodListener, the callback interfaces of the maker's
// own SDK (not served). The names of the update and score/share callbacks are our own.
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

public interface BFYMethodListener {

    interface ITenseCityCallback {
        void onShowResult(boolean tenseCity, boolean success, String city, String msg);
    }

    interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType showUpdateType);
    }

    interface ActiveWindowCallback {
        void onResult(Enum.ShowActiveWindowType showActiveWindowType);
    }
}
