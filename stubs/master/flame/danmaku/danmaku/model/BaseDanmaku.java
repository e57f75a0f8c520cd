// Stand-in for DanmakuFlameMaster's BaseDanmaku: one danmaku (a line of text flying over the screen) with
// the fields the code sets: text, when it appears on the timeline (ms), size, colours, padding, priority.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;

    public String text;
    public long time;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int padding;
    public int priority;
    public boolean isLive;

    @Override
    public String toString() {
        return "danmaku{" + time + "ms: " + text + "}";
    }
}
