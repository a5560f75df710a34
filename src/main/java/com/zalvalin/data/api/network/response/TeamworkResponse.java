/*
 * Pairs a raw OkHttp response with its parsed body and reads the API version and rate-limit
 * headers from that response. Integer headers go through getIntOrDefault, so a missing or
 * non-numeric header yields NO_PAGINATION_VALUE, -1, rather than an exception.
 */
package com.zalvalin.data.api.network.response;

import androidx.annotation.Keep;

import data.network.call.BodyHolder;
import okhttp3.Response;


@Keep
public class TeamworkResponse<T> implements BodyHolder<T>
{
	public static final int NO_PAGINATION_VALUE = -1;

	private static final String HEADER_API_VERSION ="Api-Version";
	private static final String HEADER_RATE_LIMIT =    "X-Ratelimit-Limit";
	private static final String HEADER_RATE_LIMIT_REMAINING = "X-Ratelimit-Remaining";

	protected final Response response;
	protected final T body;

	public TeamworkResponse(Response response, T body) {
		this.response = response;
		this.body = body;
	}

	/**
	 * Example: "120" returns 120, while null or "abc" returns defaultValue, since the
	 * NumberFormatException is caught.
	 */
	protected static int getIntOrDefault(String value, int defaultValue)
	{
		if (value == null)
		{
			return defaultValue;
		}

		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException ignored)
		{
			return defaultValue;
		}
	}

	public int getRemainingRateLimit()
	{
		return getIntOrDefault(response.header(HEADER_RATE_LIMIT_REMAINING), NO_PAGINATION_VALUE);
	}

	public int getRateLimit()
	{
		return getIntOrDefault(response.header(HEADER_RATE_LIMIT), NO_PAGINATION_VALUE);
	}


	@Override
	public T getBody() {
		return body;
	}

	public Response getRaw(){
		return response;
	}

	public String getApiVersion()
	{
		// Returns the header's value as it stands, or null when it is absent, with no default
		// applied.
		return response.header(HEADER_API_VERSION);
	}
}
