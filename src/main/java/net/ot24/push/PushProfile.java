/*
 * Holds the push-service connection settings as a Serializable value that PushLauncher places in
 * an intent. The host, user, password, token and topic strings can be saved to and restored from
 * the default SharedPreferences under keys starting with "_push_". Saving and loading cover
 * exactly these five strings and never the topics array. isDifferentFrom compares the same five,
 * and the topics array is only ever a one-element array built from topic.
 */
package net.ot24.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;

import net.ot24.et.utils.StringUtils;

/**
 * 推送服务参数。
 */
public final class PushProfile implements Serializable {

    /**
     * The empty-string defaults match the defaults loadFromPreferences uses for absent keys, so an
     * unsaved profile and one loaded from empty preferences hold the same values.
     */
    String host = "";
    String user = "";
    String password = "";
    String token = "";
    String topic = "";
    /**
     * Null until refreshTopics runs. getTopics returns the array last built, so a later change to
     * topic shows up only after refreshTopics is called again.
     */
    String[] topics = null;

    public void loadFromPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        host = preferences.getString("_push_host", "");
        user = preferences.getString("_push_user", "");
        password = preferences.getString("_push_pwd", "");
        token = preferences.getString("_push_token", "");
        topic = preferences.getString("_push_topic", "");
    }

    public void saveToPreferences(Context context) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putString("_push_host", host);
        editor.putString("_push_user", user);
        editor.putString("_push_pwd", password);
        editor.putString("_push_token", token);
        editor.putString("_push_topic", topic);
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }

    /**
     * True when any of the five fields differs.
     */
    public boolean isDifferentFrom(PushProfile profile) {
        // Compares field by field with StringUtils.isEqual and stops at the first mismatch. The
        // topics array takes no part, and a null argument throws NullPointerException on the first
        // field access.
        return !(StringUtils.isEqual(this.host, profile.host))
                || !(StringUtils.isEqual(this.user, profile.user))
                || !(StringUtils.isEqual(this.password, profile.password))
                || !(StringUtils.isEqual(this.token, profile.token))
                || !(StringUtils.isEqual(this.topic, profile.topic));
    }

    public String getHost() {
        return host;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Builds a new one-element array on every call and leaves the cached topics field untouched,
     * unlike refreshTopics.
     */
    public String[] createTopics() {
        return new String[] { topic };
    }

    public void refreshTopics() {
        topics = new String[] { topic };
    }

    public String[] getTopics() {
        return topics;
    }
}
