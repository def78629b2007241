/*
 * Static fields, so a value written by one screen is seen by every other screen in the same
 * process.
 */
package playerlib.video.core.queue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The list being played, shared by the grid, the player and the services. queue is null until a
 * grid sets it; while isActive the player and services follow queue and index.
 */
public class PlaybackQueue {
    public static ArrayList<HashMap<String, String>> queue;
    /**
     * Position in queue of the chosen video.
     */
    public static int index;
    public static boolean isActive;
    // The folder the grid shows; the player's Back reopens it.
    public static String folderName;
}
