/*
 * Static flags marking the current video as its list's first or last.
 */
package playerlib.video.core.navigation;

/** Whether the video playing is the first or the last of its list. */
public class NavigationState {
    public static boolean isFirst, isLast;
}
