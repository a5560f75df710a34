package com.zalvalin.data.repository.request;

import com.zalvalin.data.repository.request.context.ContextNameSource;

/**
 * A request implementation that supports in-memory caches, disk cached and
 * source loaded data.
 *
 * <br><br>
 * This supports {@code 2} generic types:
 * <ul>
 *     <li>The data type of the data returned by the request.</li>
 *     <li>The data type returned by the source.</li>
 * </ul>
 *
 *
 *
 * <br><br>
 * By providing extra callbacks, this request can be customized to support:
 * <ul>
 *     <li>Memory cache</li>
 *     <li>Disk cache</li>
 *     <li>Source queries</li>
 *     <li>In-memory queries</li>
 * </ul>
 */
public abstract class DataRequest2<DataType, SourceDataType> implements ContextNameSource
{
	/**
	 * Always yields null; it is the provider a builder uses when none is set.
	 */
	private static final ContextNameProvider NULL_CONTEXT_PROVIDER = () -> null;

	/**
	 * The context name to be assigned to the request. Mostly used as a {@code tag}
	 * or identifier.
	 */
	final String contextName;

	/**
	 * The {@link ContextNameProvider} instance offering support for lazy eval of the request
	 * context. This is optional and, by default, it will return null.
	 */
	final ContextNameProvider contextProvider;

	/**
	 * The wrapped data request.
	 */
	final DataRequestImpl< DataType > request;

	/**
	 * Query to be executed locally at the time when the request is started.
	 */
	final MemoryQuery< DataType > memoryQuery;

	/**
	 * The action used for transforming the {@link #sourceAction} results
	 * into the request data type.
	 */
	final QueryAction< SourceDataType, DataType > queryAction;

	/**
	 * Source fetch call.
	 */
	final SourceFetchAction< SourceDataType > sourceAction;

	/**
	 * Disk cache action to be used for storing the result of {@link #sourceAction}.
	 */
	final DiskStoreAction< SourceDataType > storeIoAction;

	/**
	 * Memory cache action to be used for storing the result returned by the
	 * in-memory request query / the source that has been queried using
	 * {@link #queryAction}.
	 */
	final MemoryStoreAction< DataType > storeMemoryAction;

	/**
	 * Callback that can be used to hook into the request result notification
	 * process.
	 */
	final ResultHandler< DataType > resultHandler;


	/**
	 * Private, so instances only come from SourceRequest and CacheRequest, which in turn are built
	 * only through their builders.
	 */
	private DataRequest2(
		final DataRequest< DataType > request,
		final MemoryQuery< DataType > memoryQuery,
		final QueryAction< SourceDataType, DataType > queryAction,
		final SourceFetchAction< SourceDataType > sourceAction,
		final ContextNameProvider contextProvider,
		final MemoryStoreAction< DataType > storeMemoryAction,
		final DiskStoreAction< SourceDataType > storeIoAction,
		final ResultHandler< DataType > resultHandler,
		final String contextName)
	{
		// Runtime cast: a DataRequest that is not a DataRequestImpl makes construction fail with
		// ClassCastException.
		this.request = ( DataRequestImpl< DataType > ) request;
		this.memoryQuery = memoryQuery;
		this.queryAction = queryAction;
		this.contextProvider = contextProvider;
		this.sourceAction = sourceAction;
		this.storeIoAction = storeIoAction;
		this.storeMemoryAction = storeMemoryAction;
		this.resultHandler = resultHandler;
		this.contextName = contextName;
	}


	/**
	 * Shared by both builders. Only request and sourceAction are checked here, and both throw
	 * IllegalArgumentException before any request object exists.
	 */
	private static void validateArgs(
		final DataRequest< ? > request,
		final SourceFetchAction< ? > sourceAction,
		final ContextNameProvider contextProvider)
	{
		if (request == null) {
			throw new IllegalArgumentException("request must not be null");
		}
		if (sourceAction == null) {
			throw new IllegalArgumentException("sourceAction must not be null");
		}
	}

	private void throwMissingContext()
	{
		throw new IllegalStateException(
			"The request context is null. Please pass it via `requestContext()` " +
				"or use `useDefaultRequestContext()` to set the default one.");
	}

	/**
	 * Only the three cache-based modes are rejected; every other mode passes through unchanged.
	 */
	private static < DataType > void rejectCacheModes(final DataRequest< DataType > request)
	{
		// A null mode makes the switch throw NullPointerException rather than
		// IllegalArgumentException.
		final DataStrategy.CacheMode mode = request.getStrategy().getMode();
		switch (mode) {
			case CACHE_IF_FAILED:
			case CACHE_FIRST:
			case CACHE_ONLY: {
				throw new IllegalArgumentException(String.format(
					"Mode %s not supported for source data requests. " +
						"Are you trying to use it for a POST/PUT request or a no-cache operation?", mode));
			}
		}
	}

	@Override public void cancel() { request.cancel(); }

