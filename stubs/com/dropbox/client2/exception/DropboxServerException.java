/*
 * Stand-in for the old Dropbox SDK's com.dropbox.client2.exception.DropboxServerException: an
 * HTTP error status with the server's error body (see DropboxAPI).
 */
package com.dropbox.client2.exception;

public class DropboxServerException extends DropboxException {
	public static final int _304_NOT_MODIFIED = 304;
	public static final int _401_UNAUTHORIZED = 401;
	public static final int _403_FORBIDDEN = 403;
	public static final int _404_NOT_FOUND = 404;
	public static final int _406_NOT_ACCEPTABLE = 406;
	public static final int _415_UNSUPPORTED_MEDIA = 415;

	public static class Error {
		/** Message for the developer. */
		public String error;
		/** Message for the user, when the server gives one. */
		public String userError;
	}

	public int error;
	public Error body = new Error();

	public DropboxServerException(int error, String message) {
		super(message);
		this.error = error;
		this.body.error = message;
	}
}
