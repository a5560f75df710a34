/*
 * Holds an error body that is either a single code and message or a list of errors, and renders
 * either form as text through one shared formatter.
 */
package com.zalvalin.data.api.network.response;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.List;

@Keep
public class TeamworkErrorResponse
{
	public String message;
	public String code;
	public List<Error> errors;

	private static String printError(String code, String message)
	{
		return "{" +
			"code: \"" + code + '\"' +
			",message: \"" + message + '\"' +
			"}";
	}

	@Override
	public String toString()
	{
		// A non-null list wins, and the top-level code and message are then left out.
		if (errors == null)
		{
			return printError(code, message);
		}
		else
		{
			return "{errors: " + Arrays.toString(errors.toArray()) + "}";
		}
	}


	@Keep
	public static class Error
	{
		public String message;
		public int code;

		@Override
		public String toString()
		{
			return printError(String.valueOf(code), message);
		}
	}
}
