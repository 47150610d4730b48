// Stand-in for AgentWeb (io.github.justson:agentweb-core, com.just.agentweb), which no registry reachable
// here serves: the builder chain ui/WebActivity.kt uses, on a plain android.webkit.WebView. JavaScript is on
// (the page script that WebActivity loads needs it); a main-frame load error shows the given error layout,
// and a tap on it reloads. The progress indicator is not drawn.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {

    private final ViewGroup parent;
    private final FrameLayout frame;
    private final WebView webView;
    private View errorView;

    private AgentWeb(AgentBuilder builder) {
        parent = builder.parent;
        frame = new FrameLayout(builder.activity);
        webView = new WebView(builder.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (builder.webViewClient != null) {
            builder.webViewClient.agentWeb = this;
            webView.setWebViewClient(builder.webViewClient);
        }
        if (builder.webChromeClient != null) {
            webView.setWebChromeClient(builder.webChromeClient);
        }
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.errorLayout != 0) {
            errorView = LayoutInflater.from(builder.activity).inflate(builder.errorLayout, frame, false);
            View clickView = builder.errorClickViewId == -1 ? errorView : errorView.findViewById(builder.errorClickViewId);
            clickView.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
        }
        parent.addView(frame, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Called by WebViewClient when the main frame fails to load. */
    void showErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public UrlLoader getUrlLoader() {
        return url -> webView.loadUrl(url);
    }

    /**
     * Only onDestroy exists here; AgentWeb's WebLifeCycle also has onPause and onResume.
     */
    public WebLifeCycle getWebLifeCycle() {
        // Only detaches the frame; AgentWeb's onDestroy also destroys the WebView, which here is
        // never destroyed.
        return () -> parent.removeView(frame);
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    public interface WebLifeCycle {
        void onDestroy();
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int errorLayout;
        private int errorClickViewId;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Ignores both arguments, so no bar is drawn; AgentWeb's default indicator shows a
         * progress bar of this colour and height at the top.
         */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickViewId = clickViewId;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
