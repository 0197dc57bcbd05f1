/*
 * Runs a Drive sign-in and then lists folders and downloads files with the signed-in service. The
 * session steps through AuthState: login() opens an external auth activity, the activity's result
 * comes back through setAuthCode or setAuthError, and a later login() hands the code to
 * DriveOAuthFlow. The flow's callback posts onto the attached handler, builds the Drive service
 * and marks the session credentialed. attach() supplies the activity, handler and SessionListener
 * that these steps use. listFiles and downloadFile each start an async task that reads the shared
 * driveService in the background and returns a Runnable; on completion the task removes itself
 * from its list and runs it to notify the caller's callback.
 */
package com.belrozo.videobox.drive;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.belrozo.auth.GoogleAuthActivity;
import com.belrozo.cmmlib.AppUtil;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.FileUtils;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.ZMAsyncTask;

public class DriveSession {
   private DriveOAuthFlow authHelper;
   private Credential credential;
   private Drive driveService;
   private String clientId;
   private String clientSecret;
   private String [ ] scopes;
   private String redirectUri;
   private String authCode;
   private String authError;
   /**
    * When true, a failed listing or download reports a retry and restarts login instead of
    * reporting failure; resetState sets it back to false.
    */
   private boolean retryOnError = false;
   private Handler mHandler;
   private ZMActivity mActivity;
   /**
    * Current login step; changed both by direct calls and by Runnables posted to mHandler.
    */
   private AuthState state;
   /**
    * Tasks still running, kept so cancelTasks can stop them; each task removes itself in finish.
    */
   private List<FileListTask > fileListTasks = new ArrayList<FileListTask >();
   private List<FileDownloadTask > downloadTasks = new ArrayList<FileDownloadTask >();
   /**
    * Each read in a download takes up to this many bytes, and each read publishes one progress
    * update.
    */
   private static int BUFFER_SIZE = 1024;

   /**
    * Armed only while the code exchange is in flight; if it fires, the session goes to ERROR, so
    * the next login() resets and starts auth again.
    */
   private Runnable authTimeout = new Runnable( ) {
      @Override
      public void run() {
         state = AuthState.ERROR;
         if (sessionListener != null) {
            sessionListener.onAuthTimeout();
         }
      }
   };

   /**
    * Clears only the auth code and returns to INITIAL, leaving the credential and service fields
    * as they are.
    */
   private Runnable resetAuth = new Runnable( ) {
      @Override
      public void run() {
         authCode = null;
         state = AuthState.INITIAL;
         if (sessionListener != null) {
            sessionListener.onAuthReset();
         }
      }
   };

   /**
    * authCallback is set by a field initializer, which runs before this body, so it is not null
    * when passed to the flow here.
    */
   public DriveSession(String cid, String secret, String [ ] scopes, String returnUri, LogoutListener logoutListener) {
      this.logoutListener = logoutListener;
      clientId = cid;
      clientSecret = secret;
      this.scopes = scopes;
      redirectUri = returnUri;
      state = AuthState.INITIAL;
      authHelper = new DriveOAuthFlow(clientId, clientSecret, this.scopes, authCallback);
   }

   private SessionListener sessionListener;
   /**
    * Removes pending timeouts from the previous handler before switching. authCallback posts to
    * mHandler without a null check, so a handler must be attached before a code is exchanged.
    */
   public void attach(ZMActivity activity, Handler handler, SessionListener listener) {
      cancelCallbacks( );
      mActivity = activity;
      mHandler = handler;
      sessionListener = listener;
   }




   /**
    * listFiles and downloadFile refuse to start unless this is true.
    */
   public boolean isCredentialed() {
      if (state.equals(AuthState.CREDENTIALED)) {
         return true;
      }
      return false;
   }

