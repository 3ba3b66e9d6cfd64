package com.tridium.httpClient.comm.client;

import com.tridium.httpClient.datatypes.payload.BAbstractPayloadSource;
import com.tridium.httpClient.datatypes.payload.BRequestBody;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Interface that all HTTP API clients must implement to use the common HTTP comm stack for requests
 * that have a payload
 */
@NiagaraType
public interface BIHttpCommClientWrite extends BInterface {

	/* ------------------------------------------------------------
	 *  Get and set methods for HTTP client properties
	 *  ------------------------------------------------------------
	 */

	default BAbstractPayloadSource getPayloadSource() {
		return getRequestBody().getSource();
	}

	public BRequestBody getRequestBody();

	/* ------------------------------------------------------------
	 * Methods when request payload is being sent
	 * ------------------------------------------------------------
	 */

	public void writeRequested();

	//------------------------------------------------------------
	// Class Methods
	//------------------------------------------------------------
	@Generated
	public static final Type TYPE = Sys.loadType(BIHttpCommClientWrite.class);
	
}
