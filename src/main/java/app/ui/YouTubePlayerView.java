/*
 * Embeds a YouTube player in a WebView and drives it through a state machine held in state: Idle,
 * Loading once loadVideo writes the player page, Ready, and Released after release. The commands
 * play, pause and seekTo become script calls when Ready, are recorded into the Loading state
 * before that, and throw IllegalStateException otherwise. The page reports back through JsBridge,
 * which posts runnables to the UI thread. setState derives the playing flag from each new state
 * and tells the listener when it flips. While Ready, checkVisibility polls every 250 ms and pauses
 * playback when the view is off screen.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import app.challenges.ChallengeViewHelpers;
import app.context.PlayerPlayingRunnable;
import app.context.PlayerReadyRunnable;

import com.torsaren.application.custom_views.FullScreenVideoWebView;

public final class YouTubePlayerView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created and owned by this view; destroyed in release.
     */
    public final FullScreenVideoWebView webView;
    /**
     * Bound to the main looper, so the polling loop in checkVisibility runs on the UI thread;
     * release and a not-playing report clear all its pending messages.
     */
    public final Handler handler;
    /**
     * Reused buffer for getGlobalVisibleRect, so each 250 ms poll allocates no new Rect.
     */
    public final Rect visibleRect;
    /**
     * Set by loadVideo; while it is null, playing changes are stored but no callback fires.
     */
    public Listener listener;
    public PlayerState state;
    /**
     * Last playing flag derived by setState; each new derived value is compared with it, so the
     * listener only hears changes.
     */
    public boolean playing;

    /**
     * Callbacks for the host; onPlayingChanged fires from setState only when the derived playing
     * flag differs from the previous one.
     */
    public interface Listener {
        void onCustomViewShown(View view);

        boolean onCustomViewHidden(View view);

        void onPlayingChanged(boolean z);
    }

    /**
     * Exposed to the page as YouTubeViewBinding. The WebView calls JavascriptInterface methods on
     * a background thread, so each method posts a runnable to this view's UI thread instead of
     * touching state directly.
     */
    public final class JsBridge {
        public JsBridge() {
            super();
        }

        @JavascriptInterface
        public final void onPlayerNotPlaying() {
            // Type 0 selects the player branch of PauseRunnable, which marks a Ready player as not
            // playing.
            YouTubePlayerView.this.post(new PauseRunnable(YouTubePlayerView.this, 0));
        }

        @JavascriptInterface
        public final void onPlayerPlaying() {
            YouTubePlayerView.this.post(new PlayerPlayingRunnable(YouTubePlayerView.this, 1));
        }

        @JavascriptInterface
        public final void onPlayerReady() {
            YouTubePlayerView.this.post(new PlayerReadyRunnable(YouTubePlayerView.this, 1));
        }
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int i) {
        // When i has the 4 bit set (for example i = 4 or 6), defStyleAttr is replaced by 0; with i
        // = 0 it is passed through unchanged.
        super(context, attrs, (i & 4) != 0 ? 0 : defStyleAttr);
        FullScreenVideoWebView webView = new FullScreenVideoWebView(context, null, 0);
        this.webView = webView;
        this.handler = new Handler(Looper.getMainLooper());
        this.visibleRect = new Rect();
        // Starting state; loadVideo accepts only this state.
        this.state = PlayerState.Idle.INSTANCE;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets play() start playback through script without a prior user tap on the page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setFullScreenClient(new FullScreenClientDelegate(this));
        // The name must match the YouTubeViewBinding calls in the page that loadVideo writes;
        // registering here, before any page loads, makes it available to that page.
        webView.addJavascriptInterface(new JsBridge(), "YouTubeViewBinding");
        webView.setBackgroundColor(Color.TRANSPARENT);
        // -1 is MATCH_PARENT for both width and height, so the WebView fills this layout.
        addView(webView, -1, -1);
    }

    /**
     * Lets code outside this class, such as PauseRunnable, reach the private setState.
     */
    public static final void applyState(YouTubePlayerView view, PlayerState value) {
        view.setState(value);
    }

    /**
     * Stores the new state and derives playing from it: Loading gives its requested flag, with
     * null read as false; Ready gives its flag; any other state gives false. Example: going from
     * Ready(true) to Released flips playing to false and calls onPlayingChanged(false), while
     * going from Loading(FALSE, null) to Ready(false) changes nothing and stays silent.
     */
    private final void setState(PlayerState value) {
        this.state = value;
        boolean z = false;
        if (value instanceof PlayerState.Loading) {
            Boolean bool = ((PlayerState.Loading) value).playing;
            z = bool == null ? false : bool.booleanValue();
        } else if (value instanceof PlayerState.Ready) {
            z = ((PlayerState.Ready) value).playing;
        }
        if (this.playing != z) {
            this.playing = z;
            Listener listener = this.listener;
            if (listener == null) {
                return;
            }
            listener.onPlayingChanged(z);
        }
    }

    /**
     * Clears pending callbacks before destroying the WebView, so no queued poll runs against a
     * destroyed view. It then moves to Released, after which play, pause, seekTo and loadVideo all
     * throw; if playback was on, the listener gets onPlayingChanged(false).
     */
    public final void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.webView.destroy();
        setState(PlayerState.Released.INSTANCE);
    }

    /**
     * Works only while Ready; any other state throws. The view counts as hidden when it is
     * detached, not VISIBLE (0), or has no part on screen according to getGlobalVisibleRect, and
     * then playback is paused. It re-posts itself every 250 ms whether or not it paused, so the
     * loop runs until the handler is cleared.
     */
    public final void checkVisibility() {
        boolean visible;
        PlayerState current = this.state;
        if (current instanceof PlayerState.Ready) {
            boolean isAttachedToWindow = isAttachedToWindow();
            if (isAttachedToWindow && getVisibility() == 0) {
                visible = true;
            } else {
                visible = false;
            }
            if (!visible || !getGlobalVisibleRect(this.visibleRect)) {
                pause();
            }
            this.handler.postDelayed(this::checkVisibility, 250L);
            return;
        }
        throwInvalidState();
        // throwInvalidState always throws, so this line is never reached.
        throw null;
    }

    /**
     * Accepts only Idle. It stores the listener, moves to Loading with playing false and no seek
     * position, then writes the player page with youtube.com as base URL. z sets the full-screen
     * button: true writes 'fs': 1, false writes 'fs': 0. The page pulls in the iframe API, builds
     * the player in playerDiv without autoplay, and reports PLAYING as onPlayerPlaying and any
     * other state change as onPlayerNotPlaying.
     */
    public final void loadVideo(String videoId, Listener listener, boolean z) {
        PlayerState current = this.state;
        if (current instanceof PlayerState.Idle) {
            this.listener = listener;
            setState(new PlayerState.Loading(Boolean.FALSE, null));
            // Escape the id so it cannot leave the quoted JavaScript string or the script element
            String safeVideoId = videoId.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
            this.webView.loadDataWithBaseURL("https://www.youtube.com", "\n<!DOCTYPE html>\n<html>\n    <style type=\"text/css\">\n        html, body {\n            height: 100%;\n            width: 100%;\n            margin: 0;\n            padding: 0;\n            background-color: #000000;\n            overflow: hidden;\n            position: fixed;\n        }\n    </style>\n\n    <body>\n        <div id=\"playerDiv\"></div>\n\n        <script type=\"text/javascript\">\n            function onYouTubeIframeAPIReady() {\n                player = new YT.Player('playerDiv', {\n                    height: '100%',\n                    width: '100%',\n                    videoId: '" + safeVideoId + "',\n                    playerVars: {\n                        'autoplay': 0,\n                        'controls': 1,\n                        'playsinline': 1,\n                        'fs': " + (z ? 1 : 0) + ",\n                        'cc_load_policy': 0,\n                        'iv_load_policy': 3,\n                        'rel': 0\n                    },\n                    events: {\n                        onReady: onPlayerReady,\n                        onStateChange: onPlayerStateChange\n                    },\n                });\n            }\n\n            function onPlayerReady(event) {\n                YouTubeViewBinding.onPlayerReady();\n            }\n\n            function onPlayerStateChange(event) {\n                if (event.data == YT.PlayerState.PLAYING) {\n                    YouTubeViewBinding.onPlayerPlaying();\n                } else {\n                    YouTubeViewBinding.onPlayerNotPlaying();\n                }\n            }\n\n            var tag = document.createElement('script');\n            tag.src = 'https://www.youtube.com/iframe_api';\n            var firstScriptTag = document.getElementsByTagName('script')[0];\n            firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n        </script>\n\n    </body>\n</html>\n", "text/html", "utf-8", null);
            return;
        }
        throwInvalidState();
        throw null;
    }

    /**
     * While Loading, only the requested playing flag is set to false and no script is sent; while
     * Ready, the state is updated first and then pauseVideo is sent to the page. Idle and Released
     * throw.
     */
    public final void pause() {
        PlayerState current = this.state;
        if (current instanceof PlayerState.Loading) {
            setState(PlayerState.Loading.copy((PlayerState.Loading) current, Boolean.FALSE, null, 2));
        } else if (current instanceof PlayerState.Ready) {
            setState(new PlayerState.Ready(false));
            this.webView.evaluateJavascript("player.pauseVideo();", null);
        } else {
            throwInvalidState();
            throw null;
        }
    }

    /**
     * Mirrors pause: Loading records playing as true, Ready sets Ready(true) and sends playVideo,
     * and other states throw. setState runs before the script, so the listener hears the change
     * before the page reacts.
     */
    public final void play() {
        PlayerState current = this.state;
        if (current instanceof PlayerState.Loading) {
            setState(PlayerState.Loading.copy((PlayerState.Loading) current, Boolean.TRUE, null, 2));
        } else if (current instanceof PlayerState.Ready) {
            setState(new PlayerState.Ready(true));
            this.webView.evaluateJavascript("player.playVideo();", null);
        } else {
            throwInvalidState();
            throw null;
        }
    }

    /**
     * value is in milliseconds and is sent to the page in seconds, so 90500 becomes
     * player.seekTo(90.5);. While Loading, the position is stored in the Loading state instead;
     * while Ready, the state is left unchanged. Idle and Released throw.
     */
    public final void seekTo(long value) {
        PlayerState current = this.state;
        if (current instanceof PlayerState.Loading) {
            setState(PlayerState.Loading.copy((PlayerState.Loading) current, null, value, 1));
        } else if (current instanceof PlayerState.Ready) {
            this.webView.evaluateJavascript(ChallengeViewHelpers.startBuilder("player.seekTo(").append(value / 1000.0f).append(");").toString(), null);
        } else {
            throwInvalidState();
            throw null;
        }
    }

    /**
     * Always throws, naming the current state's simple class name, for example "Current state:
     * Released".
     */
    public final void throwInvalidState() {
        throw new IllegalStateException(ChallengeViewHelpers.startBuilder("Current state: ").append(this.state.getClass().getSimpleName()).toString());
    }
}
