// Stand-in for the Flutter engine's MethodChannel (io.flutter, not served by any registry): the
// reply side of a method call that the Flutter page made to the app.
package io.flutter.plugin.common;

public class MethodChannel {
    /** The app's reply to one method call: a value, or an error. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }
}
