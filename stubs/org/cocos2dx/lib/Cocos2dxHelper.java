// Stand-in for the Cocos engine's helper: this build has no engine and no GL thread, so the task runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead queues the task on its GL thread, to run later.
        runnable.run();
    }
}
