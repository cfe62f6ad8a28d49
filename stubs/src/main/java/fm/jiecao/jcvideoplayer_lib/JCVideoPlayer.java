// Stand-in for the JieCao video player's JCVideoPlayer: a view holding the url and title of one
// video and a thumbnail. There is no video decoder here: nothing plays.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

    protected String url;
    protected String title = "";

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the url, the screen mode and, as the first extra, the title. */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.title = objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        return true;
    }

    public String getUrl() {
        return url;
    }
}
