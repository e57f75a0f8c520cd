// Stand-in for JPush's TagAliasCallback: the type of the callback argument (the code passes null).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
