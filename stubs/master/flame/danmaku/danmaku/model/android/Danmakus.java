// Stand-in for DanmakuFlameMaster's Danmakus: a set of danmaku kept in timeline order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {

    private final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();

    /** Adds the danmaku after those that appear no later than it. */
    public synchronized void addItem(BaseDanmaku danmaku) {
        int at = items.size();
        while (at > 0 && items.get(at - 1).time > danmaku.time) {
            at--;
        }
        items.add(at, danmaku);
    }

    /** A copy of the items, in timeline order. */
    public synchronized List<BaseDanmaku> items() {
        return new ArrayList<BaseDanmaku>(items);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }
}
