/*
 * Loads the log of messages linked to one message id and hands the listener a filtered list.
 * appendParams sends the id as "msgid". parseExtra runs handleAd, which turns the "content" array
 * into Msg objects and normalises each sender against the stored user. Only messages with a
 * non-blank body are kept in the messages field, which is then passed to the listener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据消息id获取message log
 * 
 * @see net.ot24.et.logic.entity.Msg
 * 
 */
public class MessageLogTask extends BaseTask {

    /**
     * Filled by handleAd and handed to MessageLogListener; entries are only ever appended to it.
     */
    List<Msg> messages = new ArrayList<Msg>();

    private Msg message;

    public MessageLogTask(Context context, Msg msg, boolean autoLoading) {
        super(context, "message/log", autoLoading);
        this.message = msg;
        setCancelable(false);
    }

    @Override
    public void appendParams(JSONObject json) throws JSONException {
        json.put("method", "message.log");
        JSONObject param = new JSONObject();
        param.put("msgid", message.getId());
        json.put("param", param);
    }

    @Override
    public void parseExtra(JSONObject json) throws JSONException {
        handleAd(json);
        ((MessageLogListener) callback).onLogsLoaded(messages);
    }

    /**
     * Works in two passes: first every array entry becomes a Msg, with the single-letter keys
     * passed to the constructor in the order shown; then each Msg is rewritten and filtered.
     * getString throws on any missing required key, which aborts the whole parse.
     */
    void handleAd(JSONObject json) throws JSONException {
        JSONArray JArray = json.getJSONArray("content");
        List<Msg> lstMessages = new ArrayList<Msg>();
        if (JArray != null && JArray.length() > 0) {
            for (int i = 0; i < JArray.length(); i++) {
                JSONObject MsgJObject = (JSONObject) JArray.get(i);

                String id = MsgJObject.getString("i");
                String title = MsgJObject.getString("t");
                String send = MsgJObject.getString("h");
                String msg = MsgJObject.getString("b");
                String ts = MsgJObject.getString("w");
                String touchframe = MsgJObject.getString("e");
                String adframe = MsgJObject.getString("r");

                // "from" and "to" are optional and default to the empty string when absent.
                String from = "";
                if (MsgJObject.has("from")) {
                    from = MsgJObject.getString("from");
                }

                String to = "";
                if (MsgJObject.has("to")) {
                    to = MsgJObject.getString("to");
                }

                Msg msgl = new Msg(id, send, msg, title, ts, touchframe,
                        adframe, from, to);

                lstMessages.add(msgl);
            }
        }
        User user = User.getFromDB();
        for (int i = 0; i < lstMessages.size(); i++) {
            Msg obj = lstMessages.get(i);
            // A sender that differs from the stored user's uid becomes null, and anything else
            // becomes that uid. For uid "100": from "100" stays "100", from "200" becomes null,
            // and an absent sender, read as "", also becomes null.
            if (obj.getFrom() != null
                    && !obj.getFrom().equals(user.getUid())) {
                obj.setFrom(null);
            } else {
                obj.setFrom(user.getUid());
            }
            // Entries whose body is null, empty or only whitespace are dropped, so the listener
            // may get fewer messages than the array held.
            if (obj.getBody() != null && obj.getBody().trim().length() > 0) {
                messages.add(obj);
            }
        }
    }
}
