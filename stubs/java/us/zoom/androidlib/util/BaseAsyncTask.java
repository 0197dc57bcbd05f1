// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): the raw
// AsyncTask base of the sign-in tasks, the same as ZMAsyncTask.
package us.zoom.androidlib.util;

public abstract class BaseAsyncTask extends ZMAsyncTask {
}