   /**
    * Each call moves login on by one step. From INITIAL it goes to AUTHCODING and opens the auth
    * screen; after setAuthCode, the next call goes through AUTHCODED to CREDENTIALING; while
    * CREDENTIALING, further calls only re-arm the 60 second timeout. onLoginStarted fires on every
    * call that is not already credentialed.
    */
   public void login() {
      if (isCredentialed( )) {
         return;
      }

      // ERROR is first turned back into INITIAL, so this same call restarts auth from the
      // beginning.
      if (state.equals(AuthState.ERROR)) {
         resetState( );
         cancelCallbacks( );
      }

      if (sessionListener != null) {
         sessionListener.onLoginStarted( );
      }

      if (state.equals(AuthState.INITIAL)) {
         beginAuth( );
      }
      else if (state.equals(AuthState.AUTHCODING)) {
         checkAuthCode( );
      }
      else if (state.equals(AuthState.AUTHCODED)) {
         requestCredential( );
      }
      else {
         // Only CREDENTIALING reaches here; no second exchange is started, only the timeout.
         scheduleAuthTimeout( );
      }
   }

   public void restartLogin() {
      resetState( );
      cancelCallbacks( );
      login( );
   }

   /**
    * Does nothing without a handler. Removing first keeps a single pending timeout, always 60,000
    * ms after the latest call.
    */
   private void scheduleAuthTimeout() {
      if (mHandler == null) {
         return;
      }

      mHandler.removeCallbacks(authTimeout);
      mHandler.postDelayed(authTimeout, 60000);
   }

   /**
    * Leaves handler callbacks alone; callers pair this with cancelCallbacks.
    */
   private void resetState() {
      authCode = null;
      authError = null;
      credential = null;
      driveService = null;
      retryOnError = false;
      state = AuthState.INITIAL;
   }

   /**
    * Only INITIAL may launch the auth activity, so a repeated call cannot open it twice.
    */
   private void beginAuth() {
      if (!state.equals(AuthState.INITIAL)) {
         return;
      }
      state = AuthState.AUTHCODING;
      launchAuthActivity( );
   }

   /**
    * Does not change state. A failure to start the activity is swallowed. The activity's result
    * reaches this session only through setAuthCode or setAuthError.
    */
   public void launchAuthActivity() {
      if (mActivity == null) {
         return;
      }
      Intent intent = new Intent(mActivity, GoogleAuthActivity.class);
      intent.putExtra("EXTRA_GOOGLE_CLIENT_ID", clientId);
      intent.putExtra("EXTRA_GOOGLE_REDIRECT_URI", redirectUri);

      try {
         mActivity.startActivity(intent);
      } catch (Exception e) {
      }
   }

   /**
    * With no code, the stored error or null goes to notifyError, which sets ERROR so the next
    * login starts over; with a code, the exchange starts at once.
    */
   private void checkAuthCode() {
      if (mActivity == null) {
         return;
      }

      if (StringUtil.isEmptyOrNull(authCode)) {
         if (!StringUtil.isEmptyOrNull(authError)) {
            notifyError(authError);
         }
         else {
            notifyError(null);
         }
      }
      else {
         state = AuthState.AUTHCODED;
         requestCredential( );
      }
   }

   /**
    * State becomes CREDENTIALING before the asynchronous exchange, so login calls made in the
    * meantime only arm the timeout; the result arrives in authCallback.
    */
   private void requestCredential() {
      if (!state.equals(AuthState.AUTHCODED)) {
         return;
      }

      state = AuthState.CREDENTIALING;
      if (sessionListener != null) {
         sessionListener.onCredentialing( );
      }

      authHelper.exchangeAuthCode(authCode, redirectUri);
   }

   private LogoutListener logoutListener;

   /**
    * The listener is told before any state is cleared, so it still sees the session as it was, for
    * example credentialed.
    */
   public void logout() {
      if (logoutListener != null) {
         logoutListener.onLogout(this);
      }
      resetState( );
      cancelCallbacks( );
   }

   public void onDestroy() {
      cancelAuth( );
      cancelTasks( );
   }