	/**
	 * The name is read from request.contextKey alone; the contextName field and contextProvider
	 * are not consulted here.
	 */
	public String getContextName()
	{
		String contextName = request.contextKey;
		// With no key, the outcome depends on global state: IllegalStateException when
		// DataRequestProcessor is enabled, otherwise a fixed fallback name.
		if (contextName == null)
		{
			if (DataRequestProcessor.isEnabled())
			{
				throwMissingContext();
			}
			else
			{
				contextName = "default_data_request_context";
			}
		}

		return contextName;
	}

	/**
	 * Returns request.createdAt as it is; any age or remaining duration must be computed by the
	 * caller.
	 */
	public long getLifetime()
	{
		return request.createdAt;
	}


	/**
	 * Used when the source type differs from the result type and queryAction converts between
	 * them.
	 */
	public static class SourceRequest< QueryDataType, SourceDataType >
		extends DataRequest2< QueryDataType, SourceDataType >
	{
		private SourceRequest(
			final DataRequest< QueryDataType > request,
			final MemoryQuery< QueryDataType > memoryQuery,
			final QueryAction< SourceDataType, QueryDataType > queryAction,
			final SourceFetchAction< SourceDataType > sourceAction,
			final ContextNameProvider contextProvider,
			final MemoryStoreAction< QueryDataType > storeMemoryAction,
			final DiskStoreAction< SourceDataType > storeIoAction,
			final ResultHandler< QueryDataType > resultHandler,
			final String contextName)
		{
			super(
				request, memoryQuery, queryAction, sourceAction,
				contextProvider, storeMemoryAction, storeIoAction, resultHandler, contextName);
		}
	}

	/**
	 * Source and result share one type, so queryAction maps a value to the same type.
	 */
	public static class CacheRequest< DataType >
		extends DataRequest2< DataType, DataType >
	{
		private CacheRequest(
			final DataRequest< DataType > request,
			final MemoryQuery< DataType > memoryQuery,
			final QueryAction< DataType, DataType > queryAction,
			final SourceFetchAction< DataType > sourceAction,
			final ContextNameProvider contextProvider,
			final MemoryStoreAction< DataType > storeMemoryAction,
			final DiskStoreAction< DataType > storeIoAction,
			final ResultHandler< DataType > resultHandler,
			final String contextName)
		{
			super(
				request, memoryQuery, queryAction, sourceAction,
				contextProvider, storeMemoryAction, storeIoAction, resultHandler, contextName);
		}
	}


	/**
	 * contextName is passed to the request unchanged, including when it was never set and is null.
	 */
	public static class BuilderBase
	{
		public String contextName;
	}


	public static class SourceRequestBuilder< DataType, SourceDataType > extends BuilderBase
	{
		public ContextNameProvider contextProvider = NULL_CONTEXT_PROVIDER;
		public MemoryQuery< DataType > memoryQuery;
		public QueryAction< SourceDataType, DataType > queryAction;
		public SourceFetchAction< SourceDataType > sourceAction;
		public MemoryStoreAction< DataType > storeMemoryAction;
		public DiskStoreAction< SourceDataType > storeIoAction;
		public ResultHandler< DataType > resultHandler;

		public SourceRequestBuilder() {}

		/**
		 * queryAction and storeIoAction are required here. storeMemoryAction is needed only when
		 * memoryQuery is set.
		 */
		private void validate(final DataRequest< DataType > request)
		{
			if (request == null) {
				throw new IllegalArgumentException("request must not be null");
			}
			if (queryAction == null) {
				throw new IllegalArgumentException("queryAction must not be null");
			}
			if (storeIoAction == null) {
				throw new IllegalArgumentException("storeIoAction must not be null");
			}
			if (memoryQuery != null && storeMemoryAction == null) {
				throw new IllegalArgumentException("storeMemoryAction must not be null with a memory cache");
			}
		}

		public SourceRequest< DataType, SourceDataType > build(
			final DataRequest< DataType > request)
		{
			// The shared checks run first, so a null request is reported by validateArgs before
			// validate repeats that check.
			validateArgs(request, sourceAction, contextProvider);
			validate(request);

			// Builder fields are not reset, so a reused builder gives later requests the same
			// actions.
			return new SourceRequest<>(request, memoryQuery,
				queryAction, sourceAction, contextProvider, storeMemoryAction, storeIoAction,
				resultHandler, contextName);
		}

		/**
		 * Sets the provider used for calculating the request context name.
		 *
		 * @param contextProvider The provider to be used for calculating the request context name.
		 */
		public SourceRequestBuilder< DataType, SourceDataType > setContextProvider(
			final ContextNameProvider contextProvider)
		{
			// Passing null replaces the default provider with null; nothing here rejects it.
			this.contextProvider = contextProvider;
			return this;
		}

		public SourceRequestBuilder< DataType, SourceDataType > setContextName(
			final String contextName)
		{
			this.contextName = contextName;
			return this;
		}

