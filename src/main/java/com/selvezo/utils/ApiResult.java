/*
 * Holds a server reply's code, message and a nested ParamResult with flour and point prizes;
 * Share's handler reads getResult and toasts a positive prize_flour.
 */
package com.selvezo.utils;

public class ApiResult {
	private String code;
	private String message;
	private ParamResult result;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public ParamResult getResult() {
		return result;
	}
	public void setResult(ParamResult result) {
		this.result = result;
	}
	/**
	 * A non-static inner class, so each instance belongs to an enclosing ApiResult; result may be
	 * null, which Share checks before reading it.
	 */
	public class ParamResult {
		private int prize_flour;
		private int prize_points;
		public int getPrize_flour() {
			return prize_flour;
		}
		public void setPrize_flour(int prize_flour) {
			this.prize_flour = prize_flour;
		}
		public int getPrize_points() {
			return prize_points;
		}
		public void setPrize_points(int prize_points) {
			this.prize_points = prize_points;
		}
	}

}