   /**
    * Steps back from an unfinished step. AUTHCODING goes to INITIAL. CREDENTIALING cancels the
    * exchange and goes to AUTHCODED, keeping authCode so a later login() retries the exchange with
    * the same code. Other states are left alone, and the result is always true.
    */
   public boolean cancelAuth() {
      if (state.equals(AuthState.AUTHCODING)) {
         state = AuthState.INITIAL;
      }
      else if (state.equals(AuthState.CREDENTIALING)) {
         if (authHelper != null) {
            authHelper.cancel( );
            state = AuthState.AUTHCODED;
         }
      }
      return true;
   }

   /**
    * Interrupts every task and clears both lists, so each task's later remove in finish finds
    * nothing.
    */
   private void cancelTasks() {
      for (FileListTask task : fileListTasks) {
         task.cancel(true);
      }
      fileListTasks.clear( );
      for (FileDownloadTask task : downloadTasks) {
         task.cancel(true);
      }
      downloadTasks.clear( );
   }

   private String extensionOfMimeType(String mimeType) {
      return FileUtils.getExtensionFromMimeType(mimeType);
   }

   /**
    * Returns false without starting anything when the file is null or a folder, targetPath is
    * empty, the session is not credentialed, or the file has no id. Otherwise it queues a download
    * and returns true, and the outcome arrives through callback.
    */
   public boolean downloadFile(DriveFile file, String targetPath, DownloadCallback callback) {
      if (file == null ||
            file.isDirectory( ) ||
            StringUtil.isEmptyOrNull(targetPath) ||
            !isCredentialed( )) {
         return false;
      }

      String localPath = AppUtil.getShareCachePathByExtension(targetPath, file.getDisplayName( ));
      // Names without an extension get one derived from the MIME type
      if (StringUtil.isEmptyOrNull(FileUtils.getFileExtension(file.getDisplayName( )))) {
         localPath = localPath + extensionOfMimeType(file.getMimeType( ));
      }

      String fileId = file.getId( );
      if (StringUtil.isEmptyOrNull(fileId)) {
         return false;
      }

      FileDownloadTask task = new FileDownloadTask(fileId, file.getDisplayName( ), localPath, callback);
      downloadTasks.add(task);
      // No parameters are passed; doInBackground casts the empty array to Void[].
      task.execute(new Void[0]);
      return true;
   }
   /**
    * Needs a credential and either a folder id or a path. A new listing cancels earlier ones with
    * cancel(false), so a running query is not interrupted, but its next isCancelled check ends it
    * with CancelledResult.
    */
   public boolean listFiles(String path, String fileId, FileListCallback callback) {
      if (!isCredentialed( )) {
         return false;
      }
      if (StringUtil.isEmptyOrNull(fileId) && StringUtil.isEmptyOrNull(path)) {
         return false;
      }

      for (FileListTask task : fileListTasks) {
         task.cancel(false);
      }
      fileListTasks.clear( );

      FileListTask task = new FileListTask(path, fileId, callback);
      fileListTasks.add(task);
      task.execute(new Void[0]);
      return true;
   }

   /**
    * Returns null for a null credential. The root URL can be overridden with the system property
    * videobox.drive.root and otherwise is Drive's default.
    */
   private Drive buildDriveService(Credential credential) {
      if (credential == null) {
         return null;
      }
      Drive service = new Drive.Builder(AndroidHttp.newCompatibleTransport( ),
            DriveJsonFactory.getJsonFactory( ),
            credential).setRootUrl(System.getProperty("videobox.drive.root", Drive.DEFAULT_ROOT_URL)).build( );
      return service;
   }

   /**
    * Stores the auth activity's result; it is read on the next login() made while AUTHCODING.
    */
   public void setAuthCode(String authCode) {
      this.authCode = authCode;
   }

   public void setAuthError(String authError) {
      this.authError = authError;
   }

   /**
    * Clears the code, error, credential and service and sets ERROR before telling the listener. An
    * empty message is passed on as null, so the listener gets either null or non-empty text.
    */
   private void notifyError(String err) {
      state = AuthState.ERROR;
      authError = null;
      authCode = null;
      credential = null;
      driveService = null;

      if (sessionListener != null) {
         if (!StringUtil.isEmptyOrNull(err)) {
            sessionListener.onAuthError(err);
         }
         else {
            sessionListener.onAuthError(null);
         }
      }
   }

