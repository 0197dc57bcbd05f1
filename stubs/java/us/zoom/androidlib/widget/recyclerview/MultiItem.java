// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): an item of a
// multi-type list, which names its view type.
package us.zoom.androidlib.widget.recyclerview;

public interface MultiItem {
    int getItemType();
}
