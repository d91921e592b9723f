/*
 * Posts one share to the reward API as a form and turns the JSON reply into an ApiResult, with the
 * flour and points when the reply has a result object. The address comes from the baked.api system
 * property, so tests can point it at a local server. Any failure ends in the catch, which leaves
 * the result unset.
 */
package com.selvezo.utils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpPostApi {
	public ApiResult httpRequest(String access_token, String type, String id) {
		ApiResult apiResult = new ApiResult();
		try {
			// Each value is URL-encoded, so id "a b" is sent as id=a+b; a null argument throws and
			// ends in the catch.
			String form = "access_token=" + URLEncoder.encode(access_token, "UTF-8") + "&type="
					+ URLEncoder.encode(type, "UTF-8") + "&id=" + URLEncoder.encode(id, "UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("baked.api", "http://localhost:8080/share")).openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(form.getBytes("UTF-8"));
			// A refused connection, an HTTP error status or a body that is not JSON throws here,
			// before any field is set.
			JSONObject json = new JSONObject(new String(conn.getInputStream().readAllBytes(), "UTF-8"));
			// optString and optInt give "" and 0 for a missing key, so a partial reply still
			// parses.
			apiResult.setCode(json.optString("code"));
			apiResult.setMessage(json.optString("message"));
			JSONObject result = json.optJSONObject("result");
			if (result != null) {
				ApiResult.ParamResult paramResult = apiResult.new ParamResult();
				paramResult.setPrize_flour(result.optInt("prize_flour"));
				paramResult.setPrize_points(result.optInt("prize_points"));
				apiResult.setResult(paramResult);
			}
		} catch (Exception e) {
			// Never null: a failed request gives its reason and no result.
			apiResult.setMessage(e.toString());
		}
		return apiResult;
	}
}