		public SourceRequestBuilder< DataType, SourceDataType > setMemoryQuery(
			final MemoryQuery< DataType > memoryQuery)
		{
			this.memoryQuery = memoryQuery;
			return this;
		}

		public SourceRequestBuilder< DataType, SourceDataType > setQueryAction(
			final QueryAction< SourceDataType, DataType > queryAction)
		{
			this.queryAction = queryAction;
			return this;
		}

		public SourceRequestBuilder< DataType, SourceDataType > setSourceAction(
			final SourceFetchAction< SourceDataType > sourceAction)
		{
			this.sourceAction = sourceAction;
			return this;
		}

		public SourceRequestBuilder< DataType, SourceDataType > setResultHandler(
			final ResultHandler< DataType > resultHandler)
		{
			this.resultHandler = resultHandler;
			return this;
		}

		public SourceRequestBuilder< DataType, SourceDataType > setStoreIoAction(
			final DiskStoreAction< SourceDataType > storeIoAction)
		{
			this.storeIoAction = storeIoAction;
			return this;
		}

		public SourceRequestBuilder< DataType, SourceDataType > setStoreMemoryAction(
			final MemoryStoreAction< DataType > storeMemoryAction)
		{
			this.storeMemoryAction = storeMemoryAction;
			return this;
		}
	}


	/**
	 * Unlike the source builder, only request and sourceAction are required; queryAction,
	 * storeIoAction and the memory actions may stay null.
	 */
	public static class CacheRequestBuilder< DataType > extends BuilderBase
	{
		public ContextNameProvider contextProvider = NULL_CONTEXT_PROVIDER;
		public MemoryQuery< DataType > memoryQuery;
		public QueryAction< DataType, DataType > queryAction;
		public SourceFetchAction< DataType > sourceAction;
		public MemoryStoreAction< DataType > storeMemoryAction;
		public DiskStoreAction< DataType > storeIoAction;
		public ResultHandler< DataType > resultHandler;
		/**
		 * Off by default, so cache modes are accepted unless withCacheModeCheck is called.
		 */
		private boolean checkCacheModes;

		public CacheRequestBuilder() {}

		public CacheRequest< DataType > build(final DataRequest< DataType > request)
		{
			validateArgs(request, sourceAction, contextProvider);

			// Runs after validateArgs, so a null request fails with IllegalArgumentException
			// rather than a NullPointerException from getStrategy.
			if (checkCacheModes)
			{
				rejectCacheModes(request);
			}

			return new CacheRequest<>(request, memoryQuery,
				queryAction, sourceAction, contextProvider,
				storeMemoryAction, storeIoAction, resultHandler, contextName);
		}

		/**
		 * Sets the provider used for calculating the request context name.
		 *
		 * @param contextProvider The provider to be used for calculating the request context name.
		 */
		public CacheRequestBuilder< DataType > setContextProvider(
			final ContextNameProvider contextProvider)
		{
			this.contextProvider = contextProvider;
			return this;
		}

		public CacheRequestBuilder< DataType > setContextName(
			final String contextName)
		{
			this.contextName = contextName;
			return this;
		}

		public CacheRequestBuilder< DataType > setMemoryQuery(
			final MemoryQuery< DataType > memoryQuery)
		{
			this.memoryQuery = memoryQuery;
			return this;
		}

		public CacheRequestBuilder< DataType > setQueryAction(final QueryAction< DataType, DataType > queryAction)
		{
			this.queryAction = queryAction;
			return this;
		}

		public CacheRequestBuilder< DataType > setSourceAction(
			final SourceFetchAction< DataType > sourceAction)
		{
			this.sourceAction = sourceAction;
			return this;
		}

		public CacheRequestBuilder< DataType > setResultHandler(
			final ResultHandler< DataType > resultHandler)
		{
			this.resultHandler = resultHandler;
			return this;
		}

		public CacheRequestBuilder< DataType > setStoreIoAction(
			final DiskStoreAction< DataType > storeIoAction)
		{
			this.storeIoAction = storeIoAction;
			return this;
		}

		public CacheRequestBuilder< DataType > setStoreMemoryAction(
			final MemoryStoreAction< DataType > storeMemoryAction)
		{
			this.storeMemoryAction = storeMemoryAction;
			return this;
		}

		/**
		 * Enables the cache mode check for this request. This ensures that
		 * {@link DataStrategy.CacheMode#CACHE_ONLY}, {@link DataStrategy.CacheMode#CACHE_FIRST} and
		 * {@link DataStrategy.CacheMode#CACHE_IF_FAILED} modes are not accepted inside this request
		 * and rejects such requests <b>at build time</b>.
		 *
		 * <br><br>
		 * Used for verifying if this request can actually be used for a source request.
		 * CACHE modes are not accepted here.
		 */
		public CacheRequestBuilder< DataType > withCacheModeCheck()
		{
			this.checkCacheModes = true;
			return this;
		}
	}
}
