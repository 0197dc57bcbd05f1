/*
 * Exchanges an OAuth authorization code for a Google credential on a background task, then reports
 * success, failure or cancellation through Callback from the task's onPostExecute. The constructor
 * builds a GoogleAuthorizationCodeFlow whose token endpoint can be overridden by the system
 * property "videobox.drive.token". exchangeAuthCode cancels any running tasks before it starts a
 * new one, so only the latest exchange stays tracked. Each task first tries to load a credential
 * already stored under a fixed user id and calls the token server only when none loads.
 */
package com.belrozo.videobox.drive;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialRefreshListener;
import com.google.api.client.auth.oauth2.TokenErrorResponse;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeFlow;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleOAuthConstants;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.http.GenericUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.androidlib.util.BaseAsyncTask;
import us.zoom.androidlib.util.StringUtil;

public class DriveOAuthFlow implements CredentialRefreshListener {

	/**
	 * 回调
	 *
	 */
	public interface Callback {

		void onSuccess(Credential credential);

		void onFailure(Exception errorMsg);

		void onCancel();
	}

	private GoogleAuthorizationCodeFlow flow;
	private Callback callback;
	private String clientId;
	/**
	 * Holds tasks that are started but not yet delivered; a task removes itself in deliverResult.
	 */
	private List<TokenTask> pendingTasks = new ArrayList<DriveOAuthFlow.TokenTask>();

	public DriveOAuthFlow(String clientId, String clientSecret,
			String[] scopes, Callback callback) {
		this.clientId = clientId;
		this.callback = callback;
		flow = new GoogleAuthorizationCodeFlow.Builder(AndroidHttp
				.newCompatibleTransport(), DriveJsonFactory.getJsonFactory(),
				clientId, clientSecret, Arrays.asList(scopes)).addRefreshListener(this)
				.setTokenServerUrl(new GenericUrl(System.getProperty("videobox.drive.token", GoogleOAuthConstants.TOKEN_SERVER_URL)))
				.build();
	}

	/**
	 * 交换授权代码为令牌，随后通过回调函数通知结果
	 */
	public void exchangeAuthCode(String authCode, String redirectUrl) {
		// With an empty code or client id, the method returns without starting a task, and no
		// callback fires.
		if (StringUtil.isEmptyOrNull(authCode) || StringUtil.isEmptyOrNull(clientId)) {
			return;
		}

		cancel();

		TokenTask task = new TokenTask(authCode, redirectUrl);
		pendingTasks.add(task);
		task.execute(new Void[0]);
	}

	/**
	 * 取消
	 */
	public void cancel() {
		for (TokenTask task : pendingTasks) {
			task.cancel(true);
		}
		pendingTasks.clear();
	}

	/**
	 * 请求令牌的 task
	 *
	 */
	private class TokenTask extends BaseAsyncTask {
		private Credential credential;
		private String authCode;
		private String redirectUri;
		/**
		 * Set by onCancelled and checked between the steps of requestCredential, so a late result
		 * is turned into a cancel.
		 */
		private boolean cancelled = false;

		public TokenTask(String authCode, String redirectUri) {
			this.authCode = authCode;
			this.redirectUri = redirectUri;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			this.cancelled = true;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return requestCredential((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((Runnable) result);
		}

		protected Runnable requestCredential(Void... params) {
			if (StringUtil.isEmptyOrNull(authCode) || flow == null) {
				return new FailureRunnable(new Exception(
						"The parameter is invalid!"));
			}
			if (cancelled) {
				return new CancelRunnable();
			}
			Credential cre = null;
			try {
				// A load error is ignored and treated as no stored credential, so control falls
				// through to a real token request.
				cre = flow.loadCredential("googleAuthClientId");
			} catch (IOException e1) {
			}
			if (cre != null) {
				credential = cre;
				return new SuccessRunnable();
			} else {
				GoogleAuthorizationCodeTokenRequest request = flow
						.newTokenRequest(authCode);
				// The redirect URI must match the one used to obtain the authorization code, or
				// the token server rejects the exchange.
				request.setRedirectUri(redirectUri);
				try {
					GoogleTokenResponse response = request.execute();
					// Storing the credential under the same fixed id lets a later exchange find it
					// through loadCredential.
					credential = flow.createAndStoreCredential(response,
							"googleAuthClientId");
				} catch (IOException e) {
					// An I/O error that happens after cancellation is reported as a cancel, not as
					// a failure.
					if (cancelled) {
						return new CancelRunnable();
					}
					return new FailureRunnable(e);
				}
				// Even a successful exchange is reported as a cancel if the task was cancelled
				// while the request was running.
				if (cancelled) {
					return new CancelRunnable();
				}
				return new SuccessRunnable();
			}

		}

		protected void deliverResult(Runnable runnable) {
			// Removing the task before the callback runs means pendingTasks holds only unfinished
			// tasks when the callback reacts.
			pendingTasks.remove(this);
			runnable.run();
		}

		/**
		 * Passes on the credential field that requestCredential set before it returned this
		 * runnable.
		 */
		private class SuccessRunnable implements Runnable {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(credential);
				}
			}
		}

		private class FailureRunnable implements Runnable {
			private Exception error;

			public FailureRunnable(Exception error) {
				this.error = error;
			}

			@Override
			public void run() {
				if (callback != null) {
					callback.onFailure(error);
				}
			}
		}

		private class CancelRunnable implements Runnable {
			@Override
			public void run() {
				if (callback != null) {
					callback.onCancel();
				}
			}
		}
	}

	// token refresh events are not handled
	@Override
	public void onTokenErrorResponse(Credential credential,
			TokenErrorResponse errorResponse) {
	}

	@Override
	public void onTokenResponse(Credential credential,
			TokenResponse tokenResponse) {
	}
}
