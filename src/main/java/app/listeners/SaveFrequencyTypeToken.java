/*
 * Subclasses Gson's TypeToken so getType() yields List<SaveFrequencyBean>; the activity argument
 * is ignored.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.NewNoticeActivity;
import com.vr9.cv62.tvl.bean.SaveFrequencyBean;

import java.util.List;

public class SaveFrequencyTypeToken extends TypeToken<List<SaveFrequencyBean>> {

    public SaveFrequencyTypeToken(NewNoticeActivity activity) {

    }
}
