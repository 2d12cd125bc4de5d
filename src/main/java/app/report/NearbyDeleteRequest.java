/*
 * Builds a service request that deletes a user's nearby data, sending the API key and user id to
 * the nearby delete endpoint.
 */
package app.report;

import android.content.Context;

import com.amap.api.services.core.AMapException;

public final class NearbyDeleteRequest
		extends
		ServiceRequest {
	public Context context;
	public String userId;

	public NearbyDeleteRequest( Context context,
	                           String userId) {
		super( context, userId);
		this.context = context;
		this.userId = userId;
	}

	@Override
	public final Object parseResponse( String response)
			throws AMapException {
		// The response text is not read; an Integer 0 is always returned.
		return 0;
	}

	@Override
	public final String getRequestUrl() {
		return ServiceUrls.getBaseUrl()
				+ "/nearby/data/delete";
	}

	@Override
	public final String buildQuery() {
		// Produces "key=<api key>&userid=<userId>".
		StringBuilder sb = new StringBuilder();
		sb.append( "key=")
				.append(AppInfo.getApiKey(context));
		sb.append( "&userid=").append(
				this.userId);
		return sb.toString();
	}
}
