package app.listener.web;

/** A screen that a web page's script can ask to act (see WebJsInterface). */
public interface WebActionListener {
    /**
     * Called on the main thread, where WebJsInterface posts it.
     */
    void onWebAction();
}
