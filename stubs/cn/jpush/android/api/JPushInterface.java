// Stand-in for JPush's JPushInterface: there is no push server here. Init, alias and tag calls are
// accepted and kept; a given callback is told they succeeded (code 0). The intent action and extra names
// are those a push receiver reads.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<String>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, alias, new LinkedHashSet<String>(tags));
        }
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
        if (callback != null) {
            callback.gotResult(0, alias, new LinkedHashSet<String>(tags));
        }
    }

    /** A null alias leaves the alias as it is; a null tag set leaves the tags as they are. */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags) {
        if (newAlias != null) {
            alias = newAlias;
        }
        if (newTags != null) {
            tags.clear();
            tags.addAll(newTags);
        }
    }
}
