// Stand-in for DanmakuFlameMaster's DrawHandler: only its Callback (told when a DanmakuView is prepared and
// of each timer tick) is used.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {

        void prepared();

        void updateTimer(DanmakuTimer timer);
    }
}
