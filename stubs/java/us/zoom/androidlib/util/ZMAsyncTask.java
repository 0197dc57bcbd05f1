// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): a raw AsyncTask
// whose execute takes Void..., so that execute() hands doInBackground a Void[] (the tasks cast their
// parameters to Void[]).
package us.zoom.androidlib.util;

import android.os.AsyncTask;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ZMAsyncTask extends AsyncTask {

    public final AsyncTask execute(Void... params) {
        return super.execute((Object[]) params);
    }

    /** A cancelled task still hands the result it made to onPostExecute (the tasks report cancelling). */
    @Override
    protected void onCancelled(Object result) {
        super.onCancelled(result);
        if (result != null) {
            onPostExecute(result);
        }
    }
}
