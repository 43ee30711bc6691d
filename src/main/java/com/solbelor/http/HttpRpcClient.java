/*
 * RPC transport that posts a text message to baseUrl plus the service name over HTTP/1.1 and
 * returns the response body as a string. The Apache client is configured once from the RpcConfig
 * charset and base URL, and each call builds a new POST. A non-200 status becomes an IOException,
 * and every Throwable is rethrown unchanged, including checked exceptions that call does not
 * declare.
 */
package com.solbelor.http;

import com.solbelor.rpc.RpcClient;
import com.solbelor.rpc.config.RpcConfig;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class HttpRpcClient implements RpcClient {

	private DefaultHttpClient httpClient;
	private String baseUrl;
	private RpcConfig config;

	public HttpRpcClient(RpcConfig channelConfig) {
		config = channelConfig;
		initClient();
	}

	private void initClient() {
		BasicHttpParams params = new BasicHttpParams();

		// 设置一些基本参数
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, this.config
				.getCharset());

		// 超时设置
		HttpConnectionParams.setConnectionTimeout(params, 0);
		HttpConnectionParams.setTcpNoDelay(params, true);

		baseUrl = this.config.getBaseUrl();
		httpClient = new DefaultHttpClient(params);
		// Each connection is closed after its response instead of being kept alive.
		httpClient.setReuseStrategy(new NoConnectionReuseStrategy());

	}

	@Override
	public final String call(final String service, final String message) {

		try {

			// The parts are joined with no separator, so baseUrl must end with one: a base ending
			// in /rpc/ plus loadads gives /rpc/loadads.
			URI path = new URI(baseUrl + service);

			HttpPost post = new HttpPost(path);
			StringEntity strEntity = new StringEntity(message, config
					.getCharset());
			post.setEntity(strEntity);
			post.setHeader("Content-Type", config.getContentType());
			post.setHeader("Content-Encoding", config.getCharset());
			if (httpClient == null) {
				initClient();
			}
			HttpResponse response = httpClient.execute(post);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				return EntityUtils.toString(response.getEntity(),
						config.getCharset());
			} else {
				post.abort();
				throw new IOException("Network Error:"
						+ response.getStatusLine() + ",Error Code:"
						+ response.getStatusLine().getStatusCode());
			}

		} catch (Throwable t) {
			throw sneakyRethrow(t);
		}
	}

	/**
	 * T is erased, so the cast never fails and a checked exception escapes without being declared;
	 * the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable t)
			throws T {
		throw (T) t;
	}

}
