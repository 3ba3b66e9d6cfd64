package com.tridium.httpClient.comm.client;

import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.BHttpResponseHealth;
import com.tridium.httpClient.datatypes.BHttpTuningPolicy;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.util.IPrefixLoggable;
import com.tridium.util.ModuleThreadPool;
import com.tridium.util.PrefixLogUtil;

import java.util.Optional;
import java.util.concurrent.Future;
import java.util.logging.Level;

import javax.baja.httpClient.IHttpClient;
import javax.baja.httpClient.IHttpResponse;
import javax.baja.httpClient.datatypes.BHttpRequestMethod;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Interface that all HTTP API clients must implement to use the common HTTP comm stack
 */
@NiagaraType
public interface BIHttpCommClient extends IHttpClient, BInterface, IPrefixLoggable {
	/* ------------------------------------------------------------
	 *  Get and set methods for HTTP client properties
	 *  ------------------------------------------------------------
	 */

	public BHttpResponseHealth getHealth();
	public void setHealth(BHttpResponseHealth health);

	public BHttpRequestMethod getMethod();
	public void setMethod(BHttpRequestMethod method);

	public BHttpAddress getAddress();
	public void setAddress(BHttpAddress address);

	public BHttpHeaders getHeaders();
	public void setHeaders(BHttpHeaders headers);

	public BHttpParameters getParameters();
	public void setParameters(BHttpParameters parameters);

	/**
	 * Tuning policy for this HTTP client.
	 *
	 * @return an httpTuningPolicy or null if none is found
	 */
	public BHttpTuningPolicy getHttpTuningPolicy();

	public boolean isDriverBasedClient();

	/* ------------------------------------------------------------
	 *  Methods that read results from the client's health
	 *  ------------------------------------------------------------
	 */

	@Override
	default Future<IHttpResponse> sendAsync() {
		Future<IHttpResponse> future = ModuleThreadPool.getInstance(TYPE).submit(() -> {
			try {
				this.sendSync();
				return this.getHealth().getLastCommResponse();
			} catch (Exception e) {
				PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.SEVERE, "Async send request failed", e, this);
				return null;
			}
		});
		return future;
	}

	@Override
	default Optional<IHttpResponse> getLastResult() {
		return Optional.ofNullable(this.getHealth().getLastCommResponse());
	}

	@Override
	default boolean hasResponse() {
		return this.getLastResponseCode() != -1;
	}

	@Override
	default String getLastResponseBody() {
		return (String)this.getLastResult().map((result) -> {
			return result.getBody();
		}).orElse((String)null);
	}

	@Override
	default int getLastResponseCode() {
		return (Integer)this.getLastResult().map((result) -> {
			return result.getResponseCode();
		}).orElse(-1);
	}

	@Generated
	public static final Type TYPE = Sys.loadType(BIHttpCommClient.class);
}