   /**
    * Only the current handler is cleared, so attach calls this before replacing mHandler.
    */
   private void cancelCallbacks() {
      if (mHandler == null) {
         return;
      }

      mHandler.removeCallbacks(resetAuth);
      mHandler.removeCallbacks(authTimeout);
   }

   /**
    * Each method posts to mHandler before touching state, so every result changes state on the
    * handler's thread.
    */
   private DriveOAuthFlow.Callback authCallback = new DriveOAuthFlow.Callback( ) {
      @Override
      public void onSuccess(final Credential credential) {
         mHandler.post(new Runnable( ) {
            @Override
            public void run() {
               DriveSession.this.credential = credential;
               // A null credential counts as a failure with a resource message; unlike
               // notifyError, this path keeps authCode.
               if (DriveSession.this.credential ==   null) {
                  state = AuthState.ERROR;
                  if (sessionListener != null) {
                     sessionListener.onAuthError(mActivity.getString(us.zoom.videomeetings.R.string.zm_alert_auth_token_failed_msg));
                  }
                  return;
               }
               // The service is built before the state says CREDENTIALED, so the task methods
               // never see that state with no service.
               driveService = buildDriveService(DriveSession.this.credential);
               state = AuthState.CREDENTIALED;
               if (sessionListener != null) {
                  sessionListener.onCredentialed( );
               }
            }
         });
      }

      @Override
      public void onCancel() {
         mHandler.post(new Runnable( ) {
            @Override
            public void run() {
               state = AuthState.AUTHCODED;
               if (sessionListener != null) {
                  sessionListener.onAuthReset( );
               }
            }
         });
      }

      @Override
      public void onFailure(final Exception ex) {
         mHandler.post(new Runnable( ) {
            @Override
            public void run() {
               if (ex != null) {
                  notifyError(ex.getMessage( ));
               }
               else {
                  notifyError(null);
               }
            }
         });
      }
   };

   /**
    * Checks whether any activity can open an https VIEW intent with the default category by
    * resolving a sample web address. Returns false when there is no package manager.
    */
   public static boolean canHandleViewIntent(Context context) {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager == null) {
         return false;
      }

