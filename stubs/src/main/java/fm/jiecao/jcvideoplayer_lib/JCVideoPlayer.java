// Stand-in for the JieCao video player's JCVideoPlayer: a view holding the url and title of one
// video and a thumbnail. There is no video decoder here: the start button only marks it playing.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;

    private static JCVideoPlayer playing;

    protected String url;
    protected String title = "";
    protected int currentScreen = SCREEN_LAYOUT_NORMAL;
    protected int currentState = CURRENT_STATE_NORMAL;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the url, the screen mode and, as the first extra, the title. */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        this.title = objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        this.currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Marks this player playing, and any other one stopped. */
    public void startVideo() {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (playing != null && playing != this) {
            playing.currentState = CURRENT_STATE_NORMAL;
        }
        playing = this;
        currentState = CURRENT_STATE_PLAYING;
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.currentState = CURRENT_STATE_NORMAL;
            playing = null;
        }
    }

    /** True when a full-screen player took the back press; never here (no full screen). */
    public static boolean backPress() {
        return false;
    }
}
