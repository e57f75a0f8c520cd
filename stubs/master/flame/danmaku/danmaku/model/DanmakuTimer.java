// Stand-in for DanmakuFlameMaster's DanmakuTimer: the position of a DanmakuView's timeline, in ms.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
