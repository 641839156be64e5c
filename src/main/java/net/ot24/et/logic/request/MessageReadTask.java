/*
 * Marks messages as read by sending their ids, in list order, as the "msgid" array of a
 * "message.asread" request; an empty list sends an empty array. Error toasts and the no-network
 * notice are disabled, and the reply only triggers onMarked.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.List;

import net.ot24.et.logic.entity.Msg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReadTask extends BaseTask {
    List<Msg> messages;

    public MessageReadTask(Context context, List<Msg> read) {
        super(context, "message/asread", false);
        this.messages = read;
        setToastOnError(false);
        setShowNoNetwork(false);
    }

    @Override
    public void appendParams(JSONObject j) throws JSONException {
        j.put("method", "message.asread");
        JSONObject obj = new JSONObject();
        JSONArray msgids = new JSONArray();
        for (Msg m : messages) {
            msgids.put(m.getMsgid());
        }
        obj.put("msgid", msgids);
        j.put("param", obj);
    }

    @Override
    public void parseExtra(JSONObject resp) {
        ((MessageReadCallback) callback).onMarked();
    }

}
