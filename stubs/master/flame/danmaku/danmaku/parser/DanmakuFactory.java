// Stand-in for DanmakuFlameMaster's DanmakuFactory: makes empty danmaku of a type (only scrolling
// right-to-left is drawn; other types give null).
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public static BaseDanmaku createDanmaku(int type) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL) {
            return null;
        }
        return new BaseDanmaku();
    }
}
