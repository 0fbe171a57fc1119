/*
 * Request type whose response model carries an AuthCodeDataBean payload; it adds no parameters of
 * its own.
 */
package com.dz.business.web.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.web.data.AuthCodeDataBean

class AuthCodeRequest : BaseDataRequest<HttpResponseModel<AuthCodeDataBean>>()