      Intent testIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com"));
      List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent,
            PackageManager.MATCH_DEFAULT_ONLY);
      if (list != null &&
            list.size( ) > 0) {
         return true;
      }

      return false;
   }


   /**
    * onFilesLoaded reports success and onFolderOpened reports a cancelled listing. onListError
    * comes before a login retry, and onListFailed reports a failure without a retry.
    */
   public interface FileListCallback {
      void onFilesLoaded(FileListTask task, String fileId, ArrayList<DriveFile> ret);
      void onFolderOpened(FileListTask task, String fileId);
      void onListError(String path, String fileId);
      void onListFailed(FileListTask task, String fileId, Exception ex);
   }

   /**
    * Login progress is reported on the calling thread or on mHandler. onAuthReset comes from
    * resetAuth and from a cancelled exchange.
    */
   public interface SessionListener {
      void onLoginStarted();
      void onCredentialing();
      void onCredentialed();
      void onAuthReset();
      void onAuthTimeout();
      void onAuthError(String err);
   }

   /**
    * Called by logout() before the session is cleared.
    */
   public interface LogoutListener {
      void onLogout(DriveSession session);
   }

   /**
    * Progress comes once per read; failure comes with an exception, or with null when a check
    * failed rather than an I/O call; retry comes instead of failure when retryOnError is set.
    */
   public interface DownloadCallback {
      void onDownloadProgress(String fileId, String fileName, long total, long progress);
      void onDownloadComplete(String fileId, String fileName, String targetPath);
      void onDownloadFailed(String fileId, String fileName, Exception ex);
      void onDownloadCancelled(String fileId, String fileName);
      void onDownloadRetry(String fileId, String fileName, String targetPath);
   }

   /**
    * Fetches a file's metadata, then streams its content to localPath, checking for cancellation
    * between steps.
    */
   public class FileDownloadTask extends ZMAsyncTask {
      private String fileId;
      private String localPath;
      private DownloadCallback listener;
      private String mFileName;

      public FileDownloadTask(String fileId, String fileName, String localPath, DownloadCallback l) {
         this.fileId = fileId;
         this.localPath = localPath;
         listener = l;
         this.mFileName = fileName;
      }

      @Override
      protected Object doInBackground(Object [ ] params) {
         return downloadInBackground((Void[]) params);
      }

      @Override
      protected void onPostExecute(Object o) {
         // Runs the Runnable that doInBackground chose, on the thread the task base class uses for
         // onPostExecute.
         finish((Runnable) o);
      }

      @Override
      protected void onProgressUpdate(Object[] values) {
         // Each update is a pair: total size, then bytes written so far.
         reportProgress((Long[ ]) values);
      }

      /**
       * mException stays null for failed checks, such as a missing service, size or download URL,
       * or an output file that cannot be opened.
       */
      private class DownloadErrorResult implements Runnable {
         private Exception mException = null;
         DownloadErrorResult() { }
         DownloadErrorResult(Exception ex) { mException = ex; }
         @Override
         public void run() {
            if (retryOnError) {
               if (listener != null) {
                  listener.onDownloadRetry(fileId, mFileName, localPath);
               }
               restartLogin( );
            }
            else {
               if (listener != null) {
                  listener.onDownloadFailed(fileId, mFileName, mException);
               }
            }
         }
      }

      private class DownloadSuccessResult implements Runnable {
         @Override
         public void run() {
            if (listener != null) {
               listener.onDownloadComplete(fileId, mFileName, localPath);
            }
         }
      }

      private class DownloadCancelledResult implements Runnable {
         @Override
         public void run() {
            if (listener != null) {
               listener.onDownloadCancelled(fileId, mFileName);
            }
         }
      }

      /**
       * Each network step is followed by a cancellation check. With full reads, a 2,500-byte file
       * publishes progress of 1,024, 2,048 and 2,500.
       */
      protected Runnable downloadInBackground(Void[] params) {
         if (driveService == null ||
               StringUtil.isEmptyOrNull(fileId) ||
               StringUtil.isEmptyOrNull(localPath)) {
            return new DownloadErrorResult( );
         }

         if (isCancelled( )) {
            return new DownloadCancelledResult( );
         }

         com.google.api.services.drive.model.File driveFile = null;
         try {
            driveFile = driveService.files( ).get(fileId).execute( );
         } catch (IOException e) {
            return new DownloadErrorResult(e);
         }

         if (isCancelled( )) {
            return new DownloadCancelledResult( );
         }

         // A size of zero or less, or a missing download URL, fails without an exception.
         long totalSize = driveFile.getFileSize( ).longValue( );
         String url = driveFile.getDownloadUrl( );
         if (totalSize <= 0 ||
               StringUtil.isEmptyOrNull(url)) {
            return new DownloadErrorResult( );
         }

         InputStream in = null;
         try {
            GenericUrl gUrl = new GenericUrl(url);
            // The request comes from the service's own factory, so it carries the credential given
            // to the builder.
            HttpRequest request = driveService.getRequestFactory( ).buildGetRequest(gUrl);
            HttpResponse response = request.execute( );
            in = response.getContent( );
         } catch (IOException e) {
            return new DownloadErrorResult(e);
         }

         if (isCancelled( )) {
            // The response stream was already opened, so it is closed before returning.
            closeQuietly(in);
            return new DownloadCancelledResult( );
         }

         long progress = 0;
         int len;
         byte[] buffer = new byte[BUFFER_SIZE];
         OutputStream out = null;
         try {
            out = new BufferedOutputStream(new FileOutputStream(localPath));
         } catch (FileNotFoundException e) {
            closeQuietly(in);
            return new DownloadErrorResult( );
         }

         try {
            while ((len = in.read(buffer)) != -1) {
               if (isCancelled( )) {
                  // Returning inside the try still runs the finally block, so both streams are
                  // closed.
                  return new DownloadCancelledResult( );
               }
               out.write(buffer, 0, len);

               progress += len;
               publishProgress(new Long[ ]{totalSize, progress});
            }
         } catch (IOException e) {
            return new DownloadErrorResult(e);
         }
         finally {
            closeQuietly(in);
            closeQuietly(out);
         }

         // A cancel that arrives after the last write is still reported as cancelled, even though
         // the file is complete.
         if (isCancelled( )) {
            return new DownloadCancelledResult( );
         }

         return new DownloadSuccessResult( );
      }

      /**
       * Removes itself from downloadTasks before running the result, so callbacks see the task
       * already gone.
       */
      protected void finish(Runnable r) {
         downloadTasks.remove(this);
         r.run( );
      }

      protected void reportProgress(Long[] values) {
         long total = values[0];
         long progress = values[1];
         if (listener != null) {
            listener.onDownloadProgress(fileId, mFileName, total, progress);
         }
         super.onProgressUpdate(values);
      }

      /**
       * Any exception from close is ignored, including one raised by a null stream.
       */
      private void closeQuietly(Closeable closeable) {
         try {
            closeable.close( );
         } catch (Exception ex) {
         }
      }
   }

   /**
    * Lists a folder either by its id or, with no id, by resolving a path folder by folder from the
    * root.
    */
   public class FileListTask extends ZMAsyncTask {
      private ArrayList<DriveFile> foundFiles = new ArrayList<DriveFile>( );
      private String folderId;
      private FileListCallback listener;
      /**
       * Set when no folder id is given, so mPath decides which folder is listed.
       */
      private boolean useRootFolder = false;
      private String mPath;

      public FileListTask(String path, String fileId, FileListCallback l) {
         folderId = fileId;
         listener = l;
         mPath = path;
         if (StringUtil.isEmptyOrNull(folderId)) {
            useRootFolder = true;
         }
      }

      public String getPath() {
         return mPath;
      }

      @Override
      protected Object doInBackground(Object [ ] params) {
         return loadFilesInBackground((Void[]) params);
      }

      @Override
      protected void onPostExecute(Object o) {
         finish((Runnable) o);
      }

      public class ErrorResult implements Runnable {
         private Exception error;

         public ErrorResult(Exception ex) { error = ex; }

         @Override
         public void run() {
            if (retryOnError) {
               if (listener != null) {
                  listener.onListError(mPath, folderId);
               }
               restartLogin( );
            }
            else {
               if (listener != null) {
                  listener.onListFailed(FileListTask.this, folderId, error);
               }
            }
         }
      }

      /**
       * Restarts login without notifying the listener.
       */
      public class AuthRequiredResult implements Runnable {
         @Override
         public void run() {
            restartLogin( );
         }
      }

      public class SuccessResult implements Runnable {
         @Override
         public void run() {
            if (listener != null) {
               listener.onFilesLoaded(FileListTask.this, folderId, foundFiles);
            }
         }
      }

      /**
       * A cancelled listing is reported as onFolderOpened with the folder id resolved so far.
       */
      public class CancelledResult implements Runnable {
         @Override
         public void run() {
            if (listener != null) {
               listener.onFolderOpened(FileListTask.this, folderId);
            }
         }
      }

      // Lists the non-trashed text, PDF, image and folder children of the given folder
      private FileList queryFiles(String parentId) throws IOException, UserRecoverableAuthIOException {
         String query = "'" + parentId + "'" + " " +
               "in parents" +
               " and trashed=false" +
               " and " +
               "(mimeType = 'text/plain'" +
               "or mimeType = 'application/pdf'" +
               "or mimeType = 'image/bmp'" +
               "or mimeType = 'image/gif'" +
               "or mimeType = 'image/jpeg'" +
               "or mimeType = 'image/png'" +
               "or mimeType = 'application/vnd.google-apps.folder')";

         return driveService.files( ).list( ).setQ(query).execute( );
      }
      /**
       * Example: the path /a/b splits into "", "a" and "b". Step 0 lists root and finds folder a,
       * step 1 lists a and finds b, and step 2 lists b. folderId then becomes b's id.
       */
      protected Runnable loadFilesInBackground(Void...arg0) {
         // Fails when there is no service, or when there is neither a folder id nor a path.
         if (driveService == null ||
                  (useRootFolder && StringUtil.isEmptyOrNull(mPath))) {
            return new ErrorResult(new Exception(mActivity.getString(us.zoom.videomeetings.R.string.zm_msg_load_dir_fail, "")));
         }

         if (isCancelled( )) {
            return new CancelledResult( );
         }

         try {
            FileList files = null;
            if (useRootFolder) {
               if (StringUtil.isEmptyOrNull(mPath) ||
                     mPath.equals(File.separator)) {
                  folderId = "root";
                  files = queryFiles(folderId);
               }
               else {
                  // Walk the path from the root, resolving each folder by its title
                  String[ ] folders = mPath.split(File.separator);
                  String parentId = "root";
                  com.google.api.services.drive.model.File currentFolder = null;
                  for (int i = 0; i < folders.length; i++) {
                     if (currentFolder != null) {
                        parentId = currentFolder.getId( );
                     }

                     files = queryFiles(parentId);
                     if (isCancelled( )) {
                        return new CancelledResult( );
                     }

                     if (i < folders.length - 1) {
                        currentFolder = findFolder(files, folders[i + 1]);
                        if (currentFolder == null) {
                           // A name must equal a folder's title exactly; if no folder matches, the
                           // whole path fails.
                           return new ErrorResult(new Exception(mActivity.getString(us.zoom.videomeetings.R.string.zm_msg_load_dir_fail, mPath)));
                        }
                     }
                  }

                  folderId = parentId;
               }

            }
            else {
               files = queryFiles(folderId);
            }
            if (isCancelled( )) {
               return new CancelledResult( );
            }

            if (files == null) {
               return new ErrorResult(new Exception(mActivity.getString(us.zoom.videomeetings.R.string.zm_msg_load_dir_fail, mPath)));
            }

            List<com.google.api.services.drive.model.File> all = files.getItems( );
            for (com.google.api.services.drive.model.File f : all) {
               // Null entries are skipped, and each result records the requested path.
               if (f == null) {
                  continue;
               }

               DriveFile file = new DriveFile(mPath, f);
               foundFiles.add(file);
            }
         } catch (UserRecoverableAuthIOException e) {
            return new AuthRequiredResult( );
         } catch (IOException e) {
            return new ErrorResult(e);
         }
         return new SuccessResult( );
      }

      /**
       * Returns the first folder whose title equals name, or null when the list is null, the name
       * is empty or nothing matches.
       */
      private com.google.api.services.drive.model.File findFolder(FileList list, String name) {
         if (list == null ||
               StringUtil.isEmptyOrNull(name)) {
            return null;
         }

         List<com.google.api.services.drive.model.File> all = list.getItems( );
         for (com.google.api.services.drive.model.File f : all) {
            if (DriveFileTypes.isFolder(f) &&
                  name.equals(f.getTitle( ))) {
               return f;
            }
         }
         return null;
      }

      /**
       * Removes itself from fileListTasks even when there is no result to run.
       */
      protected void finish(Runnable r) {
         fileListTasks.remove(this);
         if (r == null) {
            return;
         }
         r.run( );
      }
   }





   /**
    * Normal order is INITIAL, AUTHCODING, AUTHCODED, CREDENTIALING, CREDENTIALED. ERROR comes from
    * notifyError, the timeout or a null credential, and login() resets it to INITIAL.
    */
   private enum AuthState {
      INITIAL,
      AUTHCODING,
      AUTHCODED,
      CREDENTIALING,
      CREDENTIALED,
      ERROR
   }
}
