// Stand-in for the Cocos engine's script bridge: prints the script it is given, the line the game's script would receive.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        // Cocos2d-x hands the string to its script engine to run; here nothing runs.
        System.out.println(script);
    }
}
