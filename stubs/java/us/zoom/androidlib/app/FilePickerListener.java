// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): the listener a
// file picker is given (no member is called in this project).
package us.zoom.androidlib.app;

public interface FilePickerListener {
}
